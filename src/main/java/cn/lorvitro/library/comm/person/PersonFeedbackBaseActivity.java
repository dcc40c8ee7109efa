/*
 * Collects a free-text feedback message and posts it with the user id to the URL the subclass
 * supplies. The title bar's right button hides the keyboard and sends the trimmed text. Blank text
 * shows a toast instead of sending a request, and a reply with result "1" shows the success toast
 * and closes the screen.
 */
package cn.lorvitro.library.comm.person;

import android.view.View;
import android.widget.EditText;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 意见反馈界面
 * <p>
 */
public abstract class PersonFeedbackBaseActivity extends BaseObserverActivity {
    private TitleBar mTitleBar;
    private EditText feedbackEditText;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_comm_person_feedback);
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        feedbackEditText = (EditText) findViewById(R.id.et_feedback);

        mTitleBar.setTitle(getString(R.string.comm_person_feedback));
        mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
        mTitleBar.setRightTitle(getString(R.string.comm_submit));      //提交
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyBoard(PersonFeedbackBaseActivity.this);
                // Trimmed before the check, so input made only of spaces counts as empty and is
                // not sent.
                sendFeedbackRequest(feedbackEditText.getText().toString().trim());
            }
        });
    }

    /**
     * methods:提交反馈，成功后关闭界面
     */
    private void sendFeedbackRequest(String content) {
        if (StringUtils.isNullOrEmpty(content)) {
            showToast(R.string.comm_empty_input);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("content", content);

        // Both callbacks hide this progress first, so it does not stay up after either a reply or
        // an error.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(getFeedbackApiUrl(), param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) object;
                // Any result other than "1" just hides the progress and keeps the screen open with
                // the text intact, so the user can send it again.
                if ("1".equals(actionReturn.getData().getResult())) {
                    showToast(R.string.comm_feedback_success);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 意见反馈接口
     */
    protected abstract String getFeedbackApiUrl();
}
