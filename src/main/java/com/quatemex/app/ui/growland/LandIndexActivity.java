/*
 * Shows the first ten lands in a list, and tapping a land opens LandDetailActivity;
 * pull-to-refresh reloads the same first page. initView sets up the title, adapter and refresh
 * gesture, requests the data and then wires the listeners. Each successful response replaces
 * landList, feeds it to the adapter and reveals the more text. A login change event closes the
 * screen.
 */
package com.quatemex.app.ui.growland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.LandAdapter;
import com.quatemex.app.entity.LandListReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandIndexActivity extends BaseObserverActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;

    @Bind(R.id.lv_land)
    ListView lv_land;

    @Bind(R.id.tv_more)
    TextView tvMore;

    private LandAdapter landAdapter;

    /**
     * Holds the lands from the latest response; it starts empty so the adapter has a list before
     * the first reply.
     */
    private List<LandListReturn.Land> landList = new ArrayList<>();
    private LandListReturn.Land land;

    @Override
    public void initContentView() {
        setContentView(R.layout.land_index);
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.love_farming));
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);

        landAdapter = new LandAdapter(context, landList);
        lv_land.setAdapter(landAdapter);

        mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the same first page; the spinner is turned off at once, not
                // when the reply arrives.
                getLandData();
                mSRLayout.setRefreshing(false);
            }
        });

        getLandData();
        initListener();
    }

    @Override
    public void initListener() {
        // The back arrow in the title bar closes the screen.
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_land.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen Land is passed whole as a Serializable extra under the key land.
                Intent intent = new Intent(context, LandDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the current landList, which each response replaces.
                bundle.putSerializable("land", landList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getLandData() {
        Map<String, String> param = new HashMap<>();
        // Always page 1 with a limit of 10; this screen never requests later pages.
        param.put("start", "1");
        param.put("limit", "10");
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.landList, param, new VolleyListener(
                        LandListReturn.class, new VolleyListener.VolleyJsonCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        hideProgress();
                        LandListReturn landListReturn = (LandListReturn) object;
                        landList = landListReturn.getData().getLand_list();

                        landAdapter.updateData(landList);
                        // The more text is made visible only here, after a successful response.
                        tvMore.setVisibility(View.VISIBLE);
                        UiTools.setListViewHeightBasedOnChildren(lv_land, context);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the list keeps whatever it showed before, and only the error
                        // message appears.
                        hideProgress();
                        showToast(errorMsg);
                    }
                })
        );
    }

    //接口回调事件
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // Any notification delivered here closes the screen.
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        // The only event type named here is the login change, which leads to onChange.
        return new String[]{
                "app_login_changed"
        };
    }
}
