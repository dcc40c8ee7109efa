/*
 * Fills in the app-specific parts of the shared photo-picking base activity. It supplies the temp
 * folder from FileUtil and a static launcher that passes the add type. It also closes the picker
 * when the login state changes.
 */
package com.quatemex.app.ui.photo;

import android.app.Activity;
import android.content.Intent;

import cn.lorvitro.library.comm.photo.AddPhotoBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.widget.custompopwin.SelectPhotoPopwin;

import com.quatemex.app.ui.util.FileUtil;

/**
 * 选择照片类
 */
public class AddPhotoActivity extends AddPhotoBaseActivity {

    @Override
    public String getTempFolder() {
        return FileUtil.getFolderTemp();
    }

    /**
     * Started for a result, so the caller's onActivityResult receives the outcome under
     * requestcode. The chosen add type travels in the "type" extra.
     */
    public static void jumpActivityWithType(Activity context,SelectPhotoPopwin.AddType addType,int requestcode) {
        Intent intent = new Intent(context,AddPhotoActivity.class);
        intent.putExtra("type",addType);
        context.startActivityForResult(intent,requestcode);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    /**
     * Only "app_login_changed" is subscribed, so that event alone reaches onChange and closes the
     * picker.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
