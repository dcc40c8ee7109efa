/*
 * Shows the logged-in user's friends in a pull-to-refresh list. getFriendList posts the user id to
 * the friend-list endpoint behind a progress indicator. On success it replaces the list, refreshes
 * the adapter, writes each friend's id, avatar and name to the local user store and shows the
 * friend total; on failure it hides the progress and toasts the error. The list field is read
 * again by the item click handler to open a chat. Observed "new_friend" events reload the list,
 * and "app_login_changed" closes the screen.
 */
package com.quatemex.app.ui.chat;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.FriendAdapter;
import com.quatemex.app.entity.FriendListReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_friend_num)
    TextView tvNum;
    @Bind(R.id.lv_friend)
    ListView lvFriend;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;
    /**
     * Replaced by the server's list on each successful load, and indexed by row position when a
     * friend is tapped, so it must match what the adapter shows.
     */
    private List<FriendListReturn.Friend> list = new ArrayList<>();
    private FriendAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_friend_list);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageView(R.mipmap.arrow_left);
        titleBar.setTitle(getString(R.string.circle_myfriend));
        titleBar.setRightTitle("消息");
        // The adapter is created before the first getFriendList call, because onResponse calls
        // adapter.update and needs it to exist.
        adapter = new FriendAdapter(context, list);
        lvFriend.setAdapter(adapter);
        //控制SwipeRefreshLayout的颜色
        mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //下拉刷新监听
        mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; showProgress inside getFriendList shows
                // the loading state instead.
                mSRLayout.setRefreshing(false);
                getFriendList();
            }
        });
        getFriendList();
        initListener();
    }

    private void getFriendList() {
        Map map = new HashMap<String, String>();
        // An empty or null login id is still sent as is, because this method has no login check.
        map.put("user_id", getLoginUserId());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.friendList, map, new VolleyListener(FriendListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                FriendListReturn friendListReturn = (FriendListReturn) object;
                // The field is pointed at the returned list rather than copied into, and the same
                // object is then handed to the adapter.
                list = friendListReturn.getData().getFriend_list();
                adapter.update(list);
                CustomUserDao customUserDao = CustomUserDao.getInstance();
                for (int i = 0; i < list.size(); i++) {
                    User user = new User();
                    long id = StringUtils.toLong(list.get(i).getUser_id());
                    user.setUser_id(id);
                    user.setAvatar(list.get(i).getAvatar());
                    user.setUser_name(list.get(i).getName());
                    // This upsert keeps one local record per friend id: a known id is updated with
                    // the fresh avatar and name, and an unknown one is added.
                    if (customUserDao.hasKey(id)) {
                        customUserDao.updateUser(user);
                    } else {
                        customUserDao.addData(user);
                    }
                }

                // This runs after adapter.update, so the height helper works from the new rows.
                UiTools.setListViewHeightBasedOnChildren(lvFriend, context);
                tvNum.setText(friendListReturn.getData().getTotal_friend());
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
        // The base listener setup runs first; this method then adds the title bar and row
        // handlers.
        super.initListener();
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendListActivity.this, ConvercationActivity.class));
            }
        });
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's user id is read from the list field, with a fixed prefix added,
                // and passed as the "userId" extra to ChatActivity.
                startActivity(new Intent(FriendListActivity.this, ChatActivity.class).putExtra("userId", "ixln"+list.get(position).getUser_id()));
            }
        });
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // The return keeps a closing screen from starting another request.
        if (notifyInfo.getEventType().equals("app_login_changed")) {//用户登录或退出时需要finish，重新获取数据
            finish();
            return;
        }
        // A new friend reloads the list.
        getFriendList();
    }

    @Override
    protected String[] getObserverEventType() {
        // Only these two event types reach onChange; any event other than "app_login_changed"
        // reloads the list.
        return new String[]{"new_friend", "app_login_changed"};
    }
}
