/*
 * Sport screen that shows today's steps and the coins derived from them, the friend ranking from
 * the "sport" extra, the user's circles and a gift image pager. initView arranges the views by
 * login state, schedules an hourly alarm for AlarmReceiver and uploads the step count once.
 * onChange, driven by the observer base class, handles login events and step updates. The static
 * active flag tracks whether the screen is started.
 */
package com.quatemex.app.ui.sport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.MycircleCirclelistAdapter;
import com.quatemex.app.entity.MySquareListReturn;
import com.quatemex.app.entity.SportListReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.ui.Index;
import com.quatemex.app.ui.WebviewActivity;
import com.quatemex.app.ui.login.LoginActivity;
import com.quatemex.app.view.custompopwin.ImageViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportDetailActivity extends BaseObserverActivity {

    /**
     * Static, so it is shared by every instance; it is true between onStart and onStop.
     */
    static boolean active = false;

    @Bind(R.id.title_bar) TitleBar titleBar;
    @Bind(R.id.tv_step)   TextView tvStep;
    @Bind(R.id.tv_today_coin) TextView tvToday;
    @Bind(R.id.tv_total_coin) TextView tvTotalCoin;

    @Bind(R.id.iv_gift_next) ImageView ivGiftNext;
    @Bind(R.id.tv_no_login) TextView tvNoLogin;
    @Bind(R.id.rl_friend_ranking)
    RelativeLayout rlFriend;
    @Bind(R.id.ll_friend_ranking) LinearLayout llFriend;
    @Bind(R.id.tv_num) TextView tvNum;
    @Bind(R.id.tv_total) TextView tvTotal;
    @Bind(R.id.lv_my_circle) ListView lvCircle;
    @Bind(R.id.ll_circle_login)  LinearLayout llLogin;
    @Bind(R.id.iv_gift_thumb) ImageViewPager spvGift;

    private SportListReturn.Sport sport;
    private MycircleCirclelistAdapter adapter;
    /**
     * Backs the circle adapter. getMySquareData appends to it without clearing it first.
     */
    private List<SquareListReturn.Square> list = new ArrayList<SquareListReturn.Square>();

    @Override
    public void initContentView() {
        setContentView(R.layout.act_sport_detail);
    }

    @Override
    public void initView() {
        /*初始化 title*/
        titleBar.setTitle("运动");
        titleBar.setRightTitle("积分规则");
        titleBar.setLeftImageView(R.mipmap.arrow_left);

        adapter = new MycircleCirclelistAdapter(list,context,2);

        // Callers must pass a "sport" extra, since sport is dereferenced below without a null
        // check.
        sport = (SportListReturn.Sport) getIntent().getSerializableExtra("sport");

        lvCircle.setAdapter(adapter);
        // Logged out: the ranking and circle list are hidden and the login prompts shown. Logged
        // in: the reverse, and the circles are fetched.
        if(StringUtils.isNullOrEmpty(getLoginUserId())){//没有登录 显示未登录
            llFriend.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
            lvCircle.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }else {//已经登录 显示排行榜信息
            llFriend.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.GONE);
            lvCircle.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);

            getMySquareData();
        }

        // Coins follow the step count. Below 1000 steps it shows 0; otherwise it is integer
        // steps/10, so 999 gives 0, 1000 gives 100 and 1523 gives 152.
        tvStep.setText(Index.total_step+"");
        if(Index.total_step<1000) {
            tvToday.setText("0");
        }else {
            tvToday.setText(Index.total_step/10+"");
        }
        // Rank, friend count and total coins are set only when friend info exists; otherwise those
        // views keep their layout text.
        if(null!=sport.getFriend_info()){
            tvNum.setText(sport.getFriend_info().getMy_rank());
            tvTotal.setText(sport.getFriend_info().getTotal_friends()+"人");
            tvTotalCoin.setText(sport.getTotal_coins());
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent gets its extras
        // replaced by the latest user id. setRepeating with the same PendingIntent replaces the
        // earlier alarm, so reopening the screen does not stack alarms. ELAPSED_REALTIME fires now
        // and then hourly without waking the device.
        Intent intent = new Intent(this,AlarmReceiver.class);
        intent.putExtra("id",getLoginUserId());
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HOUR,sender);

        initListener();

        //上传步数
        Map<String,String> param = new HashMap<String,String>();
        // One immediate upload with the same parameters AlarmReceiver sends, so the server gets
        // the count without waiting for the first alarm. The user id may be empty when logged out.
        param.put("user_id",getLoginUserId());
        param.put("steps",StepDetector.CURRENT_STEP+"");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.addSteps, param,
                new VolleyListener(ActionReturn.class,
                        new VolleyListener.VolleyJsonCallBack() {
                            @Override
                            public void onResponse(Object object) {

                            }

                            @Override
                            public void onError(int errorType, String error) {
                                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                            }
                        }));

        // The local list shadows the field. There are five pages: 0 and 4 show the gift thumb,
        // while 1, 2 and 3 show s1_0, s1_2 and s1_1 in that order.
        List<View> list = new ArrayList<>();
        for (int i=0;i<5;i++){
            ImageView v = new ImageView(context);
            if(i==1){
                v.setImageResource(R.mipmap.s1_0);
            }else if(i==3){
                v.setImageResource(R.mipmap.s1_1);
            }else if(i==2){
                v.setImageResource(R.mipmap.s1_2);
            }else {
                v.setImageResource(R.mipmap.ic_gift_thumb);
            }

            list.add(v);
        }
        spvGift.setViewPagerViews(list);
    }

    /**
     * Marks the screen as started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    /**
     * Marks the screen as stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    /**
     * Four views share this handler; it opens login only when no user id is stored.
     */
    @OnClick({R.id.tv_no_login,R.id.tv_login,R.id.ll_circle_login,R.id.iv_xiaohong})
    public void loginClick(){
        if(StringUtils.isNullOrEmpty(getLoginUserId())){
            LoginActivity.jumpActivityLogin(context);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        /*返回*/
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The rules page is opened with only a "title" extra.
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("title","积分规则");
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // finish() does not return from this method, so the bundle checks below still run for this
        // event.
        if(notifyInfo.getEventType().equals("app_login_changed")){
            finish();
        }

        // A bundle means a step update. "step" is parsed with Integer.valueOf, which throws on
        // text that is not a number. It then gets the same rule as above, so 2500 steps shows 250
        // coins.
        Bundle bundle = notifyInfo.getBundle();
        if(bundle!=null) {
            int step = Integer.valueOf(bundle.getString("step"));
            tvStep.setText(step+"");
            if(step < 1000) {
                tvToday.setText("0");
            }else {
                tvToday.setText(step/10+"");
            }
        }else {
            // No bundle is taken as a login success. tvNoLogin's visibility serves as the
            // logged-out marker, so the circles load once and the marker is hidden.
            if(tvNoLogin.getVisibility() == View.VISIBLE) {//登陆成功
                getMySquareData();
                tvNoLogin.setVisibility(View.GONE);
                llFriend.setVisibility(View.VISIBLE);
            }
        }
    }

    /*请求我的圈子列表*/
    private void getMySquareData(){
        // Shows progress and requests the user's groups. On success it appends the joined groups
        // and then the owned groups to list, refreshes the adapter, hides the login prompt,
        // resizes lvCircle through UiTools and shows it. On error it hides progress and toasts the
        // message.
        Map<String,String> param = new HashMap<String,String>();
        param.put("user_id",getLoginUserId());
        showProgress("");
        NetCenter.sendVolleyRequestWithEncode(Api.Circle.myGroups,param,
                new VolleyListener(MySquareListReturn.class,
                                               new VolleyListener.VolleyJsonCallBack() {
                                                   @Override
                                                   public void onResponse(Object object) {
                            hideProgress();
                            MySquareListReturn squareListReturn = (MySquareListReturn) object;
                            list.addAll(squareListReturn.getData().getJoin_group());
                            list.addAll(squareListReturn.getData().getMy_group());
                            adapter.updateData(list);
                            llLogin.setVisibility(View.GONE);
                            UiTools.setListViewHeightBasedOnChildren(lvCircle,context);
                            lvCircle.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(int errorType, String error) {
                            hideProgress();
                            showToast(error);
                        }
            }));
    }

    /**
     * Login success, step updates and login changes all go to onChange, which tells them apart by
     * bundle and event type.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_success","new_step","app_login_changed"};
    }
}
