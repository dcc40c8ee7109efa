/*
 * Holds the process-wide application object and the logged-in user, keeping an in-memory copy in
 * step with the user saved in SharedPreferences. onCreate records the instance and the application
 * context, then loads any saved user. setLoginInfo writes a new user to preferences and copies its
 * fields into memory, and getLoginInfo returns the cached user, loading it from preferences on
 * first use.
 */
package cn.lorvitro.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;

public class App extends Application {

    /**
     * 应用上下文
     */
    public static Context CONTEXT;

    /**
     * Set in onCreate; getInstance only constructs an App itself when it is read before that has
     * run.
     */
    private static App instance;

    /**
     * 登录用户信息
     */
    public LoginUserReturn.BaseLoginUser info;

    /**
     * 本地数据库名称
     */
    public static String DB_NAME = "base_db";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 应用的Context（此时还没有Activity）
        CONTEXT = getApplicationContext();
        // 初始化用户信息
        getLoginInfo();
    }

    /**
     * 存储用户信息
     */
    public void setLoginInfo(LoginUserReturn.BaseLoginUser info) {
        // Creates the cached object on first login so the field copies below have a target; only
        // the argument's fields are kept, not the argument itself.
        if (this.info == null)
            this.info = new LoginUserReturn.BaseLoginUser();
        // Preferences are opened with the current foreground activity rather than CONTEXT, and the
        // user is saved there before the in-memory copy is updated.
        Activity context = AppManager.getAppManager().currentActivity();
        SharedPreferencePersonUtil spu = new SharedPreferencePersonUtil(context);
        spu.setLoginUserInfo(info);

        this.info.setUser_id(info.getUser_id());
        this.info.setUser_name(info.getUsername());
        this.info.setAvatar(info.getAvatar());
        this.info.setMobile(info.getMobile());
        this.info.setPassword(info.getPwd());
        this.info.setPrivate_code(info.getPrivate_code());
    }

    /**
     * 取得用户信息
     */
    public LoginUserReturn.BaseLoginUser getLoginInfo() {
        // Loads from preferences only while nothing is cached and a non-empty user id is stored;
        // with no saved id the result stays null, so callers must handle null.
        if (info == null) {
            SharedPreferencePersonUtil spu = new SharedPreferencePersonUtil(CONTEXT);
            String user_id = spu.getPersonUserId();
            if (!StringUtils.isNullOrEmpty(user_id)) {
                info = new LoginUserReturn.BaseLoginUser();
                info.setUser_name(spu.getPersonName());
                info.setPassword(spu.getPersonPassword());
                info.setMobile(spu.getPersonMobile());
                info.setUser_id(spu.getPersonUserId());
                info.setAvatar(spu.getPersonUserAvatar());
                info.setPrivate_code(spu.getPersonUserPrivateCode());
            }
        }
        return info;
    }

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

}
