/*
 * A screen for editing one text value: the "objType" extra becomes the title and the "objContent"
 * extra fills the input field. Cancel hides the keyboard and closes the screen. Done hides the
 * keyboard, runs inputCheck, and on success passes the type and new text to the subclass's
 * modifySuccess and closes. The two request helpers post the stored text to the profile or
 * certification URL that the subclass supplies. When the server returns the result "1" they also
 * call modifySuccess and close.
 */
package cn.lorvitro.library.comm.person;

import android.content.Intent;
import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.BorderLinearLayout;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 最基础的信息编辑界面,eg：修改昵称，填写真实姓名，身份证号等
 * <p>
 */
public abstract class PersonProfileEditBaseActivity extends BaseObserverActivity {
    /**
     * Values for the "option" extra. Bundle.getInt gives 0, which is OPTION_PROFILE, when the
     * extra is absent.
     */
    public static final int OPTION_PROFILE = 0;      /** 个人信息*/
    public static final int OPTION_IDENTIFY = 1;     /** 身份认证*/

    private TitleBar mTitleBar;
    private BorderLinearLayout inputLayout;
    private ClearEditText inputEditText;
    private int option;
    private String objType;              /**类型*/
    private String objContent;           /**内容*/
    /**
     * Text taken from the field by inputCheck. It is the value passed to modifySuccess and used by
     * the request helpers.
     */
    private String modifyContent;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_profile_edit);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        option = intent.getExtras().getInt("option");
        objType = intent.getExtras().getString("objType");
        objContent = intent.getExtras().getString("objContent");

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        inputLayout = (BorderLinearLayout) findViewById(R.id.input_layout);
        inputEditText = (ClearEditText) findViewById(R.id.et_type);

        mTitleBar.setLeftTitle(getString(R.string.comm_cance));       //取消
        mTitleBar.setRightTitle(getString(R.string.comm_complete));   //完成
        mTitleBar.setTitle(objType);
        // Prefilling with objContent is what lets inputCheck reject an unchanged value.
        inputEditText.setText(objContent);

        titleBarClick();
    }

    /**
     * 标题栏的点击
     */
    private void titleBarClick() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(PersonProfileEditBaseActivity.this);
                finish();
            }
        });

        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(PersonProfileEditBaseActivity.this);
                // On a failed check the screen stays open with the toast shown by inputCheck.
                if (inputCheck()) {
                    modifySuccess(objType, modifyContent);
                    finish();
                }
            }
        });
    }

    /**
     * 输入合法性检测
     *
     * @return 结果
     */
    boolean inputCheck() {
        // The text is taken as typed and is not trimmed here.
        modifyContent = inputEditText.getText().toString();
        if (StringUtils.isNullOrEmpty(modifyContent)) {
            showToast(R.string.comm_empty_input);
            return false;
        }
        // Re-submitting the original value is rejected, so a successful check always means a
        // change.
        if (modifyContent.equals(objContent)) {
            showToast(R.string.comm_no_modify);
            return false;
        }

        // Only "身份证号" gets a format check, through StringUtils.isIDNum. Any other type accepts any
        // non-empty, changed text.
        if (objType.equals("名字")) {
            // 名字无需额外校验
        } else if (objType.equals("身份证号")) {
            if (!StringUtils.isIDNum(modifyContent)) {
                showToast(R.string.please_input_correct_id_num);
                return false;
            }
        }

        return true;
    }

    /**
     * Turns a row label into a request key. A label not listed here returns null.
     */
    private String convertStringToKey(String objType) {
        String objKey = null;
        // "姓名" and "真实姓名" both map to the same key, "name".
        if (objType.equals("姓名")) {
            objKey = "name";
        } else if (objType.equals("地址")) {
            objKey = "address";
        } else if (objType.equals("真实姓名")) {
            objKey = "name";
        } else if (objType.equals("身份证号")) {
            objKey = "ID_number";
        } else if (objType.equals("籍贯")) {
            objKey = "place_origin";
        }
        return objKey;
    }

    /**
     * methods:修改信息
     *
     * @param objType    参数类型
     * @param modifyData 修改值
     */
    protected abstract void modifySuccess(final String objType, final String modifyData);

    /**
     * methods:修改资料接口
     */
    protected abstract String getEditProfileApiUrl();

    /**
     * methods:认证接口
     */
    protected abstract String getCetificationApiUrl();

    @SuppressWarnings("all")
    private void modifyMyProfileData(Map<String, String> params) {
        Map<String, String> param = new HashMap<>();
        param.putAll(params);
        // The user id goes under the key "id" rather than "user_id".
        param.put("id", getLoginUserId());

        // The progress indicator shown here is hidden in both the success and the error callbacks.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getEditProfileApiUrl(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // A result other than "1" hides the progress and keeps the screen open without any
                // message.
                if (actionReturn.getData().getResult().equals("1")) {
                    modifySuccess(objType, modifyContent);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    @SuppressWarnings("all")
    private void addCertificationData(Map<String, String> params) {
        Map<String, String> param = new HashMap<>();
        param.putAll(params);
        // Takes the id from SharedPreferencePersonUtil, not from getLoginUserId() as the profile
        // request does.
        param.put("id", new SharedPreferencePersonUtil(context).getPersonUserId());

        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getCetificationApiUrl(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // As with the profile request, only the result "1" notifies the subclass and
                // closes the screen.
                if (actionReturn.getData().getResult().equals("1")) {
                    modifySuccess(objType, modifyContent);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

}
