/*
 * Settings screen that sends list taps to the password and phone number screens and performs
 * logout. Logout clears the stored user info, the in-memory user, the chat session, the local user
 * and region tables and the WebView cookies. It then broadcasts the logout and closes.
 */
package com.quatemex.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.lorvitro.library.App;
import cn.lorvitro.library.comm.setting.SettingBaseActivity;
import cn.lorvitro.library.dao.CustomRegionDao;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.easemob.chat.EMChatManager;
import com.quatemex.app.event.NotifyCenterHelper;

/**
 * 系统设置
 */
public class SystemSettingActivity extends SettingBaseActivity {

	/**
	 * All local state is wiped before notifyLogout, so observers that react to the event already
	 * see a logged-out app.
	 */
	@Override
	protected void exist() {
        /* 清空保存的用户信息 */
		new SharedPreferencePersonUtil(context).clearUserInfo();
		App.getInstance().info = null;

        /*清除用户环信的数据*/
		EMChatManager.getInstance().logout();
		CustomUserDao.getInstance().deleteAll();
		CustomRegionDao.getInstance().deleteAll();
        /*清空cookie*/
		clearCookies(context);

		NotifyCenterHelper.getInstance().notifyLogout();
		finish();
	}

	/**
	 * The sync manager is created first, which older Android releases need before cookies are
	 * touched. removeAllCookie then drops the cookies of every WebView in the app.
	 */
	public static void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();//清除cookie
	}

	@Override
	protected void onItemClick(int entryType) {
		// Entry 0 opens the password change and entry 1 the phone change; any other value does
		// nothing.
		switch (entryType) {
			case 0: /* 修改登陆密码 */
				SettingPwdActivity.jumpActivitySettingPwd(context);
				break;
			case 1: /* 更改手机号 */
				SettingMobileActivity.jumpActivitySettingMobile(context);
				break;
		}
	}

	/**
	 * Toggle items are not handled here; check changes are ignored.
	 */
	@Override
	protected void onItemCheck(int textId, boolean checked) {

	}

	public static void jumpActivitySetting(Context context){
		Intent intent = new Intent(context,SystemSettingActivity.class);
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
