/*
 * Personal-center tab that fills the base fragment's business, settings and about sections and
 * maps row clicks to screens by position. It observes login, profile and modify events. A login
 * change finishes the hosting activity, and any other observed event reloads the login info shown.
 */
package com.quatemex.app.ui.person;

import cn.lorvitro.library.comm.person.PersonBaseFragment;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.ShareManager;

import com.quatemex.app.ui.login.LoginActivity;
import com.quatemex.app.ui.setting.SystemSettingActivity;

public class PersonFragment extends PersonBaseFragment {


    @Override
    public void initView() {
        // The base setup runs before the three sections are added.
        super.initView();
        initBusinessTabView();
        initSettingTabView(true);
        initAboutTabView();
    }

    @Override
    protected void onLoginClick() {
        LoginActivity.jumpActivityLogin(context);
    }

    @Override
    protected void onBusinessClick(int position) {
        // Every business row, whatever its position, opens the profile screen.
        PersonProfileActivity.jumpActivityProfile(context);
    }

    @Override
    protected void onSettingClick(int position) {
        // Position 0 opens system settings and 1 opens certification; any other position does
        // nothing.
        switch (position) {
            case 0:
                SystemSettingActivity.jumpActivitySetting(context);
                break;
            case 1:
                PersonCertificationActivity.jumpActivityCertification(context);
                break;
        }
    }

    @Override
    protected void onAboutClick(int position) {
        // Position 0 opens about us, 1 shows the share popup anchored on rootView, and 2 opens
        // feedback; other positions are ignored.
        switch (position) {
            case 0:
                PersonAboutusActivity.jumpActivityAboutus(context);
                break;
            case 1: {
                ShareManager shareManager = new ShareManager(context);
                shareManager.showSharePopwin(rootView);
            }
            break;
            case 2:
                PersonFeedbackActivity.jumpActivityFeedback(context);
                break;
        }
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_success", "app_profile_modify", "app_login_changed", "modify_success"};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        Logger.v("onChange");
        // This finishes the whole host activity, not only the fragment.
        if (notifyInfo.getEventType().equals("app_login_changed"))
            getActivity().finish();
        else
            initLoginInfo();
    }
}
