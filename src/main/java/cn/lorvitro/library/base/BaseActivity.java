/*
 * Base for the library's screens: onCreate runs a fixed setup sequence that subclasses fill in
 * through initContentView and initView, and registers each activity with AppManager until
 * onDestroy removes it. It also offers toasts, a shared spinner dialog and a lookup of the
 * logged-in user id.
 */
package cn.lorvitro.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Window;

import butterknife.ButterKnife;

import cn.lorvitro.library.App;
import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.Toaster;

public abstract class BaseActivity extends FragmentActivity {

    protected Context context;
    private FragmentManager fragmentManager;
    protected ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before initContentView, because Android rejects window features requested
        // after the content view is set; ButterKnife.bind then needs that content to exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initContentView();
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    /**
     * 视图设置
     */
    public abstract void initContentView();

    /**
     * 视图初始化
     */
    public abstract void initView();

    /**
     * 监听事件
     */
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        // Dismisses a still-showing dialog so it is not left attached to a destroyed window.
        hideProgress();
        super.onDestroy();
    }

    /**
     * Get the UserId from the sharedPreference or the App
     *
     * @return 用户id
     */
    public String getLoginUserId() {
        SharedPreferencePersonUtil spu = new SharedPreferencePersonUtil(context);
        String user_id = spu.getPersonUserId();
        // Preferences win; the App's cached user is the fallback, and the result can still be
        // empty or null when neither holds an id.
        if (TextUtils.isEmpty(user_id)) {
            LoginUserReturn.BaseLoginUser user = App.getInstance().getLoginInfo();
            if (user != null) {
                user_id = user.getUser_id();
            }
        }
        return user_id;
    }

    protected void showToast(String msg) {
        Toaster.showToast(this, msg);
    }

    protected void showToast(int id) {
        Toaster.showToast(this, id);
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgress(String message) {
        // The message is applied only when the dialog is first built; later calls re-show the same
        // dialog with its first message. Back cancels it, touches outside do not.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(true);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(message);
            pd.show();
        } else {
            pd.show();
        }
    }

    /**
     * 隐藏ProgressDialog
     */
    public void hideProgress() {
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }
}
