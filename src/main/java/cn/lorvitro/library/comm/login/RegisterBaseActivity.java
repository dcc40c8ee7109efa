/*
 * Runs the password step shared by registration and password reset: it reads the mobile number,
 * verification code and mode from the launching intent, validates the two password fields, and
 * posts them to a URL the subclass supplies. The type extra decides how the screen is titled and
 * which request the button sends. After a successful registration the new account is stored
 * locally through CustomUserDao before registerSuccess; a successful reset only calls
 * resetpwdSuccess. Subclasses supply the URLs and both success actions, and can override
 * getAppProtocolName.
 */
package cn.lorvitro.library.comm.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.RegisterReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.ResetpwdProcessView;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 用户注册基类
 */
public abstract class RegisterBaseActivity extends BaseObserverActivity {

    private TitleBar mTitleBar;

    /**
     * 密码输入框
     */
    protected ClearEditText pwdEditText, pwdConfirmEditText;

    /**
     * 注册按钮
     */
    private Button registerButton;

    /**
     * 协议
     */
    private TextView protocolLink;

    /**
     * 用户是否同意协议
     */
    private boolean agree = true;

    /**
     * 手机号码
     */
    private String phoneNum;

    /**
     * 验证码
     */
    private String verifyCode;

    /**
     * type 为 1 时找回密码，其余为注册
     */
    private int type;

    /**
     * 是否同意协议点击框
     */
    private ImageView agreementBox;

    private ResetpwdProcessView processLayout;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_register);
    }

    @Override
    public void initView() {
        // Without extras the toast is shown but setup continues with phoneNum and verifyCode null
        // and type left at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNum = bundle.getString("mobilenum");
            verifyCode = bundle.getString("code");
            type = bundle.getInt("type");
        } else {
            showToast("手机号无效");
        }

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        processLayout = (ResetpwdProcessView) findViewById(R.id.reset_process_layout);
        pwdEditText = (ClearEditText) findViewById(R.id.cet_register_pwd);
        pwdConfirmEditText = (ClearEditText) findViewById(R.id.cet_register_pwd_confirm);
        protocolLink = (TextView) findViewById(R.id.tv_protocol_link);
        agreementBox = (ImageView) findViewById(R.id.check_protocol);
        registerButton = (Button) findViewById(R.id.btn_register);

        // In reset mode the same layout becomes step two of a reset flow, with the reset title, a
        // next-step button and the progress bar shown at its second step; any other type gets the
        // register title and leaves the progress bar as the layout defines it.
        if (type == RegisterVerifyBaseActivity.TYPE_RESET_PWD) {
            mTitleBar.setTitle(getString(R.string.comm_resetpwd_forget));//重置密码
            registerButton.setText(getString(R.string.comm_button_next));//下一步
            processLayout.setVisibility(View.VISIBLE);
            processLayout.setProcessTwo();//显示步骤条 第二步
        } else
            mTitleBar.setTitle(getString(R.string.comm_register));

        mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(RegisterBaseActivity.this);
                finish();
            }
        });
        pwdEditText.addTextChangedListener(textWatcher);
        pwdConfirmEditText.addTextChangedListener(textWatcher);
        setLinkRule(protocolLink);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyBoard(RegisterBaseActivity.this);
                String password = pwdEditText.getText().toString();
                String passwordAgain = pwdConfirmEditText.getText().toString();
                // The character class matches any of <, >, the full-width semicolon, either curly
                // single quote, or a space (the escaped space); find() flags the password if one
                // appears anywhere in it.
                String regExp = "[<>；‘’\\ ]";
                Pattern pattern = Pattern.compile(regExp);
                boolean special = pattern.matcher(password).find();

                // Checks stop at the first failure, so only one toast appears per press. Length is
                // inclusive at both ends: 6 and 11 pass, while a 5 or 12 character password shows
                // the length message before any mismatch or agreement check. Only after length,
                // matching and agreement pass does type choose between the reset and register
                // requests.
                if (StringUtils.isNullOrEmpty(password)) {
                    showToast("请输入密码");
                } else if (StringUtils.isNullOrEmpty(passwordAgain)) {
                    showToast("请输入验证密码");
                } else if (StringUtils.isChineseCharacter(password)) {
                    showToast("密码不能含有汉字");
                } else if (special) {
                    showToast("密码不能含有特殊字符");
                } else if (password.length() >= 6 && password.length() <= 11) {
                    if (!passwordAgain.equals(password)) {
                        showToast("您输入的两次密码不一致");
                    } else if (!agree) {
                        showToast("请同意服务协议");
                    } else if (type == RegisterVerifyBaseActivity.TYPE_RESET_PWD) {
                        sendResetpwdRequest(password);
                    } else {
                        sendRegisterRequest(password);
                    }
                } else {
                    showToast("密码长度6~11位，请重新设定");
                }
            }
        });
        // Toggles agree, which starts true, and swaps the box image to match; the register button
        // sends nothing while it is false.
        agreementBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agree) {
                    agree = false;
                    agreementBox.setBackgroundResource(R.drawable.ic_unselected);
                } else {
                    agree = true;
                    agreementBox.setBackgroundResource(R.drawable.ic_selected);
                }
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read whichever one changed; the focused background is set once both
            // are non-empty and is not reverted here.
            String pwd = pwdEditText.getText().toString();
            String pwdConfirm = pwdConfirmEditText.getText().toString();
            if (!StringUtils.isNullOrEmpty(pwd) && !StringUtils.isNullOrEmpty(pwdConfirm))
                registerButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
        }
    };

    /**
     * 获取协议前显示的应用名称
     */
    protected String getAppProtocolName() {
        // Text placed before the protocol link; by default the application's name.
        return CommonUtils.getAppName(context);
    }

    /**
     * 设置链接
     */
    private void setLinkRule(TextView mProtocol) {
        String mServiceProtol = "服务协议";
        SpannableString sProtocol = new SpannableString(mServiceProtol);
        ClickableSpan clickProtocol = new MyClickableSpan(mServiceProtol);
        // The span covers the whole protocol word, and the final text reads as the app name
        // followed by that word inside 《》 brackets.
        sProtocol.setSpan(clickProtocol, 0, mServiceProtol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mProtocol.setText(getAppProtocolName());
        mProtocol.append("《");
        mProtocol.append(sProtocol);
        mProtocol.append("》");
        // LinkMovementMethod is what lets the TextView pass taps to the clickable span; the span's
        // own onClick is empty, so a tap currently does nothing further.
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 注册请求
     */
    private void sendRegisterRequest(String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        params.put("password", password);
        // String concatenation turns a null code into the text null rather than leaving the value
        // null.
        params.put("code", verifyCode + "");
        showProgress("");
        NetCenter.sendRequest(getRegisterApiUrl(), params, new VolleyListener(RegisterReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                User user = new User();
                RegisterReturn registerReturn = (RegisterReturn) response;
                user.setMobile(phoneNum);
                // The server's id is converted with StringUtils.toLong, and the password stored
                // locally is the response's Huanxin_password value, not the password typed in.
                user.setUser_id(StringUtils.toLong(registerReturn.getData().getId()));
                user.setPassword(registerReturn.getData().getHuanxin_password());
                // The local record is written before the toast and registerSuccess, so the
                // subclass callback can already read it.
                CustomUserDao.getInstance().addData(user);
                showToast("注册成功，快去登录吧");
                registerSuccess();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                hideProgress();
                showToast(strMsg);
            }
        }));
    }

    /**
     * 发送重置密码请求
     */
    @SuppressWarnings("unchecked")
    private void sendResetpwdRequest(String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        params.put("password", password);
        // The new password is sent under both password and repassword, which is consistent because
        // the two fields were already checked to match.
        params.put("repassword", password);
        params.put("code", verifyCode + "");
        showProgress("");
        NetCenter.sendRequest(getResetpwdApiUrl(), params, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                resetpwdSuccess();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // On failure the dialog is closed and the message shown; the screen stays open for
                // another try.
                hideProgress();
                showToast(strMsg);
            }
        }));
    }

    private class MyClickableSpan extends ClickableSpan {
        String text;

        public MyClickableSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link cyan and without the default underline.
            ds.setColor(Color.CYAN);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 注册成功
     */
    protected abstract void registerSuccess();

    /**
     * 根据不同项目设置注册api地址
     */
    protected abstract String getRegisterApiUrl();

    /**
     * 重置密码成功
     */
    protected abstract void resetpwdSuccess();

    /**
     * 根据不同项目设置重置密码api地址
     */
    protected abstract String getResetpwdApiUrl();
}
