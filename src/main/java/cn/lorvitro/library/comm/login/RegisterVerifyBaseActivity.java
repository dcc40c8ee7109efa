/*
 * Drives a phone-number verification screen shared by registration, password reset and mobile
 * change, picked by the integer "type" extra. Tapping the get-code view checks the number, posts
 * it with a type tag to the subclass's SMS URL, stores the code the server returns, and starts a
 * one-second countdown on the handler that keeps that view disabled. In registration and reset
 * modes the next button compares the typed code with the stored one and hands off to
 * verifySuccess. In mobile-change mode the title bar's right action does the same check, then
 * posts to the set-mobile URL and calls setMobileSuccess. The countdown callback is removed in
 * onDestroy.
 */
package cn.lorvitro.library.comm.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.ResetpwdProcessView;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class RegisterVerifyBaseActivity extends BaseObserverActivity {
	public static final int TYPE_REGISTER = 0;// 注册
	public static final int TYPE_RESET_PWD = 1;// 忘记密码
	public static final int TYPE_RESET_MOBILE = 2;// 重置手机号
	private TitleBar mTitleBar;
	private ResetpwdProcessView processLayout;
	protected ClearEditText mobileEditText;
	protected ClearEditText msgCodeEditText;
	protected Button nextButton;
	private TextView getCodeView;
	/**
	 * Seconds left on the resend countdown. It is reset to 60 on each code response, and the text
	 * watcher can force it to 0 to end the countdown early.
	 */
	private int num = 60;
	/**
	 * Created with the activity, so the countdown runnable runs on the thread that built it.
	 */
	private Handler handler = new Handler();
	private int type;// TYPE_REGISTER ;TYPE_RESET_PWD;TYPE_RESET_MOBILE
	/**
	 * Code returned by the last SMS response. It stays null until a response arrives, so
	 * inputCheck cannot pass before then.
	 */
	private String verifyCode;
	/**
	 * Number read when the code was requested. Later edits to the field do not change what
	 * verifySuccess or the set-mobile request send.
	 */
	private String registerMobile;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_register_verify);
	}

	@Override
	public void initView() {
		Bundle extraBundle = getIntent().getExtras();
		if (extraBundle != null) {
			// getInt returns 0 when the key is absent, so a missing type falls back to
			// TYPE_REGISTER.
			type = extraBundle.getInt("type");// 获取从登录界面传过来的值
		}
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		processLayout = (ResetpwdProcessView) findViewById(R.id.reset_process_layout);
		mobileEditText = (ClearEditText) findViewById(R.id.cet_register_mobile);
		msgCodeEditText = (ClearEditText) findViewById(R.id.cet_register_code);
		nextButton = (Button) findViewById(R.id.btn_register_next);
		getCodeView = (TextView) findViewById(R.id.tv_get_code);
		if (type == TYPE_RESET_PWD) {
			mTitleBar.setTitle(getString(R.string.comm_resetpwd_forget));
			processLayout.setVisibility(View.VISIBLE);
			processLayout.setProcessFirst();
		} else if (type == TYPE_RESET_MOBILE) {
			mTitleBar.setTitle(getString(R.string.comm_person_setting_mobile));
			mTitleBar.setRightTitle(getString(R.string.comm_done));
			// In this mode the title bar's right action, labelled done, replaces the next button
			// as the submit control.
			nextButton.setVisibility(View.GONE);
		} else {
			mTitleBar.setTitle(getString(R.string.comm_register));
		}
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.hideKeyBoard(RegisterVerifyBaseActivity.this);
				finish();
			}
		});
		mTitleBar.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (inputCheck()) {
					sendSetMobileRequest();
				}
			}
		});
		getCodeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.closeKeybord(mobileEditText, context);
				registerMobile = mobileEditText.getText().toString();
				if (StringUtils.isNullOrEmpty(registerMobile)) {
					showToast(R.string.comm_login_empty_mobile);
				} else if (!StringUtils.isPhone(registerMobile)) {
					showToast(R.string.comm_login_error_mobile);
				} else {
					sendGetMsgRequest();
				}

			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (inputCheck()) {
					verifySuccess(registerMobile, verifyCode, type);
				}
			}
		});
		// 监听输入框的变化
		mobileEditText.addTextChangedListener(textWatcher);
		msgCodeEditText.addTextChangedListener(textWatcher);
	}

	/**
	 * Accepts only when the typed code equals verifyCode exactly. An empty field and a mismatch
	 * each show their own toast and return false.
	 */
	private boolean inputCheck() {
		boolean success = false;
		String inputVerifyCode = msgCodeEditText.getText().toString();
		if (StringUtils.isNullOrEmpty(inputVerifyCode)) {
			showToast(R.string.comm_register_empty_msgcode);
		} else if (!inputVerifyCode.equals(verifyCode)) {
			showToast(R.string.comm_register_error_msgcode);
		} else {
			success = true;
		}
		return success;
	}

	/**
	 * 发送获取短信验证码请求
	 */
	private void sendGetMsgRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", registerMobile);
		// The type tag lets the shared SMS endpoint tell the flows apart: reset, resetMobile or
		// register.
		if (type == TYPE_RESET_PWD) {
			params.put("type", "reset");
		} else if (type == TYPE_RESET_MOBILE) {
			params.put("type", "resetMobile");
		} else {
			params.put("type", "register");
		}

		showProgress("");
		NetCenter.sendVolleyRequest(getMsgApiUrl(), params, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {

			@Override
			public void onResponse(Object result) {
				hideProgress();
				MobVerifyReturn myResult = (MobVerifyReturn) result;
				verifyCode = myResult.getData().getCode();
				// Restarts from 60 and disables the view so no second request can be made while
				// counting. run() is called directly, so the first label appears at once rather
				// than a second later.
				num = 60;
				getCodeView.setText(num + "s 后重新发送");
				getCodeView.setEnabled(false);
				runnable.run();
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				hideProgress();
				showToast(errorMsg);
			}
		}));
	}

	/**
	 * 发送设置手机号请求
	 */
	private void sendSetMobileRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", getLoginUserId());
		params.put("mobile", registerMobile);
		params.put("code", verifyCode + "");
		showProgress("");
		NetCenter.sendVolleyRequest(getSetMobileApi(), params, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {

			@Override
			public void onResponse(Object result) {
				hideProgress();
				setMobileSuccess();
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				hideProgress();
				showToast(errorMsg);
			}
		}));
	}

	/**
	 * 发送短信接口
	 */
	protected abstract String getMsgApiUrl();

	/**
	 * 设置手机号接口
	 */
	protected abstract String getSetMobileApi();

	/**
	 * 设置手机号成功后处理
	 */
	protected abstract void setMobileSuccess();

	/**
	 * 验证成功
	 */
	protected abstract void verifySuccess(String mobile, String code, int type);

	/**
	 * Shared by both input fields; only afterTextChanged does anything.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String mobile = mobileEditText.getText().toString();
			String inputVerifyCode = msgCodeEditText.getText().toString();
			if (StringUtils.isNullOrEmpty(mobile)) {
				// Clearing the number while the countdown runs sets num to 0. The next tick then
				// re-enables the get-code view and restores its initial label.
				if (!getCodeView.isEnabled()) {
					num = 0;
				}

			} else if (!StringUtils.isNullOrEmpty(inputVerifyCode)) {
				// When both fields hold text, the next button switches to its focused background.
				nextButton.setBackgroundResource(R.drawable.comm_button_shape_focus);
			}
		}

	};
	@Override
	protected void onDestroy() {
		// the countdown stops with the screen
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Each tick shows the current value and then decrements it, re-posting itself after
			// 1000 ms. Starting at 60 it shows 60 down to 1, and the tick after "1s" finds 0 and
			// stops, about 60 seconds in all.
			if (num != 0) {
				getCodeView.setText((num--) + "s 后重发");
				handler.postDelayed(runnable, 1000);
			} else {
				getCodeView.setEnabled(true);
				// If a number is present the view offers a resend; otherwise it goes back to the
				// initial get-code string.
				if (mobileEditText.getText().toString().length() > 0) {
					getCodeView.setText("重新发送");
				} else {
					getCodeView.setText(getString(R.string.comm_register_get_msgcode));
				}
			}
		}
	};
}
