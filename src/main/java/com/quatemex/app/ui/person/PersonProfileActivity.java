/*
 * Profile screen that picks an editor for each field, shows changed values through the base class,
 * and collects changed fields in the inherited param map for the modify endpoint. Region, gender,
 * education and free-text fields go to other screens, which report back as profile-change
 * broadcasts that onChange handles. The birthday is edited in place with a date dialog.
 * modifySucsses broadcasts the change to other observers, and a login change closes the screen.
 */
package com.quatemex.app.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.lorvitro.library.comm.person.PersonProfileBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.photo.AddPhotoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonProfileActivity extends PersonProfileBaseActivity {
    /**
     * Parses the padded birthday string into epoch milliseconds for the "birthday" parameter,
     * using the default time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void jumptoModifyPage(String key, String value) {
        // "地区" and "籍贯" both open the city picker, under the titles "城市" and "籍贯". That title
        // comes back as the bundle "type", and onChange here handles only "城市".
        if (key.equals("地区"))
            SelectCityActivity.jumpActivitySelectCity(context, "城市", null, null);
        else if (key.equals("籍贯"))
            SelectCityActivity.jumpActivitySelectCity(context, "籍贯", null, null);
        else if (key.equals("性别"))
            PersonTextListActivity.jumpActivitySelectItem(context, "性别", value, getResources().getStringArray(R.array.sex));
        else if (key.equals("生日")) {
            Calendar c = Calendar.getInstance();
            final PersonDateBaseActivity mChangeBirthDialog = new PersonDateBaseActivity(PersonProfileActivity.this);
            // A null or empty value leaves the dialog at its own default date. "0000-00-00" starts
            // the dialog at today, with Calendar's zero-based month shifted up by one.
            if(!StringUtils.isNullOrEmpty(value)){
                if(value.equals("0000-00-00"))
                    mChangeBirthDialog.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                else {
                    // Splitting on '-' yields year, month and day strings, and today's year, month
                    // and day are passed to toInt as the fallbacks.
                    String[] birth = value.split("-");
                    mChangeBirthDialog.setDate(StringUtils.toInt(birth[0], c.get(Calendar.YEAR)), StringUtils.toInt(birth[1], c.get(Calendar.MONTH) + 1), StringUtils.toInt(birth[2], c.get(Calendar.DAY_OF_MONTH)));
                }
            }
            mChangeBirthDialog.show();
            mChangeBirthDialog.setBirthdayListener(new PersonDateBaseActivity.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    Toast.makeText(PersonProfileActivity.this, year + "-" + month + "-" + day, Toast.LENGTH_LONG).show();
                    // Pads the month and day to two digits, so "3" and "9" become "03" and "09"
                    // and the string matches the yyyy-MM-dd pattern.
                    if (StringUtils.toInt(month) < 10)
                        month = "0" + month;
                    if(StringUtils.toInt(day) < 10)
                        day = "0" + day;
                    // Slot 3 of the base section shows the padded string, while the server
                    // receives the millisecond value parsed from it.
                    modifyBaseProfile(3, year + "-" + month + "-" + day);
                    try {
                        param.put("birthday", format.parse(year + "-" + month + "-" + day).getTime() + "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            });
        } else if (key.equals("学历"))
            PersonTextListActivity.jumpActivitySelectItem(context, "学历", value, getResources().getStringArray(R.array.education));
        else
            PersonProfileEditActivity.jumpActivityForEdit(0, key, value, context);
    }

    @Override
    protected void openSelectPhoto(SelectPhotoPopwin.AddType addType) {
        // Uses the fixed request code 200 for the avatar photo picker.
        AddPhotoActivity.jumpActivityWithType(this, addType, 200);
    }

    @Override
    protected String getUserInfoApi() {
        return Api.Person.getUserInfo;
    }

    @Override
    protected String getModifyUserInfoApi() {
        return Api.Person.modifyInfo;
    }

    @Override
    protected String getModifyInfoApi() {
        // This returns the avatar upload endpoint, not the info-modify one.
        return Api.Person.uploadAvatar;
    }

    @Override
    protected void modifySucsses() {
        // Lets other screens that observe the modify notification refresh their user info.
        NotifyCenterHelper.getInstance().notifyModify();
    }

    public static void jumpActivityProfile(Context context) {
        Intent intent = new Intent(context, PersonProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_profile_modify", "app_login_changed"};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        if (notifyInfo.getEventType().equals("app_login_changed"))
            finish();
        Bundle bundle = notifyInfo.getBundle();
        if (bundle != null) {
            String type = bundle.getString("type", "");
            String title = bundle.getString("title", "");
            Logger.v("type=" + type + ";title=" + title);
            // The city title is "province;cityRid;provinceRid", with an optional fourth part.
            // Index 0 is displayed, index 1 is stored as "province", index 2 as "city", and a
            // fourth part as "area". For example, "P;101;11;1001" shows P and stores province=101,
            // city=11 and area=1001.
            if (type.equals("城市")) {
                String[] arr = title.split(";");
                modifyExtraProfile(0, arr[0]);
                param.put("province", arr[1]);
                param.put("city", arr[2]);
                if(arr.length == 4) {
                    param.put("area", arr[3]);
                }
            } else if (type.equals("姓名")) {
                // The name goes to base slot 1 and the address to extra slot 1.
                modifyBaseProfile(1, title);
                param.put("name", title);
            } else if (type.equals("地址")) {
                modifyExtraProfile(1, title);
                param.put("address", title);
            } else if (type.equals("性别")) {
                // "女" maps to gender code "2", and any other title maps to "1".
                if (title.equals("女"))
                    param.put("gender", "2");
                else
                    param.put("gender", "1");
                modifyBaseProfile(2, title);
            }
        }
    }
}
