/*
 * Shows a paged list of photos for one land plot, loaded from the server ten at a time. initView
 * reads the plot id from the intent extras, sets up the title bar and pull-to-refresh, requests
 * page 1 and attaches the adapter. initListener wires the back button and a scroll listener that
 * requests the next page once the last row is on screen. The fields page, total and isLoading are
 * shared by these paths: a request sets isLoading, its response or error clears it, and total from
 * each response caps how far page can grow. The screen closes on the "app_login_changed" event.
 */
package com.quatemex.app.ui.growland;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.LandRealViewAdapter;
import com.quatemex.app.entity.RealViewListReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*地块实拍图*/
public class LandRealviewActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;
    @Bind(R.id.lv_real_view)
    ListView lvRealview;
    /**
     * Rows behind the adapter; a page-1 response replaces this reference with the returned list,
     * and later pages append to it.
     */
    private List<RealViewListReturn.RealView> list = new ArrayList<>();

    private LandRealViewAdapter adapter;
    private String id;
    /**
     * Reset to 1 by pull-to-refresh, raised by the scroll listener, and lowered again when a later
     * page fails.
     */
    private int page = 1;//下拉页数
    /**
     * Stays 0 until the first response arrives, so page < total is false and the scroll listener
     * asks for no further pages before then.
     */
    private int total;//总页数
    /**
     * The scroll listener keeps firing while the end of the list is visible; this flag stops it
     * from sending a second request while one is in flight.
     */
    private boolean isLoading = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_real_view);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are no extras, id stays null and is sent as land_id unchanged.
            id = bundle.getString("id");
        }

        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle(getString(R.string.real_view));
        mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //下拉刷新
        mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 makes the response replace the rows instead of appending
                // to them.
                page = 1;
                getRealViewData(page);
                mSRLayout.setRefreshing(false);
            }
        });
        getRealViewData(page);
        adapter = new LandRealViewAdapter(context, list);
        lvRealview.setAdapter(adapter);

        initListener();
    }


    /**
     * The page parameter shadows the field, and the callbacks use this captured value to choose
     * between replacing and appending. For example, page 3 sends start=3 and limit=10.
     */
    private void getRealViewData(final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("land_id", id);
        param.put("start", page + "");
        param.put("limit", "10");

        isLoading = true;
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.landImgs, param, new VolleyListener(RealViewListReturn.class, new VolleyListener.VolleyJsonCallBack() {

            @Override
            public void onResponse(Object object) {
                hideProgress();
                isLoading = false;
                RealViewListReturn realViewListReturn = (RealViewListReturn) object;
                // Updated on every successful response, so a refresh can change how many pages
                // remain.
                total = realViewListReturn.getData().getTotal_page();
                if (page == 1 ) {
                    list.clear();
                    list =realViewListReturn.getData().getImg_list();
                } else {
                    list.addAll(realViewListReturn.getData().getImg_list());
                }
                adapter.updateData(list);
                // Sets the list's height from its current children so that every loaded row gets
                // space.
                UiTools.setListViewHeightBasedOnChildren(lvRealview, context);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                isLoading = false;
                // A failed later page is asked for again at the next scroll to the end.
                if (page > 1) {
                    // For example, if page 3 fails, the field goes back to 2, so the next scroll
                    // to the end requests page 3 again.
                    LandRealviewActivity.this.page = page - 1;
                }
                showToast(errorMsg);
            }
        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lvRealview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The check below reads getChildAt, which needs at least one laid-out child.
                if (lvRealview != null && lvRealview.getChildCount() > 0) {
                    // 当ListViewScrollView的第一项位于ListView的最上端时，此时再往下滑，让SwipeRefreshLayout获取焦点并显示在界面上
                    boolean enable = (firstVisibleItem == 0) && (view.getChildAt(firstVisibleItem).getTop() == 0);
                    mSRLayout.setEnabled(enable);
                    // This is true when the last loaded row is visible. For example, with 10 rows,
                    // firstVisibleItem 4 and 6 visible rows, 4 + 6 == 10, so page 2 is requested
                    // if nothing is loading and page < total.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (!isLoading) {
                            if (page < total) {
                                page++;
                                getRealViewData(page);
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Any login change closes this screen.
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_changed"};
    }

}
