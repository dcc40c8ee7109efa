/*
 * Handles the repeating alarm that SportDetailActivity schedules and uploads the current step
 * count from the static StepDetector.CURRENT_STEP. The count is sent for the user id carried in
 * the intent's "id" extra. A successful reply is ignored, and an error shows a short toast.
 */
package com.quatemex.app.ui.sport;

import com.quatemex.app.app.Api;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;

import java.util.HashMap;
import java.util.Map;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Map<String,String> param = new HashMap<String,String>();
        // The id was fixed when the alarm was scheduled. If the extra is absent, getStringExtra
        // returns null and null is put as user_id.
        param.put("user_id",intent.getStringExtra("id"));
        // Concatenating with an empty string turns the counter into text, so 1523 is sent as
        // "1523".
        param.put("steps",StepDetector.CURRENT_STEP+"");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.addSteps, param,
                                              new VolleyListener(ActionReturn.class,
                                                                 new VolleyListener.VolleyJsonCallBack() {
                                              @Override
                                              public void onResponse(Object object) {

                                              }

                                              @Override
                                              public void onError(int errorType, String error) {
                                                  // The context parameter is final so that this
                                                  // callback can capture it after onReceive has
                                                  // returned.
                                                  Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                                              }
                                          }));
    }
}
