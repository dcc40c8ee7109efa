package com.quatemex.app.ui.person;

import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.person.PersonAboutusBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

public class PersonAboutusActivity extends PersonAboutusBaseActivity {
    @Override
    protected String getAboutusApiUrl() {
        return "http://www.app-server.example/api/server.php?ac=baseAboutUs&";
    }

    @Override
    protected String getCheckVersionApi() {
        return "http://www.app-server.example/api/server.php?ac=getVersion&";
    }

    public static void jumpActivityAboutus(Context context) {
        Intent intent = new Intent(context, PersonAboutusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
