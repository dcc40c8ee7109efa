/*
 * Shows a screen with only a titled title bar whose back arrow closes it. It observes just
 * "app_login_changed", and onChange finishes for any event it receives, so a login or logout
 * closes the screen.
 */
package com.quatemex.app.ui.circle;

import android.view.View;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

/**
 * 添加圈子成员
 */
public class MycircleAddMemberActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_addmember);
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.circle_addmember));
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        // The listener is attached here, after the title bar has its arrow, so the back click
        // works from the first frame.
        initListener();
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Every event is treated alike here, which is right only while getObserverEventType lists
        // a single type.
        finish();
    }

    @Override
    protected String[] getObserverEventType() {//接收用户登录或退出的消息
        return new String[]{"app_login_changed"};
    }
}
