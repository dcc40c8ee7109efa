/*
 * Single-choice list for one profile field, such as gender or education. The caller passes the
 * field title, the current item and all the choices. After a successful choice it broadcasts the
 * title and the picked item as a profile change, then closes through the activity manager. A login
 * change also closes it.
 */
package com.quatemex.app.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.comm.person.PersonTextListSingleBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

import com.quatemex.app.event.NotifyCenterHelper;

public class PersonTextListActivity extends PersonTextListSingleBaseActivity {

    @Override
    protected void modifySuccess(String title, String item) {
        NotifyCenterHelper.getInstance().notifyProfileChange(title,item);
        // Finishes through AppManager by class rather than by calling finish on this instance.
        AppManager.getAppManager().finishActivity(PersonTextListActivity.class);
    }

    public static void jumpActivitySelectItem(Context context, String title, String item, String[] items) {
        Intent intent = new Intent(context, PersonTextListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("item", item);
        // items supplies the rows, and item is the currently selected value that the caller read
        // from its field.
        bundle.putStringArray("items", items);
        intent.putExtras(bundle);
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
