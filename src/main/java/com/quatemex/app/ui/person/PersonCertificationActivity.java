/*
 * Identity verification screen. The base class loads and uploads the data through the two
 * endpoints, while this subclass sends each editable field to a picker or editor and writes the
 * picked value back. The editors report back as profile-change broadcasts that carry "type" and
 * "title" in their bundle, and onChange maps them to field slots. A login change closes the
 * screen.
 */
package com.quatemex.app.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.library.comm.person.PersonCertificationBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.ui.photo.AddPhotoActivity;

public class PersonCertificationActivity extends PersonCertificationBaseActivity {

    @Override
    protected String getUploadIdcardApi() {
        return Api.Person.indentify;
    }

    @Override
    protected String getCertificationApi() {
        return Api.Person.getIndentifyInfo;
    }

    @Override
    protected void onClickSelectPhoto(SelectPhotoPopwin.AddType addType, int requestCode) {
        // The caller's requestCode is passed through, so the photo result comes back tagged with
        // the same code.
        AddPhotoActivity.jumpActivityWithType(this, addType, requestCode);
    }

    public static void jumpActivityCertification(Context context) {
        Intent intent = new Intent(context, PersonCertificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_identify_set", "app_login_changed", "app_profile_modify"};
    }

    @Override
    protected void editCertificationData(String type, String content) {
        // The "籍贯" field opens the city picker under that title. "学历" opens a single-choice list
        // from R.array.education with the current value. Any other field opens the free-text
        // editor with option 0.
        if (type.equals("籍贯"))
            SelectCityActivity.jumpActivitySelectCity(context, "籍贯", null, null);
        else if (type.equals("学历"))
            PersonTextListActivity.jumpActivitySelectItem(context, "学历", content, getResources().getStringArray(R.array.education));
        else
            PersonProfileEditActivity.jumpActivityForEdit(0, type, content, context);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        if (notifyInfo.getEventType().equals("app_login_changed")) {
            finish();
        }
        Bundle bundle = notifyInfo.getBundle();
        if (bundle != null) {
            String type = bundle.getString("type", "");
            String title = bundle.getString("title", "");
            Logger.v("type=" + type + ";title=" + title);
            // Bundle "type" is the field name the editor was opened with. The name and ID-number
            // fields fill certification slots 0 and 1, and "籍贯" and "学历" fill the other slots 0
            // and 1. The city picker sends a ';'-joined title and only its first part is kept, so
            // "P;101;11" keeps "P".
            if (type.equals("真实姓名"))
                setCertificationData(0, title);
            else if (type.equals("身份证号"))
                setCertificationData(1, title);
            else if (type.equals("籍贯"))
                setOtheData(0, title.split(";")[0]);
            else if (type.equals("学历"))
                setOtheData(1, title);
        }
    }
}
