/*
 * Supplies the about-us content and version-check endpoints to the shared about screen, and closes
 * the screen when "app_login_changed" is broadcast.
 */
package com.quatemex.app.ui.person;

import com.quatemex.app.app.Api;
import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.person.PersonAboutusBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

public class PersonAboutusActivity extends PersonAboutusBaseActivity {
    @Override
    protected String getAboutusApiUrl() {
        return Api.Person.aboutus;
    }

    @Override
    protected String getCheckVersionApi() {
        return Api.Person.checkVersion;
    }

    public static void jumpActivityAboutus(Context context) {
        Intent intent = new Intent(context, PersonAboutusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    /**
     * This is the only event observed, which is why onChange can finish without checking the event
     * type.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
