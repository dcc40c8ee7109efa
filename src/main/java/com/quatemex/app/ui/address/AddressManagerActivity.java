/*
 * Lists the user's delivery addresses, lets the user pick one, and broadcasts that choice when the
 * screen is left. initView creates the adapter, preselects any id passed as the "id" extra and
 * loads the list from the server. Tapping a row records that address and marks its id in the
 * adapter. Leaving through the title bar arrow or the back key broadcasts the tapped address, or
 * else the result of getChosen. The add button opens AddressActivity, and each observed
 * "app_profile_modify" notification reloads the whole list.
 */
package com.quatemex.app.ui.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.AddressAdapter;
import com.quatemex.app.entity.AddressListReturn;
import com.quatemex.app.entity.AddressReturn;
import com.quatemex.app.event.NotifyCenterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManagerActivity extends BaseObserverActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.lv_address)
    ListView lvAddress;
    @Bind(R.id.tv_no_address)
    TextView tvNo;
    /**
     * The adapter holds the currently marked id, and getChosen reads it back from there.
     */
    private AddressAdapter adapter;
    private String addressId;
    /**
     * Replaced wholesale on each load, so click positions and getChosen always use the latest
     * server data.
     */
    private List<AddressReturn.Address> list = new ArrayList<AddressReturn.Address>();
    /**
     * Set only by a row tap in this session; null means the user made no tap.
     */
    private AddressReturn.Address address;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_address_manager);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle("收货地址");
        // The adapter starts on the initial empty list; later loads pass the new list through
        // updateData.
        adapter = new AddressAdapter(context, list);
        lvAddress.setAdapter(adapter);
        addressId = getIntent().getStringExtra("id");
        if(!StringUtils.isNullOrEmpty(addressId)) {
            adapter.setId(addressId);
        }
        getAddressList();
        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                address = list.get(position);
                // Setting the id and then calling updateData redraws the rows so the tapped one
                // shows as marked.
                adapter.setId(list.get(position).getAddress_id());
                adapter.updateData(list);
            }

        });
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tap this session, the address preselected through the "id" extra is passed on
                // (none while the list is empty).
                if(address==null) {
                    if(!list.isEmpty()) {
                        NotifyCenterHelper.getInstance().notifyProfileChange(getChosen());
                    }
                }else {
                    NotifyCenterHelper.getInstance().notifyProfileChange(address);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title bar's left click so both ways out report the same address.
        if(address==null) {
            if(!list.isEmpty()) {
                NotifyCenterHelper.getInstance().notifyProfileChange(getChosen());
            }
        }else {
            NotifyCenterHelper.getInstance().notifyProfileChange(address);
        }
        finish();
        super.onBackPressed();
    }

    // The address whose id the adapter holds, else the first one
    private AddressReturn.Address getChosen() {
        for (AddressReturn.Address a : list) {
            // For example, with adapter id "7" and list ids ["3", "7"], the second entry is
            // returned. An id not in the list, or no id set, falls back to list.get(0), so callers
            // call this only when the list is non-empty.
            if (a.getAddress_id().equals(adapter.getId())) {
                return a;
            }
        }
        return list.get(0);
    }

    private void getAddressList() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id", getLoginUserId());
        showProgress("");
        NetCenter.sendVolleyRequest(Api.Circle.addressList, param, new VolleyListener(AddressListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                AddressListReturn actionReturn = (AddressListReturn) object;
                // Reassigning the field keeps the item-click listener and getChosen in step with
                // the rows the adapter shows.
                list = actionReturn.getData().getAddress_list();
                if (list.size() > 0) {
                    adapter.updateData(list);
                    // This must follow updateData so the height is measured from the new rows.
                    UiTools.setListViewHeightBasedOnChildren(lvAddress, context);
                    tvNo.setVisibility(View.GONE);
                    lvAddress.setVisibility(View.VISIBLE);
                } else {
                    lvAddress.setVisibility(View.GONE);
                    tvNo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    @OnClick(R.id.ll_add)
    public void addAddress() {
        // No result is expected; a saved address reaches this screen as a notification that
        // triggers a reload.
        startActivity(new Intent(this, AddressActivity.class));
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Each notification requests the full list again instead of patching the local one.
        getAddressList();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_profile_modify"};
    }
}
