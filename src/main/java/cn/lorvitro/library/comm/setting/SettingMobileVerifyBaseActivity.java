/*
 * Checks the verification code texted to the bound number before letting the subclass continue.
 * The number and the expected code arrive as intent extras, and the code the user types is
 * compared with the expected one on this screen; a match calls verifySuccess. A 60-second
 * countdown, driven by a Runnable re-posted on a Handler each second, keeps the resend link
 * disabled. A successful resend stores the new code and restarts the countdown.
 */
package cn.lorvitro.library.comm.setting;

import android.os.Bundle;
import android.os.Handler;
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
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机绑定验证基类：输入发到当前手机号的验证码
 */
public abstract class SettingMobileVerifyBaseActivity extends BaseObserverActivity {
	private TitleBar mTitleBar;
	private TextView mobileText;
	protected ClearEditText msgCodeEditText;
	private Button nextButton;
	private TextView getCodeView;
	/**
	 * Seconds left on the resend countdown; runnable shows the value and then lowers it by one.
	 */
	private int num = 60;
	private Handler handler = new Handler();
	/**
	 * The code the input must equal. Each successful resend replaces it, so only the newest code
	 * passes.
	 */
	private String verifyCode;
	private String registerMobile;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_setting_mobile_verify);
	}

	@Override
	public void initView() {
		Bundle extraBundle = getIntent().getExtras();
		// Without extras both values stay null, and because equals against null is false, no typed
		// code can pass.
		if (extraBundle != null) {
			registerMobile = extraBundle.getString("registerMobile");
			verifyCode = extraBundle.getString("verifyCode");
		}
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		msgCodeEditText = (ClearEditText) findViewById(R.id.cet_register_code);
		nextButton = (Button) findViewById(R.id.btn_register_next);
		getCodeView = (TextView) findViewById(R.id.tv_get_code);

		mTitleBar.setTitle(getString(R.string.comm_person_setting_mobile));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.hideKeyBoard(SettingMobileVerifyBaseActivity.this);
				finish();
			}
		});
		mobileText.setText(getString(R.string.comm_setting_mobile_code_sent, registerMobile));
		getCodeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendGetMsgRequest();
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String inputVerifyCode = msgCodeEditText.getText().toString();
				// isNullOrEmpty trims, so spaces alone count as empty. A code typed with
				// surrounding spaces is not trimmed, though, and fails the equality check.
				if (StringUtils.isNullOrEmpty(inputVerifyCode)) {
					showToast(R.string.comm_register_empty_msgcode);
				} else if (!inputVerifyCode.equals(verifyCode)) {
					showToast(R.string.comm_register_error_msgcode);
				} else {
					CommonUtils.hideKeyBoard(SettingMobileVerifyBaseActivity.this);
					verifySuccess();
				}
			}
		});
		// 验证码刚发出，开始倒计时
		getCodeView.setEnabled(false);
		runnable.run();
	}

	/**
	 * 重新发送验证码
	 */
	private void sendGetMsgRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", registerMobile);
		params.put("type", "resetMobile");
		showProgress("");
		NetCenter.sendVolleyRequest(getMsgApiUrl(), params, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {

			@Override
			public void onResponse(Object result) {
				hideProgress();
				verifyCode = ((MobVerifyReturn) result).getData().getCode();
				// Reset before restarting; otherwise the countdown would begin at zero and
				// re-enable the link right away.
				num = 60;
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
	 * 发送短信接口
	 */
	protected abstract String getMsgApiUrl();

	/**
	 * 验证成功
	 */
	protected abstract void verifySuccess();

	@Override
	protected void onDestroy() {
		// the countdown stops with the screen
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Trace from 60: each run shows the current value and posts itself a second later, so
			// 60s down to 1s appear. The run that finds zero re-enables the link and stops
			// re-posting.
			if (num != 0) {
				getCodeView.setText((num--) + "s 后重发");
				handler.postDelayed(runnable, 1000);
			} else {
				getCodeView.setEnabled(true);
				getCodeView.setText("重新发送");
			}
		}
	};
}
