/*
 * Lets the user edit a circle's introduction text and hands the new text back to the caller as an
 * activity result. initView fills the editor from the "detail" extra. initListener then wires the
 * back button, the clear icon, a watcher that shows the clear icon only while text exists, and the
 * save button that checks and returns the text. The activity closes itself when an
 * "app_login_changed" event arrives.
 */
package com.quatemex.app.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;

/**
 * 修改圈子简介
 */
public class MycircleCreateSynopsisActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_clear)
    ImageView clear;
    @Bind(R.id.tv_save)
    TextView save;
    TextView hasnum;

    int num = 140;
    /**
     * Holds the launching intent. The save handler puts the new text into this same intent and
     * returns it as the result.
     */
    private Intent intent;
    private String detail;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_create_synopsis);
    }
    @Override
    public void initView() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle!=null) {
            detail = bundle.getString("detail");
            // The text is set before initListener attaches the watcher, so the watcher does not
            // fire for it. The clear icon's starting visibility is therefore settled by the check
            // below.
            editText.setText(detail);
        }
        if (editText.getText().toString().length()==0) {
            clear.setVisibility(View.GONE);
        }
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mTitleBar.setTitle(getString(R.string.circle_synopsis));

        initListener();
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and leaves without calling setResult, so the caller receives
                // RESULT_CANCELED.
                CommonUtils.closeKeybord(editText, context);
                finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                clear.setVisibility(View.GONE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0) {
                    clear.setVisibility(View.VISIBLE);
                }else {
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused, and if there was an original text, unchanged text is
                // refused too. Example: started with "abc", saving "abc" shows a toast, while
                // saving "abcd" returns "abcd" under "detail" with RESULT_OK. With no original,
                // any non-empty text is returned.
                String newDetail = editText.getText().toString();
                if (StringUtils.isNullOrEmpty(newDetail)) {
                    showToast("圈子简介不能为空");
                }else {
                    if (!StringUtils.isNullOrEmpty(detail)) {
                        if (newDetail.equals(detail)) {
                            showToast("请修改圈子简介");
                        }else {
                            CommonUtils.closeKeybord(editText, context);
                            intent.putExtra("detail", newDetail);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }else {
                        CommonUtils.closeKeybord(editText, context);
                        intent.putExtra("detail", newDetail);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Any observed event, here only a login change, closes the editor without a result.
     */
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{
                "app_login_changed"
        };
    }
}
