/*
 * Shows the news list for one land, fetched ten items per page, with pull-to-refresh and loading
 * on scroll. getBroadcastData's callback replaces the list for page 1 and appends later pages. The
 * scroll listener allows the refresh gesture only at the very top, and at the end of the list it
 * asks for the next page while page is below total. The fields page, total and isLoading are
 * shared between the listener and the callbacks.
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
import com.quatemex.app.adapter.LandBroadcastAdapter;
import com.quatemex.app.entity.RealViewListReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandBroadcastActivity extends BaseObserverActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;
    @Bind(R.id.lv_real_view)
    ListView lvBroadcast;
    private LandBroadcastAdapter adapter;

    /**
     * True while a request is in flight, so the scroll listener asks for no further page until it
     * ends.
     */
    private boolean isLoading = false;
    private List<RealViewListReturn.RealView> list = new ArrayList<>();
    private String id;
    /**
     * Last page requested, starting at 1; it grows by one on each scroll to the end and goes back
     * to 1 on refresh.
     */
    private int page = 1;
    /**
     * Total page count from the last response; it is 0 before any response, so no further page is
     * requested until one arrives.
     */
    private int total;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_real_view);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // id stays null when the intent has no extras; either way it is sent as land_id.
            id = bundle.getString("id");
        }

        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle(getString(R.string.broadcast));

        mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1, whose response replaces the list; the spinner
                // is hidden at once rather than when the data arrives.
                page = 1;
                getBroadcastData(page);
                mSRLayout.setRefreshing(false);
            }
        });

        getBroadcastData(page);
        adapter = new LandBroadcastAdapter(context, list);
        lvBroadcast.setAdapter(adapter);

        initListener();
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request was made
     * for, for example 3, even if a refresh has since set the field back to 1.
     */
    private void getBroadcastData(final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("land_id", id);
        param.put("start", page + "");
        param.put("limit", "10");
        showProgress("");
        isLoading = true;
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.landNews, param, new VolleyListener(
                RealViewListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                isLoading = false;
                RealViewListReturn realViewListReturn = (RealViewListReturn) object;

                // For example, with total 3 and page 2, one more scroll to the end requests page
                // 3, and after that no further requests are made.
                total = realViewListReturn.getData().getTotal_page();

                if (page == 1) {
                    list.clear();
                    list = realViewListReturn.getData().getNews_list();
                } else {
                    list.addAll(realViewListReturn.getData().getNews_list());
                }

                adapter.updateData(list);
                UiTools.setListViewHeightBasedOnChildren(lvBroadcast, context);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
                isLoading = false;
                // A failed later page is asked for again at the next scroll to the end.
                if (page > 1) {
                    LandBroadcastActivity.this.page = page - 1;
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
            public void onClick(View v) {
                finish();
            }
        });

        lvBroadcast.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (lvBroadcast != null && lvBroadcast.getChildCount() > 0) {
                    // Refresh is allowed only when the first item is showing and its top sits
                    // exactly at the list's top edge.
                    boolean enable = (firstVisibleItem == 0) &&
                            (view.getChildAt(firstVisibleItem).getTop() == 0);
                    mSRLayout.setEnabled(enable);
                    //滚到底部加载，page < total_page，分页加载
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!isLoading) && (page < total)) {
                        page++;
                        getBroadcastData(page);
                    }
                }
            }
        });
    }


    //接口回调事件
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
