/*
 * Password change screen. It gives the base activity the Api.Person.modifyPwd URL, offers a static
 * launcher, and closes when a login success is broadcast.
 */
package com.quatemex.app.ui.setting;

import com.quatemex.app.app.Api;
import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.setting.SettingPwdBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

/**
 * 修改登陆密码
 */
public class SettingPwdActivity extends SettingPwdBaseActivity{
	@Override
	protected String getModifypwdApiUrl() {
		return Api.Person.modifyPwd;
	}

	public static void jumpActivitySettingPwd(Context context){
		Intent intent = new Intent(context,SettingPwdActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onChange(NotifyInfo notifyInfo) {
		finish();
	}

	/**
	 * Because of this subscription, a fresh login anywhere in the app closes this screen.
	 */
	@Override
	protected String[] getObserverEventType() {
		return new String[]{"app_login_success"};
	}
}
