/*
 * Shows a circle's header, taken from a serialized square passed in the launching intent, and a
 * list of its members fetched from the server. initView fills the header, attaches a MemberAdapter
 * over memberList, sets up pull-to-refresh and makes the first request. On success, getMemberData
 * swaps the server's list into the adapter and resizes the ListView. A login-change event closes
 * the screen.
 */
package com.quatemex.app.ui.circle;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.MemberAdapter;
import com.quatemex.app.entity.RankingListReturn;
import com.quatemex.app.entity.SquareListReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子成员
 */
public class MycircleMemberActivity extends BaseObserverActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.mycircle_member)
    TextView mycircle_member;
    @Bind(R.id.lv_circle_member)
    ListView lv_member;

    @Bind(R.id.mycircle_avatar)
    CircleImageView avatar;
    @Bind(R.id.mycircle_name)
    TextView mycircle_name;
    @Bind(R.id.mycircle_pernum)
    TextView mycircle_num;
    @Bind(R.id.mycircle_birth)
    TextView mycircle_birth;
    @Bind(R.id.mycircle_introduction)
    TextView mycircle_introduction;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRLayout;
    String TAG = null;
    private MemberAdapter memberAdapter;
    /**
     * Replaced wholesale by each successful response rather than appended to.
     */
    private List<RankingListReturn.Rank> memberList = new ArrayList<>();
    private SquareListReturn.Square square;
    private int post_page = 1,rank_page = 1;
    private int rank_total,post_total;

    @Override
    public void initContentView() {
        setContentView(R.layout.circle_member);
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.circle_member));
        mTitleBar.setLeftImageView(R.mipmap.arrow_left);
        mycircle_member.setVisibility(View.GONE);

        Intent intent = getIntent();
        // The intent must carry extras holding a Serializable "square". Without extras, getExtras
        // returns null and this line throws.
        square = ((SquareListReturn.Square) intent.getExtras().getSerializable("square"));
        mycircle_name.setText(square.getGroup_name());
        mycircle_num.setText(square.getGroup_members());
        mycircle_birth.setText(square.getCreated());
        mycircle_introduction.setText(square.getIntro());
        // Loads the circle's thumbnail into the round avatar, passing ic_launcher as the default
        // image.
        RequestManager.getInstance().display(square.getThumb(),avatar,R.drawable.ic_launcher);

        memberAdapter = new MemberAdapter(context,memberList);
        lv_member.setAdapter(memberAdapter);

        mSRLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSRLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped right away while the request is still in flight.
                // The progress shown by getMemberData covers the wait instead.
                getMemberData();
                mSRLayout.setRefreshing(false);
            }
        });

        getMemberData();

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
    }

    /**
     * 列出加入本圈子的用户列表(成员列表)
     */
    private void getMemberData() {
        Map<String,String> param = new HashMap<>();
        param.put("group_id", square.getGroup_id());
        // The window is fixed at start 1 and limit 10. Every load, a refresh included, asks for
        // the same first batch, so the list never grows past what that batch returns.
        param.put("start","1");
        param.put("limit","10");
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.groupMembers, param,
                new VolleyListener(RankingListReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                RankingListReturn rankingListReturn = (RankingListReturn) object;
                rank_total = rankingListReturn.getData().getTotal_pages();
                // The returned list replaces memberList and goes to the adapter, so a refresh
                // shows the latest batch rather than duplicating rows.
                memberList = rankingListReturn.getData().getMember_list();
                memberAdapter.updateData(memberList);
                // Runs after the adapter update so the height it computes reflects the new rows.
                UiTools.setListViewHeightBasedOnChildren(lv_member,context);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure hides the progress and shows the server's message. The list keeps
                // whatever it showed before.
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
