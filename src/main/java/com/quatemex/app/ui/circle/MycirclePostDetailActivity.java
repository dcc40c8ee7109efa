/*
 * Shows one circle post passed in through the launching Intent, with its like count, the users who
 * liked it and its comments. The user can like or unlike the post, reply to it, and delete it when
 * they wrote it. initView fills the header from the extras, creates the two adapters, starts the
 * detail load and then wires the listeners. Each action posts to a server endpoint through
 * NetCenter, and each successful action is broadcast through NotifyCenterHelper. A successful like
 * or reply reloads the detail through getCommentData. onChange closes the screen on a login change
 * or on a notification whose bundle title is post.
 */
package com.quatemex.app.ui.circle;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.ClearEditText;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.CommentAdapter;
import com.quatemex.app.adapter.PraiseGirdAdapter;
import com.quatemex.app.entity.PostDetailReturn;
import com.quatemex.app.entity.PostListReturn;
import com.quatemex.app.event.NotifyCenterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MycirclePostDetailActivity extends BaseObserverActivity{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.circle_post_detail_avatar)
    CircleImageView avatar;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.tv_time)
    TextView time;
    @Bind(R.id.textView)
    TextView tvPost;
    @Bind(R.id.tv_del)
    TextView del;
    @Bind(R.id.tv_zan_grey)
    TextView zan_no;    //未赞
    @Bind(R.id.tv_zan_blue)
    TextView zan_yes;   //已赞
    @Bind(R.id.circle_comment)
    TextView tvComment;
    @Bind(R.id.ll_zan)
    LinearLayout llZan;
    @Bind(R.id.lv_partner)
    GridView gvZan;
    /**
     * Bound to the ll_comment id. It wraps the comment list and is shown or hidden together with
     * commentDivider, depending on whether any comments came back.
     */
    @Bind(R.id.ll_comment)
    ScrollView mScrollView;
    @Bind(R.id.lv_comment)
    ListView lvComment;
    @Bind(R.id.cet_comment)
    ClearEditText cetComment;
    @Bind(R.id.tv_reply)
    TextView tvSend;
    @Bind(R.id.view_line_1)
    View praiseDivider;
    @Bind(R.id.view_line_2)
    View commentDivider;
    @Bind(R.id.view)
    RelativeLayout view;
    @Bind(R.id.iv_zan)
    ImageView ivZan;

    private PraiseGirdAdapter praiseAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Each detail response replaces these lists with the server's lists instead of appending to
     * them.
     */
    private List<PostListReturn.Post> comments = new ArrayList<>();
    private List<LoginUserReturn.BaseLoginUser> praises = new ArrayList<>();
    /**
     * Sent as the start parameter of the detail request. It is only ever set to 1 here, and it is
     * reset to 1 after a like change.
     */
    private int page = 1;
    private PostListReturn.Post post;
    /**
     * Like count kept as the server's text. It is parsed and rewritten on each successful like or
     * unlike, so "5" becomes "6" after a like.
     */
    private String praisedNum;
    private String praised;
    private String id;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_post_detail);
    }

    @Override
    public void initView() {
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mTitleBar.setTitle(getString(R.string.circle_post_detail));

        mScrollView.setFadingEdgeLength(0);
        mScrollView.setVerticalScrollBarEnabled(false);

        // Reads the post object and the group id that the caller put in the extras. isMyPost,
        // getCommentData and the click actions all read post directly, so it must be set here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            post = (PostListReturn.Post) bundle.getSerializable("post");
            id = bundle.getString("id");
            username.setText(post.getUsername());
            tvPost.setText(post.getContent());
            time.setText(post.getCreated());
            praisedNum = post.getPraise_num();
            // have_praised is compared as text. Exactly "no" shows the grey counter with the
            // not-liked icon, and any other value is treated as already liked.
            if (post.getHave_praised().equals("no")) {
                zan_no.setVisibility(View.VISIBLE);
                zan_no.setText(praisedNum);
                ivZan.setImageResource(R.mipmap.circle_likes_click_cannot);
            } else {
                zan_yes.setVisibility(View.VISIBLE);
                zan_yes.setText(praisedNum);
                ivZan.setImageResource(R.mipmap.circle_likes_click_can);
            }
            tvComment.setText(post.getReply_num());
            RequestManager.getInstance().display(post.getAvatar(), avatar, R.mipmap.grod_head);
        }

        praiseAdapter = new PraiseGirdAdapter(context, praises);
        commentAdapter = new CommentAdapter(context, comments);
        gvZan.setAdapter(praiseAdapter);
        lvComment.setAdapter(commentAdapter);

        isMyPost();
        getCommentData(page);
        initListener();
    }

    /**
     * Hides the delete action unless the logged-in user id string equals the post author's id, so
     * only the author sees it.
     */
    private void isMyPost() {
        if (! (getLoginUserId()).equals(post.getUser_id())) {
            del.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the post detail with up to 100 comments from the given start value. It then
     * replaces the liker and comment lists and shows each section, with its divider, only when its
     * list is non-empty.
     */
    private void getCommentData(int page) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("thread_id", post.getThread_id());
        param.put("start", "" + page);
        param.put("limit", "100");
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.thread_detail, 
                param, new VolleyListener(PostDetailReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        PostDetailReturn postDetailReturn= (PostDetailReturn) object;
                        praised = postDetailReturn.getData().getHave_praised();
                        praises = postDetailReturn.getData().getPraise_user();
                        comments = postDetailReturn.getData().getThread_data();
                        if (praises.size() > 0) {
                            praiseAdapter.updateData(praises);
                            // Runs after updateData so that the height helper sizes the grid from
                            // the new rows. The comment list below is sized the same way after its
                            // update.
                            UiTools.setGridViewHeightBasedOnChildren(gvZan, context);
                            llZan.setVisibility(View.VISIBLE);
                            praiseDivider.setVisibility(View.VISIBLE);
                        } else {
                            llZan.setVisibility(View.GONE);
                            praiseDivider.setVisibility(View.GONE);
                        }
                        if (comments.size() > 0) {
                            mScrollView.setVisibility(View.VISIBLE);
                            commentDivider.setVisibility(View.VISIBLE);
                            commentAdapter.updateData(comments);
                            UiTools.setListViewHeightBasedOnChildren(lvComment, context);
                        } else {
                            mScrollView.setVisibility(View.GONE);
                            commentDivider.setVisibility(View.GONE);
                        }                     
                    }

            // A failed request hides the progress indicator and shows the server's error text. The
            // lists already on screen stay as they were.
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    @Override
    public void initListener() {

        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grey counter stands for the not-yet-liked state, so tapping it sends type "1" to
        // like. The blue counter sends "-1" to unlike.
        zan_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                setZanState("1");
            }
        });
        zan_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                setZanState("-1");
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPost();
            }
        });

        // Sends the typed comment only when it is non-empty. Otherwise a toast says the comment
        // cannot be empty.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = cetComment.getText().toString();
                if (!StringUtils.isNullOrEmpty(content)) {
                    setReply(content);
                } else {
                    showToast("评论内容不能为空");
                }

            }
        });
        // Touching the root layout closes the keyboard. Returning false leaves the touch
        // unconsumed, so normal touch handling still takes place.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtils.closeKeybord(cetComment, context);
                return false;
            }
        });
    }

    /**
     * Sends a like (type "1") or an unlike (type "-1") for the post. On result "1" it swaps which
     * counter is visible, moves praisedNum by one, sets the matching icon and reloads the detail
     * so the liker grid reflects the change. Any other result only hides the progress indicator.
     */
    private void setZanState(final String type) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("type", type);
        param.put("thread_id", post.getThread_id());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.do_praise, param,
                new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        ActionReturn actionReturn= (ActionReturn) object;
                        if (actionReturn.getData().getResult().equals("1")) {
                            NotifyCenterHelper.getInstance().notifyNewPost("zan");
                            if (type.equals("1")) {
                                zan_yes.setVisibility(View.VISIBLE);
                                zan_no.setVisibility(View.GONE);
                                // Example: praisedNum "5" is parsed to 5, and adding 1 gives "6",
                                // shown on the blue counter. praisedNum must hold numeric text for
                                // Integer.valueOf to parse it.
                                praisedNum = "" + (Integer.valueOf(praisedNum) + 1);
                                zan_yes.setText(praisedNum);
                                ivZan.setImageResource(R.mipmap.circle_likes_click_can);
                            } else {
                                zan_yes.setVisibility(View.GONE);
                                zan_no.setVisibility(View.VISIBLE);
                                praisedNum = "" + (Integer.valueOf(praisedNum) - 1);
                                zan_no.setText(praisedNum);
                                ivZan.setImageResource(R.mipmap.circle_likes_click_cannot);
                            }
                            // Resets page before reloading, so the refreshed detail starts from
                            // the first page.
                            page = 1;
                            getCommentData(page);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                    }
                }
        ));
    }

    /**
     * Posts the reply under the group id from the extras and the post's thread id. On result "1"
     * it broadcasts comment, reloads the detail, closes the keyboard and clears the input. On any
     * other result or on an error, the typed text stays in the box.
     */
    private void setReply(String content) {
        Map<String, String> param = new HashMap<>();
        param.put("group_id", id);
        param.put("user_id", getLoginUserId());
        param.put("thread_id", post.getThread_id());
        param.put("content", content);
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.do_thread, param,
                new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        ActionReturn actionReturn= (ActionReturn) object;
                        if (actionReturn.getData().getResult().equals("1")) {
                            NotifyCenterHelper.getInstance().notifyNewPost("comment");
                            getCommentData(page);
                            CommonUtils.closeKeybord(cetComment, context);
                            cetComment.setText("");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                    }
                }
        ));
    }

    /**
     * Deletes the post. On result "1" it broadcasts del and closes the screen. Otherwise the
     * screen stays open, with a toast only when the request itself fails.
     */
    private void delPost() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("thread_id", post.getThread_id());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.del_thread, param,
                new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        ActionReturn actionReturn= (ActionReturn) object;
                        if (actionReturn.getData().getResult().equals("1")) {
                            NotifyCenterHelper.getInstance().notifyNewPost("del");
                            finish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                    }
                }
        ));
    }

    /**
     * Subscribes this screen to the new_post and app_login_changed event types, whose
     * notifications arrive in onChange.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"new_post", "app_login_changed"};
    }

    /**
     * A login change closes the screen. Separately, any delivered notification whose bundle
     * carries the title post also closes it. Other titles match no case in the switch and do
     * nothing.
     */
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        if (notifyInfo.getEventType().equals("app_login_changed")) {
            finish();
        }
        Bundle bundle = notifyInfo.getBundle();
        if (bundle != null) {
            String title = bundle.getString("title");
            switch (title) {
                case "post" :
                    finish();
                    break;
            }
        }
    }

    /**
     * Closes the soft keyboard before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        CommonUtils.closeKeybord(cetComment, context);
        super.onBackPressed();
    }
}
