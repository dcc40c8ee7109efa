/*
 * Shows one circle's detail screen: a header filled from a group-detail request, a discussion list
 * paged ten posts at a time and a ranking list paged five at a time, switched by two tabs.
 * initView runs only for a logged-in user. It reads the square and launch type from the intent,
 * starts the detail, post and ranking requests and wires the listeners; all three requests read
 * square.getGroup_id(), so square has to be set before they run. Response callbacks update the
 * shared lists, page counters and flags that the scroll, refresh and click handlers read. Join,
 * exit, praise and edit go through the server and then refresh or close the screen, and observer
 * events trigger the same reloads.
 */
package com.quatemex.app.ui.circle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.RadioViewGroup;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.utils.image.NativeImageLoader;
import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.MycirclrRankinglistAdapter;
import com.quatemex.app.adapter.PostAdapter;
import com.quatemex.app.entity.PostListReturn;
import com.quatemex.app.entity.RankingListReturn;
import com.quatemex.app.entity.SquareDetailReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles the header actions, the load-more text and both tabs, dispatching on the
 * view id.
 */
public class MycircleDetailActivity extends BaseObserverActivity implements View.OnClickListener {
    /**
     * Request code for the edit screen; onActivityResult applies returned data only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_EDIT = 502;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.mycircle_avatar)
    CircleImageView avatar;
    @Bind(R.id.mycircle_name)
    TextView mycircle_name;
    @Bind(R.id.mycircle_pernum)
    TextView mycircle_num;
    @Bind(R.id.mycircle_birth)
    TextView mycircle_birth;
    @Bind(R.id.mycircle_member)
    TextView mycircle_member;
    @Bind(R.id.mycircle_editdata)
    TextView mycircle_editdata;
    @Bind(R.id.mycircle_exit)
    TextView mycircle_exit;
    @Bind(R.id.mycircle_join)
    TextView mycircle_join;
    @Bind(R.id.mycircle_introduction)
    TextView mycircle_introduction;
    @Bind(R.id.lv_discussion)
    ListView discussion;
    @Bind(R.id.lv_ranking)
    ListView ranking;
    @Bind(R.id.tv_load_more)
    TextView tvLoad;
    @Bind(R.id.pb_invite)
    ProgressBar pbInvite;
    @Bind(R.id.ll_ranking)
    LinearLayout llRanking;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;
    /**
     * The order matters: index 0 is the discussion tab and index 1 the ranking tab, as initView
     * and onClick use them.
     */
    @Bind({R.id.my_circle_talk, R.id.my_circle_ranking})
    List<TextView> buttonList;

    private Intent intent;
    private RadioViewGroup rvg;
    private MycirclrRankinglistAdapter rankAdapter;
    private PostAdapter postAdapter;

    /**
     * Backs rankAdapter. getRankingData replaces the list object on page 1 and appends later
     * pages, so the adapter is handed the current list after each response.
     */
    private List<RankingListReturn.Rank> rankList = new ArrayList<RankingListReturn.Rank>();
    private List<PostListReturn.Post> postList = new ArrayList<PostListReturn.Post>();

    /**
     * True from sending a post request until its response or error, so the scroll handler does not
     * request the next page twice.
     */
    private boolean isLoading = false;
    /**
     * Set only when the last post page came back full with 10 rows, meaning another page may
     * exist.
     */
    private boolean more = false;
    /**
     * Page numbers start at 1 and are sent as the start parameter; post_page also jumps to the
     * page that a praise reloads.
     */
    private int post_page = 1;
    private int rank_page = 1;
    /**
     * Total ranking pages from the last ranking response; load more advances only while rank_page
     * is below it.
     */
    private int rank_total;

    private SquareListReturn.Square square;
    private String type;
    /**
     * Static, so shared by every instance. It is true between onStart and onStop, and
     * getSquareDetail shows or hides its progress only while it is true.
     */
    private static boolean alive = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_mycircle_detail);
    }

    @Override
    public void initView() {
        // Without a logged-in user nothing is bound or requested and the login screen opens
        // instead; onResume then closes this screen if the user is still logged out, and an
        // app_login_success event reruns initView.
        if (!StringUtils.isNullOrEmpty(getLoginUserId())) {
            intent = getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                square = (SquareListReturn.Square)bundle.getSerializable("square");
                //获取圈子详情
                getSquareDetail();
                //获取跳转状态activity
                type = bundle.getString("type");
                // The launch type picks the actions: square shows join; join shows exit and the
                // new-post title button; launch shows the new-post button and edit. Any other
                // value shows none of them.
                if (type.equals("square")) {
                    mycircle_join.setVisibility(View.VISIBLE);
                } else if (type.equals("join")) {
                    mycircle_exit.setVisibility(View.VISIBLE);
                    mTitleBar.setRightTitle(getString(R.string.new_post));
                } else if (type.equals("launch")) {
                    mTitleBar.setRightTitle(getString(R.string.new_post));
                    mycircle_editdata.setVisibility(View.VISIBLE);
                }
            }

            mTitleBar.setLeftImageView(R.mipmap.arrow_left);
            mycircle_introduction.setMaxLines(2);
            //tab背景设置
            rvg = new RadioViewGroup(MycircleDetailActivity.this, false);
            rvg.selected(buttonList.get(0));
            rankAdapter = new MycirclrRankinglistAdapter(context, rankList, "rangking_sork");
            ranking.setAdapter(rankAdapter);
            postAdapter = new PostAdapter(postList, this);
            discussion.setAdapter(postAdapter);
            mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // Pull to refresh reloads page 1 of whichever list is visible, judged by the
            // discussion list's visibility, and stops the spinner at once, leaving the request's
            // own showProgress to show the wait.
            mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //刷新信息列表
                    if (discussion.getVisibility() == View.VISIBLE) {
                        post_page = 1;
                        getPostData(post_page);
                    } else {
                        rank_page = 1;
                        getRankingData(rank_page);
                    }
                    mSRLayout.setRefreshing(false);
                }
            });
            //获取信息列表
            getPostData(post_page);
            //获取排名
            getRankingData(rank_page);
            // initListener registers on postAdapter, so it has to run after the adapter is created
            // above.
            initListener();
            mycircle_editdata.setOnClickListener(this);
            mycircle_exit.setOnClickListener(this);
            mycircle_member.setOnClickListener(this);
            mycircle_join.setOnClickListener(this);
            tvLoad.setOnClickListener(this);
            buttonList.get(0).setOnClickListener(this);
            buttonList.get(1).setOnClickListener(this);
        } else {
            LoginActivity.jumpActivityLogin(context);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        alive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        alive = false;
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the new-post screen with the circle's group id; the button text is set
                // only for the join and launch types.
                Intent intent = new Intent(MycircleDetailActivity.this, MycirclePostActivity.class);
                intent.putExtra("id", square.getGroup_id());
                startActivity(intent);
            }
        });
        //帖子详情
        discussion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MycirclePostDetailActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position is used directly as the postList index.
                bundle.putSerializable("post", postList.get(position));
                bundle.putString("id", square.getGroup_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //赞or踩
        PostAdapter.OnItemActionClick click = new PostAdapter.OnItemActionClick() {
            @Override
            public void onModifyPraised(int position, String type) {
                setZanState(position, type);
            }
        };
        postAdapter.setOnItemActionClick(click);
        //滚动
        discussion.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt needs at least one child on screen, hence the child-count check
                // before reading the first row's top.
                if (discussion != null && discussion.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = firstVisibleItem == 0 && view.getChildAt(firstVisibleItem).getTop() == 0;
                    // enabling or disabling the refresh layout
                    mSRLayout.setEnabled(firstItemVisible);
                    //向上滚动更多
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoading && more) {
                        post_page ++;
                        getPostData(post_page);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen when the user has logged out while it was in the background.
        if (StringUtils.isNullOrEmpty(getLoginUserId())) {
            MycircleDetailActivity.this.finish();
        }
    }

    /**
     * Static launcher; the square and type extras it packs are the keys initView reads.
     */
    public static void jumpActivityMycircleDetail(Context context, SquareListReturn.Square square,String type) {
        Intent intent = new Intent(context, MycircleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("square", square);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void getSquareDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("group_id", square.getGroup_id());
        // Progress is toggled only while the screen is started (see alive); the response still
        // updates the views either way.
        if (alive)
            showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.groupDetail, param, new VolleyListener(SquareDetailReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                if (alive)
                    hideProgress();
                SquareDetailReturn squareDetailReturn = (SquareDetailReturn) response;
                // The server's detail replaces square, so later requests and the member and edit
                // screens use the fresh copy.
                square = squareDetailReturn.getData().getGroup_detail();
                RequestManager.getInstance().display(square.getThumb(), avatar, R.drawable.ic_launcher);
                // The title drops spaces from the group name, while the name field below keeps
                // them.
                mTitleBar.setTitle(square.getGroup_name().replace(" ", ""));
                mycircle_name.setText(square.getGroup_name());
                // The member count gets a 人 suffix, so 12 becomes 12人.
                mycircle_num.setText(square.getGroup_members() + "人");
                mycircle_birth.setText(square.getUsername() + "创建于" + square.getCreated());
                mycircle_introduction.setText(square.getIntro());
            }

            @Override
            public void onError(int errorCode, String error) {
                if (alive)
                    hideProgress();
                showToast(error);
            }
        }));
    }

    private void getPostData(final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("group_id", square.getGroup_id());
        // start carries the page number, not a row offset, with ten rows per page; the 10 here
        // must agree with the full-page check below and the division in setZanState.
        param.put("start", page + "");
        param.put("limit", 10 + "");
        showProgress("");
        // Set before the request so the scroll listener skips triggering another; both callbacks
        // clear it.
        isLoading = true;
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.groupComment, param, new VolleyListener(PostListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                isLoading = false;
                PostListReturn postListReturn = (PostListReturn) response;
                // Page 1 replaces the list with the one the server returned; a later page replaces
                // the rows from its first one on (a praise reloads the page it holds), which is the
                // end of the list when scrolling. That is why the adapter is handed postList again below.
                // A null thread list counts as an empty page.
                if (page == 1) {
                    postList = postListReturn.getData().getThread() != null ? postListReturn.getData().getThread() : new ArrayList<PostListReturn.Post>();
                } else if (postListReturn.getData().getThread() != null) {
                    // For page 3 with 25 rows held, rows min(20, 25) = 20 up to 25 are removed and
                    // the new page is appended; with only 15 rows held, min(20, 15) = 15 removes
                    // nothing.
                    postList.subList(Math.min((page - 1) * 10, postList.size()), postList.size()).clear();
                    postList.addAll(postListReturn.getData().getThread());
                }
                // A full page of 10 sets more, so scrolling may ask for the next page; 7 rows or a
                // null list clear it, so scrolling stops requesting pages.
                if (postListReturn.getData().getThread() != null && postListReturn.getData().getThread().size() == 10) {
                    more = true;
                } else {
                    more = false;
                }
                postAdapter.updateData(postList);
                UiTools.setListViewHeightBasedOnChildren(discussion, context);
            }

            @Override
            public void onError(int errorCode, String error) {
                hideProgress();
                isLoading = false;
                showToast(error);
            }
        }));
    }

    private void setZanState(final int position, final String type) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("type", type);
        // position indexes postList, the same list the adapter shows.
        param.put("thread_id", postList.get(position).getThread_id());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.do_praise, param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ActionReturn actionReturn = (ActionReturn) response;
                // On result 1 the page holding the row is reloaded: row 23 gives 23 / 10 + 1 = 3,
                // covering rows 20 to 29. Since that reload drops the rows after its page,
                // post_page is set to 3, so the next scroll load asks for page 4.
                if (actionReturn.getData().getResult().equals("1")){
                    post_page = position / 10 + 1;
                    getPostData(post_page);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hideProgress();
                showToast(error);
            }
        }));
    }

    private void getRankingData(final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("group_id", square.getGroup_id());
        param.put("start", page + "");
        // Five ranks per page, against ten posts per page in getPostData.
        param.put("limit", 5 + "");
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.groupRank, param, new VolleyListener(RankingListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                RankingListReturn rankingListReturn = (RankingListReturn) response;
                rank_total = rankingListReturn.getData().getTotal_pages();
                // Page 1 replaces the list object, which is why it is passed to the adapter again
                // below; later pages append to it.
                if (page == 1) {
                    rankList = rankingListReturn.getData().getRank_list();
                } else {
                    rankList.addAll(rankingListReturn.getData().getRank_list());
                }
                rankAdapter.updateData(rankList);
                UiTools.setListViewHeightBasedOnChildren(ranking, context);
                // Hides the spinner that the load-more click shows.
                pbInvite.setVisibility(View.GONE);
                // The load-more text is shown while pages remain, which is when its click advances.
                if (rank_page < rank_total) {
                    // With rank_total 3, the text shows after pages 1 and 2; after page 3 it stays
                    // hidden, because the click hid it before the request.
                    tvLoad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hideProgress();
                showToast(error);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        Intent intent_member;
        Intent intent;
        switch (v.getId()) {
            case R.id.mycircle_member:
                intent_member = new Intent(context, MycircleMemberActivity.class);
                Bundle bundle_member = new Bundle();
                bundle_member.putSerializable("square", square);
                intent_member.putExtras(bundle_member);
                startActivity(intent_member);
                break;
            case R.id.mycircle_editdata:
                intent = new Intent(context, MycircleCreateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("square", square);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_EDIT);
                break;
            case R.id.mycircle_exit:
                // 1 and 2 are the action codes that dialog maps to exitCircle and joinCircle.
                dialog("确认要退出圈子吗？", 1);
                break;
            case R.id.mycircle_join:
                dialog("确认要加入圈子吗？", 2);
                break;
            case R.id.my_circle_talk:
                rvg.selected(buttonList.get(0));
                // The discussion list's visibility is what pull to refresh checks to choose which
                // list it reloads.
                llRanking.setVisibility(View.GONE);
                discussion.setVisibility(View.VISIBLE);
                break;
            case R.id.my_circle_ranking:
                rvg.selected(buttonList.get(1));
                llRanking.setVisibility(View.VISIBLE);
                discussion.setVisibility(View.GONE);
                // The ranking list is fetched here only while it is still empty, for example after
                // a failed first request.
                if (rankList.size() == 0)
                    getRankingData(rank_page);
                break;
            case R.id.tv_load_more:
                // The text is hidden and the spinner shown while the next page loads;
                // getRankingData shows the text again only if pages remain.
                if (rank_page < rank_total) {
                    tvLoad.setVisibility(View.GONE);
                    pbInvite.setVisibility(View.VISIBLE);
                    rank_page ++;
                    getRankingData(rank_page);
                }
                break;
            default:
                break;
        }
    }

    /**
     * activity结果回返
     * @param requestCode activity请求码
     * @param resultCode 结果码
     * @param data 结果数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT:
                    // The edit screen returns the updated square in the square extra, which
                    // replaces the local copy.
                    square = (SquareListReturn.Square)data.getSerializableExtra("square");
                    mTitleBar.setTitle(square.getGroup_name());
                    mycircle_name.setText(square.getGroup_name());
                    String introduction = square.getIntro();
                    // Intros over 40 characters are cut to their first 39 plus ···. A 50-character
                    // intro shows 39 characters and the mark, while one of exactly 40 is kept
                    // whole.
                    if (introduction.length() > 40){
                        introduction = introduction.substring(0, 39) + "···";
                    }
                    mycircle_introduction.setText(introduction);
                    if (!StringUtils.isNullOrEmpty(square.getThumb())) {
                        // The thumb is loaded through NativeImageLoader from the path returned in
                        // square; a null bitmap leaves the current avatar in place.
                        NativeImageLoader.getInstance(context).loadNativeImage(square.getThumb(), new NativeImageLoader.NativeImageCallBack() {
                            @Override
                            public void onImageLoader(Bitmap bitmap, String path) {
                                if (bitmap != null) {
                                    avatar.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected String[] getObserverEventType() {
        // Event names this screen is notified of; every case onChange handles has to appear here
        // to be delivered.
        return new String[]{
                "new_post",
                "app_login_success",
                "del_circle",
                "modify_circle",
                "app_login_changed"
        };
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // new_post reloads the first page of posts, a login change or deleted circle closes the
        // screen, a login success reruns initView, and a modified circle refetches the header.
        switch (notifyInfo.getEventType()) {
            case "new_post":
                post_page = 1;
                getPostData(post_page);
                break;
            case "app_login_changed":
            case "del_circle":
                finish();
                break;
            case "app_login_success":
                initView();
                break;
            case "modify_circle":
                getSquareDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Confirm runs exitCircle for action 1 or joinCircle for action 2, and any other action only
     * dismisses; cancel only dismisses.
     */
    protected void dialog(String message, final int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (action) {
                    case 1:
                        exitCircle();
                        break;
                    case 2:
                        joinCircle();
                        break;
                    default:
                        break;
                }
            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void joinCircle() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("group_id", square.getGroup_id());
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.addGroups, param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                ActionReturn actionReturn = (ActionReturn) response;
                // On result 1 the join button gives way to exit, other screens are told through
                // notifyModifyCircle, and the header is refetched so the member count shown is
                // refreshed.
                if (actionReturn.getData().getResult().equals("1")) {
                    mycircle_join.setVisibility(View.GONE);
                    mycircle_exit.setVisibility(View.VISIBLE);
                    NotifyCenterHelper.getInstance().notifyModifyCircle();
                    getSquareDetail();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                showToast(error);
            }
        }));
    }

    private void exitCircle() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", getLoginUserId());
        param.put("group_id", square.getGroup_id());
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.out_group, param, new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object response) {
                ActionReturn actionReturn = (ActionReturn) response;
                // On result 1 other screens are told through notifyDelCircle and this screen
                // closes; any other result changes nothing.
                if (actionReturn.getData().getResult().equals("1")) {
                    NotifyCenterHelper.getInstance().notifyDelCircle();
                    MycircleDetailActivity.this.finish();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                showToast(error);
            }
        }));
    }
}
