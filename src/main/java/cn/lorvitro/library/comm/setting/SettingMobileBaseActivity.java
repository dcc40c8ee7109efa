/*
 * Shows the phone number the account is bound to and asks the server to text a verification code
 * to it. The subclass supplies the number through getMobile and the endpoint through
 * getCodeApiUrl, and receives the code through getCodeSuccess. A progress indicator covers the
 * request, and a toast shows any error message.
 */
package cn.lorvitro.library.comm.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机绑定基类：显示当前绑定的手机号，向它发送验证码
 */
public abstract class SettingMobileBaseActivity extends BaseObserverActivity {
	private TitleBar mTitleBar;
	private TextView mobileText;
	private Button getCodeButton;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_setting_mobile);
	}

	@Override
	public void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		getCodeButton = (Button) findViewById(R.id.btn_get_code);

		mTitleBar.setTitle(getString(R.string.comm_person_setting_mobile));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The number shown here is read once; if getMobile later returns something else, only the
		// next request uses it, not this text.
		mobileText.setText(getString(R.string.comm_setting_mobile_current, getMobile()));
		getCodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendGetMsgRequest();
			}
		});
	}

	/**
	 * 向当前手机号发送验证码
	 */
	private void sendGetMsgRequest() {
		// Captured as final so the success callback reports the same number the code was requested
		// for.
		final String mobile = getMobile();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("type", "resetMobile");
		// Both callback paths hide the indicator again, so success and failure each release it.
		showProgress("");
		NetCenter.sendVolleyRequest(getCodeApiUrl(), params, new VolleyListener(MobVerifyReturn.class, new VolleyListener.VolleyJsonCallBack() {

			@Override
			public void onResponse(Object result) {
				hideProgress();
				getCodeSuccess(mobile, ((MobVerifyReturn) result).getData().getCode());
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
	protected abstract String getCodeApiUrl();

	/**
	 * 当前绑定的手机号
	 */
	protected abstract String getMobile();

	/**
	 * 验证码已发送，num 为验证码
	 */
	protected abstract void getCodeSuccess(String phone, String code);
}
