/*
 * Supplies the feedback submission endpoint to the shared feedback screen and closes it on
 * "app_login_changed", the only event it observes.
 */
package com.quatemex.app.ui.person;

import com.quatemex.app.app.Api;
import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.person.PersonFeedbackBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

public class PersonFeedbackActivity extends PersonFeedbackBaseActivity {
    @Override
    protected String getFeedbackApiUrl() {
        return Api.Person.feedBack;
    }

    public static void jumpActivityFeedback(Context context) {
        Intent intent = new Intent(context, PersonFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    /**
     * Any event added to this list would also close the screen, because onChange does not check
     * the type.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
