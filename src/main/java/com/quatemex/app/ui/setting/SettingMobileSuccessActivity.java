/*
 * Last screen of the phone binding flow. Its right title action opens login, and a login success
 * broadcast closes it.
 */
package com.quatemex.app.ui.setting;

import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.setting.SettingMobileSuccessBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

import com.quatemex.app.ui.login.LoginActivity;

/**
 * 手机绑定成功
 */
public class SettingMobileSuccessActivity extends SettingMobileSuccessBaseActivity {
	/**
	 * After the user logs in from here, the "app_login_success" event handled below finishes this
	 * screen.
	 */
	@Override
	protected void setTitleRightClick() {
		LoginActivity.jumpActivityLogin(context);
	}

	public static void jumpActivitySuccess(Context context){
		Intent intent = new Intent(context,SettingMobileSuccessActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onChange(NotifyInfo notifyInfo) {
		finish();
	}

	@Override
	protected String[] getObserverEventType() {
		return new String[]{"app_login_success"};
	}
}
