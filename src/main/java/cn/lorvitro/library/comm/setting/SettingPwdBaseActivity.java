/*
 * Lets the user change the login password. The submit button hides the keyboard, checks the three
 * inputs in a fixed order and shows the first failure as a toast. Only when all checks pass does
 * it send the old and new password, with the user_id from getLoginUserId, to the address the
 * subclass gives through getModifypwdApiUrl. Success shows a toast and closes the screen; failure
 * shows the server's message.
 */
package cn.lorvitro.library.comm.setting;

import android.view.View;
import android.widget.Button;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码基类
 */
public abstract class SettingPwdBaseActivity extends BaseObserverActivity {
	private TitleBar mTitleBar;
	/**
	 * 原密码、新密码、确认新密码输入框
	 */
	protected ClearEditText oldPwdEditText, pwdEditText, pwdConfirmEditText;
	private Button submitButton;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_setting_pwd);
	}

	@Override
	public void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		oldPwdEditText = (ClearEditText) findViewById(R.id.cet_old_pwd);
		pwdEditText = (ClearEditText) findViewById(R.id.cet_new_pwd);
		pwdConfirmEditText = (ClearEditText) findViewById(R.id.cet_new_pwd_confirm);
		submitButton = (Button) findViewById(R.id.btn_submit);

		mTitleBar.setTitle(getString(R.string.comm_setting_modify_pwd));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.hideKeyBoard(SettingPwdBaseActivity.this);
				finish();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.hideKeyBoard(SettingPwdBaseActivity.this);
				String oldPassword = oldPwdEditText.getText().toString();
				String password = pwdEditText.getText().toString();
				String passwordAgain = pwdConfirmEditText.getText().toString();
				// Checks run top to bottom and stop at the first failure. For example, old "a",
				// new "abc12" and confirm "xyz" give only the length toast, because length is
				// checked before the match.
				if (StringUtils.isNullOrEmpty(oldPassword)) {
					showToast("请输入原密码");
				} else if (StringUtils.isNullOrEmpty(password)) {
					showToast("请输入密码");
				} else if (StringUtils.isNullOrEmpty(passwordAgain)) {
					showToast("请输入验证密码");
				} else if (StringUtils.isChineseCharacter(password)) {
					showToast("密码不能含有汉字");
				} else if (password.length() < 6 || password.length() > 11) {
					showToast("密码长度6~11位，请重新设定");
				} else if (!passwordAgain.equals(password)) {
					showToast("您输入的两次密码不一致");
				} else {
					sendModifyRequest(oldPassword, password);
				}
			}
		});
	}

	/**
	 * 发送修改密码请求
	 */
	private void sendModifyRequest(String oldPassword, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", getLoginUserId());
		params.put("oldpassword", oldPassword);
		params.put("password", password);
		// repassword gets the new password itself, which the checks above have already shown
		// equals the confirm field.
		params.put("repassword", password);
		showProgress("");
		NetCenter.sendRequest(getModifypwdApiUrl(), params, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
			@Override
			public void onResponse(Object response) {
				hideProgress();
				showToast("密码修改成功");
				// Both paths hide the progress indicator. Only success closes the screen, so a
				// failed attempt keeps the typed values.
				finish();
			}

			@Override
			public void onError(int errorNo, String strMsg) {
				hideProgress();
				showToast(strMsg);
			}
		}));
	}

	/**
	 * 根据不同项目设置修改密码api地址
	 */
	protected abstract String getModifypwdApiUrl();
}
