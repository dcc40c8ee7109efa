/*
 * Free-text editor for one profile field, opened by the profile and certification screens. It
 * starts with an option, the field name and the field's current text. The base class saves through
 * the certification or profile-modify endpoint, and on success the field name and new text are
 * broadcast as a profile change so that the opener updates the field. It closes on a login change.
 */
package com.quatemex.app.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.library.comm.person.PersonProfileEditBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

import com.quatemex.app.app.Api;
import com.quatemex.app.event.NotifyCenterHelper;

public class PersonProfileEditActivity extends PersonProfileEditBaseActivity {

    @Override
    protected String getCetificationApiUrl() {
        return Api.Person.indentify;
    }

    @Override
    protected String getEditProfileApiUrl() {
        return Api.Person.modifyInfo;
    }

    @Override
    protected void modifySuccess(String title, String item) {
        // The field name and the new text are sent together so that listeners can tell which field
        // changed.
        NotifyCenterHelper.getInstance().notifyProfileChange(title,item);
    }

    /**
     * Extras are "option", "objType" and "objContent"; both callers in this package pass option 0.
     */
    public static void jumpActivityForEdit(int option, String objType, String objContent, Context context) {
        Intent intent = new Intent(context, PersonProfileEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", option);
        bundle.putString("objType", objType);
        bundle.putString("objContent", objContent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        // Closing on a login change stops edits from being saved against a user who is no longer
        // logged in.
        return new String[]{"app_login_changed"};
    }
}
