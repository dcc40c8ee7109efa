/*
 * Lets the user create a new delivery address or edit an existing one, then saves it to the
 * server. initView chooses edit or create mode from the intent extras and fills the form from a
 * serialized address when editing. The title bar's save action runs judgeAddress, which reads the
 * inputs into the five string fields and checks them. saveAddress then posts them to the add or
 * update endpoint. On success the address object is filled from those fields and broadcast through
 * NotifyCenterHelper before the screen closes. The city field is not typed in: SelectCityActivity
 * supplies it, and the value arrives through onChange.
 */
package com.quatemex.app.ui.address;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.entity.AddressReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.person.SelectCityActivity;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class AddressActivity extends BaseObserverActivity {
    /**
     * These five fields hold the values judgeAddress last read. saveAddress and its response
     * callback send and copy whatever the latest successful judgeAddress call stored.
     */
    private String name;
    private String mobile;
    private String city;
    private String addres;
    private String code;
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_zip_code)
    EditText etCode;
    @Bind(R.id.sb_msg_setting)
    SwitchButton sb_default;
    /**
     * Null in create mode. In edit mode it is the record from the intent, used for change
     * detection and for address_id, and it is updated in place after a successful save.
     */
    private AddressReturn.Address address;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_address);
    }

    @Override
    public void initView() {
        // Any extras at all select edit mode, and the code then expects a serialized "address"
        // entry in them.
        Bundle bundle = getIntent().getExtras();
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setRightTitle("保存");
        if (bundle != null) {
            titleBar.setTitle("修改收货地址");
            address = (AddressReturn.Address) bundle.getSerializable("address");
            etName.setText(address.getName());
            etMobile.setText(address.getMobile());
            tvCity.setText(address.getArea());
            etAddress.setText(address.getAddress());
            etCode.setText(address.getZip_code());
            // The switch is on only when default_address is exactly "1"; every other value shows
            // it off.
            sb_default.setChecked(address.getDefault_address().equals("1"));
        } else {
            titleBar.setTitle("填写收货地址");
        }
        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(AddressActivity.this);
                finish();
            }
        });
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(AddressActivity.this);
                saveAddress();
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is read back here; the picked city reaches this screen through
                // onChange.
                SelectCityActivity.jumpActivitySelectCity(context, "城市", null, null);
            }
        });
    }

    /**
     * Nothing is sent unless judgeAddress returns true. The "default" parameter mirrors the switch
     * as "1" or "0".
     */
    private void saveAddress() {
        if (judgeAddress()) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("user_id", getLoginUserId());
            param.put("name", name);
            param.put("mobile", mobile);
            param.put("area", city);
            param.put("address", addres);
            param.put("zip_code", code);
            if (sb_default.isChecked()) {
                param.put("default", "1");
            } else {
                param.put("default", "0");
            }
            String api;
            // A null address means create mode; an update must also carry the stored address_id so
            // the server knows which record to change.
            if (address == null) {
                api = Api.Circle.addAddress;
            } else {
                api = Api.Circle.updateAddress;
                param.put("address_id", address.getAddress_id());
            }
            showProgress("");
            NetCenter.sendVolleyRequestWithEncode(api, param, new VolleyListener(AddressReturn.class, new VolleyListener.VolleyJsonCallBack() {
                @Override
                public void onResponse(Object object) {
                    hideProgress();
                    AddressReturn actionReturn = (AddressReturn) object;
                    // The response only supplies an id, so the Address (a new one on create) is given
                    // the submitted values. That gives observers a complete record.
                    if(address ==null){
                        address= new AddressReturn.Address();
                    }
                    address.setName(name);
                    address.setMobile(mobile);
                    address.setArea(city);
                    address.setAddress(addres);
                    address.setZip_code(code);
                    address.setDefault_address(sb_default.isChecked()?"1":"0");
                    // The id is overwritten only when the response carries a non-empty one, so an
                    // update with an empty id in the reply keeps the stored address_id.
                    if (!StringUtils.isNullOrEmpty(actionReturn.getData().getAddress_id())) {
                        address.setAddress_id(actionReturn.getData().getAddress_id());
                    }
                    // Observers are notified before finish so the list screen can react to the
                    // saved record.
                    NotifyCenterHelper.getInstance().notifyProfileChange(address);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The progress indicator is hidden on both outcomes; on error the form stays
                    // open with its input intact.
                    hideProgress();
                    showToast(errorMsg);
                }
            }),false);
        }
    }

    // Returns true only if every field is valid and, when editing, something differs from the stored address
    private boolean judgeAddress() {
        // Starts false, so every failed check below returns false after showing its toast.
        boolean changed=false;
        name = etName.getText().toString();
        // Checks run in this order: name, mobile (non-empty and StringUtils.isPhone), area text,
        // street address, and zip code (non-empty and StringUtils.isNum(code, 6)). Fields are read
        // only up to the first failure, so later fields keep the values from an earlier call.
        if (StringUtils.isNullOrEmpty(name)) {
            showToast("姓名不能为空");
        } else {
            mobile = etMobile.getText().toString();
            if (StringUtils.isNullOrEmpty(mobile)) {
                showToast("电话号码不能为空");
            } else if (!StringUtils.isPhone(mobile)) {
                showToast("电话号码格式不正确");
            } else {
                city = tvCity.getText().toString();
                if (StringUtils.isNullOrEmpty(city)) {
                    showToast("地区不能为空");
                } else {
                    addres = etAddress.getText().toString();
                    if (StringUtils.isNullOrEmpty(addres)) {
                        showToast("地址不能为空");
                    } else {
                        code = etCode.getText().toString();
                        if (StringUtils.isNullOrEmpty(code)) {
                            showToast("邮编不能为空");
                        } else if (!StringUtils.isNum(code, 6)) {
                            showToast("邮编格式错误");
                        } else {
                            // Create mode counts as changed as soon as every field is valid.
                            if(address==null){
                                changed=true;
                            }else {
                                // In edit mode the first differing value sets changed. For
                                // example, if only the switch is turned off on an address stored
                                // with default "1", the last branch fires. If nothing differs,
                                // false is returned without a toast, so pressing save sends no
                                // request and the screen stays open.
                                if(!name.equals(address.getName())){
                                    changed=true;
                                }else if(!mobile.equals(address.getMobile())){
                                    changed=true;
                                }else if(!city.equals(address.getArea())){
                                    changed=true;
                                }else if(!addres.equals(address.getAddress())){
                                    changed=true;
                                }else  if(!code.equals(address.getZip_code())){
                                    changed=true;
                                }else if(sb_default.isChecked()!=address.getDefault_address().equals("1")){
                                    changed=true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return changed;
    }
    /**
     * Every notification of the observed type overwrites the city text with the names part of the
     * bundle's "title" (SelectCityActivity hands on "names;ids").
     */
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        Bundle bundle = notifyInfo.getBundle();
        tvCity.setText(bundle.getString("title", "").split(";")[0]);
    }

    @Override
    protected String[] getObserverEventType() {
        // Only "app_profile_modify" notifications reach onChange.
        return new String[]{"app_profile_modify"};
    }
}
