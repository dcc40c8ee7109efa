/*
 * Drives a mobile-and-password login screen that subclasses complete by supplying the API URL and
 * the register, reset-password and success actions. initView binds the views, then calls
 * initListener itself. The login button runs inputCheck, which also stores the typed values, and
 * sends them to the server only when every check passes. A successful response is stored through
 * App.setLoginInfo before loginSuccess is called, so the subclass sees the user already saved.
 */
package cn.lorvitro.library.comm.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.App;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 * 基类
 */
public abstract class LoginBaseActivity extends BaseActivity {

    private TitleBar mTitleBar;
    /**
     * 用户输入的手机号码
     */
    private String loginMobile;
    /**
     * 用户输入的登录密码
     */
    private String loginPwd;

    /**
     * 手机号码和密码输入框
     */
    protected ClearEditText mobileEditText, passwordEditText;
    /**
     * 登录按钮
     */
    protected Button loginButton;
    /**
     * 忘记密码提示 又称重置密码
     */
    protected TextView resetPwd;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_login);
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mobileEditText = (ClearEditText) findViewById(R.id.cet_login_mobile);
        passwordEditText = (ClearEditText) findViewById(R.id.cet_login_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        resetPwd = (TextView) findViewById(R.id.tv_reset_pwd);

        mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
        mTitleBar.setTitle(getString(R.string.comm_login));
        mTitleBar.setRightTitle(R.string.comm_register);
        mobileEditText.setHint(getString(R.string.comm_login_mobile_input_hint));
        passwordEditText.setHint(getString(R.string.comm_login_pwd_input_hint));

        // BaseActivity.onCreate does not call initListener, so it is triggered here once the views
        // it uses have been found.
        initListener();
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(LoginBaseActivity.this);
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRegisterClick();
            }
        });
        // Both fields share one watcher so the button state is rechecked whenever either changes.
        mobileEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (inputCheck()) {
                    CommonUtils.hideKeyBoard(LoginBaseActivity.this);
                    sendLoginRequest();
                }
            }
        });
        resetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResetPwdClick();
            }
        });
    }

    /**
     * 注册监听事件
     */
    public abstract void setRegisterClick();

    /**
     * 重置密码监听事件
     */
    public abstract void setResetPwdClick();

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields rather than s, since s is only the field that changed. Once both
            // hold text the button gets its focused background; nothing here switches it back if a
            // field is later cleared.
            String mobile = mobileEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            if (!StringUtils.isNullOrEmpty(mobile) && !StringUtils.isNullOrEmpty(password))
                loginButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
        }
    };

    /**
     * 输入验证
     */
    boolean inputCheck() {
        // Checks run in order and stop at the first failure, each with its own toast: an empty
        // mobile reports the empty-mobile message even if the password is also empty, and a
        // non-empty mobile that StringUtils.isPhone rejects stops before the password is looked
        // at.
        boolean flag = false;
        // Kept in fields because sendLoginRequest reads them instead of taking parameters.
        loginMobile = mobileEditText.getText().toString();
        loginPwd = passwordEditText.getText().toString();
        if (StringUtils.isNullOrEmpty(loginMobile)) {
            showToast(R.string.comm_login_empty_mobile);
        } else if (!StringUtils.isPhone(loginMobile)) {
            showToast(R.string.comm_login_error_mobile);
        } else if (StringUtils.isNullOrEmpty(loginPwd)) {
            showToast(R.string.comm_login_empty_password);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 发送登录请求
     */
    @SuppressWarnings("unchecked")
    private void sendLoginRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", loginMobile);
        params.put("password", loginPwd);
        showProgress("登录中");
        NetCenter.sendVolleyRequest(getLoginApiUrl(), params, new VolleyListener(LoginUserReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                LoginUserReturn userReturn = (LoginUserReturn) response;
                LoginUserReturn.BaseLoginUser loginUser = userReturn.getData();
                // The returned user's mobile is replaced with the number typed in, so the saved
                // record carries that value.
                loginUser.setMobile(loginMobile);
                // Saving before loginSuccess means App.getLoginInfo already returns this user
                // inside the subclass callback.
                App.getInstance().setLoginInfo(loginUser);
                loginSuccess(userReturn.getData());
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Failures only close the dialog and show the given message; the form keeps what
                // was typed for another attempt.
                hideProgress();
                showToast(strMsg);
            }
        }));
    }

    /**
     * 登陆成功
     */
    public abstract void loginSuccess(LoginUserReturn.BaseLoginUser loginUser);

    /**
     * 根据具体项目实例的不同设置登录api接口
     */
    public abstract String getLoginApiUrl();

    /**
     * 设置登录文字提示
     */
    protected void setLoginTextHint(String text) {
        // An empty or null text leaves the hint set in initView.
        if (!StringUtils.isNullOrEmpty(text))
            mobileEditText.setHint(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
