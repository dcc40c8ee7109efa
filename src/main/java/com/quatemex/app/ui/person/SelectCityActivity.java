/*
 * Region picker that drills down level by level: each click reopens this screen for the clicked
 * region and its parent, under the same title. The static area field holds that title across the
 * stacked instances, and on success the chosen name and ids go out as a profile change tagged with
 * it. Every observing instance whose title matches then closes, which unwinds the stack, and a
 * login change closes them all.
 */
package com.quatemex.app.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.library.comm.person.PersonSelectListBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

import com.quatemex.app.app.Api;
import com.quatemex.app.event.NotifyCenterHelper;

public class SelectCityActivity extends PersonSelectListBaseActivity {
    /**
     * Shared by every instance and overwritten on each launch, so opening a picker with a
     * different title retags the instances already open.
     */
    static String area;

    @Override
    protected String getRegionApi() {
        return Api.Person.getArea;
    }

    @Override
    protected String getModifyProfile() {
        return Api.Person.modifyInfo;
    }

    @Override
    protected void modifySuccess(String province, long cityRid,long provinceRid,long areaRid) {
        // The result is province;cityRid;provinceRid, with ;areaRid added when areaRid is nonzero,
        // giving "P;101;11" or "P;101;11;1001".
        StringBuffer sb = new StringBuffer();
        sb.append(province).append(";").append(cityRid).append(";").append(provinceRid);
        // When areaRid is 0 the string stays at three parts, and PersonProfileActivity checks for
        // that by length.
        if(areaRid != 0)
            sb.append(";").append(areaRid);
        NotifyCenterHelper.getInstance().notifyProfileChange(area, sb.toString());
        finish();
    }

    @Override
    protected void onCityItemClick(Region region, Region preRegion) {
        // Passes area rather than a new title, so every deeper level carries the title of the
        // first launch.
        jumpActivitySelectCity(context, area, region, preRegion);
    }

    public static void jumpActivitySelectCity(Context context, String title, Region region, Region pregion) {
        area = title;
        Intent intent = new Intent(context, SelectCityActivity.class);
        Bundle bundle = new Bundle();
        // region and pregion are null at the first level, which the profile and certification
        // screens open.
        bundle.putSerializable("region", region);
        if (pregion != null)
            bundle.putSerializable("pregion", pregion);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        if(notifyInfo.getEventType().equals("app_profile_modify")){
            Bundle bundle = notifyInfo.getBundle();
            if(bundle != null){
                // A broadcast whose type equals area closes this level, while a change to another
                // field leaves the picker open.
                if(bundle.getString("type").equals(area))
                    finish();
            }
        }else
            finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed","app_profile_modify"};
    }
}
