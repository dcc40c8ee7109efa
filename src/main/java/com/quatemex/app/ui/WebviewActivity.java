package com.quatemex.app.ui;

import android.view.View;
import android.webkit.WebView;

import cn.lorvitro.library.base.BaseActivity;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

/**
 * Shows a page under the "title" its caller passes: the points rules or the circle agreement.
 * Both pages come with the app.
 */
public class WebviewActivity extends BaseActivity {

    @Override
    public void initContentView() {
        setContentView(R.layout.act_webview);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(title);
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String page = getString("积分规则".equals(title) ? R.string.webview_points_rules : R.string.webview_agreement);
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
