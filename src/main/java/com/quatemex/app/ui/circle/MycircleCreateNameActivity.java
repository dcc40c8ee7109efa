/*
 * Lets the user enter a circle name and returns it to the screen that opened it. initView fills
 * the input from the "name" extra and keeps it as oldName. The save button refuses an empty name
 * or one equal to oldName. Otherwise it closes the keyboard and returns the name in the launching
 * intent with RESULT_OK. The back arrow closes the screen without a result.
 */
package com.quatemex.app.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

public class MycircleCreateNameActivity extends BaseObserverActivity {

    @Bind(R.id.cet_name)
    ClearEditText name;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_save)
    TextView tvSave;
    Intent intent;

    private String oldName;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_create_name);
    }

    @Override
    public void initView() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            oldName = bundle.getString("name");
            name.setText(oldName);
        }
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mTitleBar.setTitle(getString(R.string.circle_name));
        initListener();
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeKeybord(name, MycircleCreateNameActivity.this);
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = name.getText().toString();
                if(StringUtils.isNullOrEmpty(newName)){
                    showToast("圈子名称不能为空");
                }else if(!StringUtils.isNullOrEmpty(oldName)&&oldName.equals(newName)){
                    showToast("请修改圈子名称");
                }else{
                    CommonUtils.closeKeybord(name, MycircleCreateNameActivity.this);
                    // The launching intent is reused as the result, so this "name" extra replaces
                    // the one passed in.
                    intent.putExtra("name",newName);
                    setResult(RESULT_OK,intent);
                    MycircleCreateNameActivity.this.finish();
                }

            }
        });
    }

    /**
     * Any notification this screen receives closes it, discarding unsaved input.
     */
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    /**
     * The only event type reported is the login change, so that is the notification onChange
     * reacts to.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }
}
