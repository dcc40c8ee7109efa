/*
 * Shows circles in two tabs: a paged square list, and the user's own circles split into a launch
 * list and a join list. getSquareData fetches ten circles per page. It replaces the list for page
 * 1 and appends later pages, while the scroll listener asks for the next page as the last row
 * comes into view. page, total and isLoading are shared between them to keep requests in order.
 * getMySquareData fills both own lists from one request. Pull-to-refresh reloads the visible tab,
 * and observed login and circle events either close the screen or reload both tabs.
 */
package com.quatemex.app.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.RadioViewGroup;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.MycircleCirclelistAdapter;
import com.quatemex.app.entity.MySquareListReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子列表
 */
public class MycircleCirclelistActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    private RadioViewGroup rvg;
    @Bind({R.id.tv_square, R.id.tv_my_circle})
    List<TextView> buttonList;
    private List<TextView> textList = new ArrayList<TextView>();
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;
    @Bind(R.id.ll_my)
    LinearLayout mySquare;
    @Bind(R.id.lv_square)
    ListView square;
    @Bind(R.id.lv_my_launch)
    ListView launch;
    @Bind(R.id.lv_my_join)
    ListView join;
    /**
     * These three lists back the three adapters and are indexed by row position in the item click
     * handlers. After a reload, each field points at the list the server returned.
     */
    private List<SquareListReturn.Square> squareList = new ArrayList<SquareListReturn.Square>();
    private List<SquareListReturn.Square> joinList = new ArrayList<SquareListReturn.Square>();
    private List<SquareListReturn.Square> launchList = new ArrayList<SquareListReturn.Square>();
    private MycircleCirclelistAdapter squareAdapter;
    private MycircleCirclelistAdapter launchAdapter;
    private MycircleCirclelistAdapter joinAdapter;
    /**
     * The 1-based square page last asked for, sent as "start" with a limit of 10.
     */
    private int page = 1;
    private boolean isLoading = false;//是否正在加载数据
    /**
     * The page count from the last square reply. It stays 0 until the first reply arrives, so
     * scrolling loads nothing more before then.
     */
    private int total;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_ground);
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.circle));
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mTitleBar.setRightTitle(getString(R.string.circle_create));
        rvg = new RadioViewGroup(this, false);
        // The square tab starts selected, and the getSquareData call at the end of initView loads
        // its first page.
        rvg.selected(buttonList.get(0));
        //控制SwipeRefreshLayout的颜色
        mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //下拉刷新监听
        mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The visible list decides which tab refreshes: the square tab restarts at page 1,
                // and the other tab reloads both own lists.
                if(square.getVisibility()==View.VISIBLE){
                    page = 1;
                    getSquareData();
                }else{
                    getMySquareData();
                }
                mSRLayout.setRefreshing(false);
            }
        });
        // Each ListView gets its own adapter over its own list field; only the last argument
        // differs between them.
        squareAdapter = new MycircleCirclelistAdapter(squareList, MycircleCirclelistActivity.this, 1);
        launchAdapter = new MycircleCirclelistAdapter(launchList, MycircleCirclelistActivity.this, 2);
        joinAdapter = new MycircleCirclelistAdapter(joinList, MycircleCirclelistActivity.this, 3);
        square.setAdapter(squareAdapter);
        launch.setAdapter(launchAdapter);
        join.setAdapter(joinAdapter);
        initListener();
        getSquareData();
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
                // A logged-out user is sent to the login screen instead of the create screen.
                if (StringUtils.isNullOrEmpty(getLoginUserId())) {//未登录
                    LoginActivity.jumpActivityLogin(context);
                } else {
                    startActivity(new Intent(context, MycircleCreateActivity.class));
                }
            }
        });
        buttonList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvg.selected(buttonList.get(0));
                mySquare.setVisibility(View.GONE);
                square.setVisibility(View.VISIBLE);
            }
        });
        buttonList.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNullOrEmpty(getLoginUserId())) {//未登录
                    LoginActivity.jumpActivityLogin(context);
                } else {
                    // The own circles are fetched only while both lists are empty. An account with
                    // no circles in either list therefore asks again on every tap.
                    if (joinList.size() == 0 && launchList.size() == 0) {
                        getMySquareData();
                    }
                    rvg.selected(buttonList.get(1));
                    mySquare.setVisibility(View.VISIBLE);
                    square.setVisibility(View.GONE);
                }
            }
        });

        square.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // my_group is checked before join_group, so a circle with both flags at 1 opens in
                // "launch" mode; a circle with neither opens as "square".
                if (squareList.get(position).getMy_group() == 1) {//我创建的
                    MycircleDetailActivity.jumpActivityMycircleDetail(context, squareList.get(position), "launch");
                } else if (squareList.get(position).getJoin_group() == 1) {//我加入的
                    MycircleDetailActivity.jumpActivityMycircleDetail(context, squareList.get(position), "join");
                } else {
                    MycircleDetailActivity.jumpActivityMycircleDetail(context, squareList.get(position), "square");
                }
            }
        });

        join.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MycircleDetailActivity.jumpActivityMycircleDetail(context, joinList.get(position), "join");
            }
        });

        launch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MycircleDetailActivity.jumpActivityMycircleDetail(context, launchList.get(position), "launch");
            }
        });

        square.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The child count check keeps getChildAt from returning null on an empty list.
                // Because the && short-circuits, getChildAt is only reached with index 0.
                if (square != null && square.getChildCount() > 0) {
                    // 检查是否滚动到最顶部
                    boolean enable = (firstVisibleItem == 0) && (view.getChildAt(firstVisibleItem).getTop() == 0);
                    // Pull-to-refresh is allowed only when the first row sits flush at the top, so
                    // an upward swipe mid-list scrolls the list and does not trigger a refresh.
                    mSRLayout.setEnabled(enable);
                    //判断是否分页请求，是否需要加载更多数据
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoading && total > page) {//最后一条item可见并且不是在获取数据
                        page++;
                        getSquareData();
                    }
                }
            }
        });
    }

    private void getSquareData() {
        // Set before the request and cleared in both callbacks, so exactly one page request can be
        // in flight from scrolling.
        isLoading = true;
        // The reply is taken as the page asked for here, even when page has moved on meanwhile.
        final int start = page;
        Map map = new HashMap<String, String>();
        map.put("user_id", getLoginUserId());
        map.put("start", start+"");
        map.put("limit", "10");
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.groups, map, new VolleyListener(SquareListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                SquareListReturn squareListReturn = (SquareListReturn) object;
                // total is refreshed from every reply, so a change in page count on the server
                // takes effect at the next scroll.
                total = squareListReturn.getData().getTotal_pages();
                if (start == 1) {//下拉刷新数据或者第一次获取数据
                    // The old list object is emptied and the field is then pointed at the returned
                    // list; later pages are appended to that returned list.
                    squareList.clear();// 清除原有的值
                    squareList = squareListReturn.getData().getGroup_list();
                } else {//加载新分页数据
                    squareList.addAll(squareListReturn.getData().getGroup_list());
                }
                squareAdapter.updateData(squareList);
                UiTools.setListViewHeightBasedOnChildren(square, context);
                isLoading = false;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                isLoading = false;
                // A failed later page is asked for again at the next scroll to the end.
                if (start > 1) {
                    // Example: if page 3 fails, page drops back to 2, so the next scroll to the
                    // end asks for page 3 again.
                    page = start - 1;
                }
                showToast(errorMsg);
            }
        }));
    }

    private void getMySquareData() {
        Map map = new HashMap<String, String>();
        map.put("user_id", getLoginUserId());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.myGroups, map, new VolleyListener(MySquareListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                MySquareListReturn squareListReturn = (MySquareListReturn) object;
                // Both fields are replaced by the returned lists, and the row click handlers read
                // these same fields.
                joinList = squareListReturn.getData().getJoin_group();
                launchList = squareListReturn.getData().getMy_group();
                launchAdapter.updateData(launchList);
                joinAdapter.updateData(joinList);
                UiTools.setListViewHeightBasedOnChildren(launch, context);
                UiTools.setListViewHeightBasedOnChildren(join, context);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * 跳转组件
     *
     * @param context 上下文对象
     */
    public static void jumpActivityMycircleCirclelistActivity(Context context) {
        // A static helper so other screens can open this one from just a Context.
        Intent intent = new Intent(context, MycircleCirclelistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // finish does not return here. "app_login_changed" then falls to the default branch of the
        // switch, so no reload starts.
        if (notifyInfo.getEventType().equals("app_login_changed")) {//用户登录或退出时需要finish，重新获取数据
            finish();
        }
        switch (notifyInfo.getEventType()) {
            case "app_login_success":
            case "new_circle":
            case "del_circle":
            case "modify_circle":
                page = 1;
                getSquareData();//登录/发表/删除/修改圈子，重新获取所有圈子数据
                // Both tabs reload because a created, deleted or edited circle can appear in
                // either tab. The square tab starts again from its first page, as a refresh does.
                getMySquareData();
                break;
            default:
                break;
        }
    }

    @Override
    protected String[] getObserverEventType() {//接收用户登录、退出及圈子变化的消息
        // Only these five types reach onChange: four of them reload, and "app_login_changed"
        // closes the screen.
        return new String[]{"app_login_success", "new_circle", "del_circle", "modify_circle", "app_login_changed"};
    }
}
