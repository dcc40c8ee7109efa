/*
 * Shows a single row of the user's sport summary and opens SportDetailActivity with that row on
 * tap. getSportList builds the row: an empty SportListReturn.Sport when nobody is logged in,
 * otherwise the data from the sportlist request. Step events write the new count into
 * Index.total_step and redraw, and login events reload the row.
 */
package com.quatemex.app.ui.sport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.R;
import com.quatemex.app.adapter.SportListAdapter;
import com.quatemex.app.app.Api;
import com.quatemex.app.entity.SportListReturn;
import com.quatemex.app.ui.Index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My sports: today's steps and points, my points and my rank among friends; the row opens
 * SportDetailActivity.
 */
public class SportListActivity extends BaseObserverActivity {

    private TitleBar titleBar;
    private ListView lvSport;
    /**
     * Replaced by a new list on each load; the click listener reads this field, so taps follow the
     * latest data.
     */
    private List<SportListReturn.Sport> list = new ArrayList<>();
    private SportListAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_sport_list);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        lvSport = (ListView) findViewById(R.id.lv_sport);
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle("运动");
        // The adapter must exist before getSportList runs, because the logged-out path updates it
        // at once.
        adapter = new SportListAdapter(list, context);
        lvSport.setAdapter(adapter);
        getSportList();
        initListener();
    }

    private void getSportList() {
        // A fresh list on each load, so a reload after a login event replaces the row instead of
        // adding a second one.
        list = new ArrayList<>();
        // Logged out, the row shows only today's steps, and the detail offers the login.
        if (StringUtils.isNullOrEmpty(getLoginUserId())) {
            list.add(new SportListReturn.Sport());
            adapter.updateData(list);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getLoginUserId());
        // The progress indicator is hidden again in both callbacks.
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.sportlist, map, new VolleyListener(SportListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                // The answer's data object itself is the single row.
                list.add(((SportListReturn) object).getData());
                adapter.updateData(list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideProgress();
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
        lvSport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Sport row itself is passed as the "sport" extra.
                startActivity(new Intent(context, SportDetailActivity.class).putExtra("sport", list.get(position)));
            }
        });
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        if (notifyInfo.getEventType().equals("new_step")) {
            // the rows read Index.total_step, which Index's poll may not have updated yet
            Index.total_step = Integer.valueOf(notifyInfo.getBundle().getString("step"));
            // The row is only redrawn; no request is sent.
            adapter.notifyDataSetChanged();
        } else {
            // A login success or a login change reloads the row for the current login state.
            getSportList();
        }
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"new_step", "app_login_success", "app_login_changed"};
    }
}
