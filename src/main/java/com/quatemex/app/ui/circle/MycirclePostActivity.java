/*
 * Composes a new post in a circle and submits it to the server. It reuses the synopsis editing
 * layout, relabels it, and wires back, clear and submit actions. Submitting non-empty text calls
 * post, which sends the circle id from the "id" extra, the logged-in user's id and the text. On a
 * result of "1" it announces the new post through NotifyCenterHelper and closes; a login-change
 * event also closes it.
 */
package com.quatemex.app.ui.circle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.event.NotifyCenterHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表帖子
 */
public class MycirclePostActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_clear)
    ImageView clear;
    @Bind(R.id.tv_save)
    TextView save;

    @Override
    public void initContentView() {
        // Same layout as the synopsis editor, which is why the binder uses the same four ids.
        setContentView(R.layout.circle_create_synopsis);
    }
    @Override
    public void initView() {
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mTitleBar.setTitle(getString(R.string.new_post));
        // Clears the layout's hint and renames the save button for posting.
        editText.setHint("");
        save.setText("发表");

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
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                clear.setVisibility(View.GONE);
            }
        });
        // The clear icon follows the text: shown while there is at least one character, hidden
        // when the text is empty.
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
                String content = editText.getText().toString();
                if (StringUtils.isNullOrEmpty(content)) {
                    showToast("帖子内容不能为空");
                }else {
                    post();
                }
            }
        });
    }

    /**
     * 进行圈内发帖
     */
    private void post() {
        Map<String,String> param = new HashMap<>();
        // group_id comes from the string extra "id". The content is reread from the editor when
        // the request is built.
        param.put("group_id",getIntent().getStringExtra("id"));
        param.put("user_id", getLoginUserId());
        param.put("content",editText.getText().toString());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.do_thread, param,
                new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // Only a result of "1" counts as success, and the "post" notification is sent
                // before finish. Any other result hides the progress and leaves the composer open
                // with no message.
                if (actionReturn.getData().getResult().equals("1")) {
                    NotifyCenterHelper.getInstance().notifyNewPost("post");
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Network or server errors keep the composer open with its text and show the
                // server's message.
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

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
