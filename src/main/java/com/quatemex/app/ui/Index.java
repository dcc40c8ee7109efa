/*
 * Home screen activity that shows a title bar with the user's avatar and two text links, and a
 * three-page pager of sports, farming and electric layouts. It also feeds a live step count and
 * keeps the chat connection. initView wires everything up. A background thread polls the shared
 * step counter and posts message 1 to a handler, and the handler calls countStep to copy
 * StepDetector.CURRENT_STEP into the static total_step. Before the step service starts, the saved
 * date and step count restore or reset the counter for today. Observer events refresh the avatar
 * or react to login changes, and a chat connection listener is added in initView and removed in
 * onDestroy.
 */
package com.quatemex.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.library.App;
import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomRegionDao;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.NetUtils;
import cn.lorvitro.library.utils.PixelUtil;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseController;
import com.quatemex.app.R;
import com.quatemex.app.adapter.HomePagerAdapter;
import com.quatemex.app.ui.chat.FriendListActivity;
import com.quatemex.app.ui.circle.MycircleCirclelistActivity;
import com.quatemex.app.ui.growland.LandIndexActivity;
import com.quatemex.app.ui.home.ElectricLayout;
import com.quatemex.app.ui.home.FarmingLayout;
import com.quatemex.app.ui.home.SportsLayout;
import com.quatemex.app.ui.login.LoginActivity;
import com.quatemex.app.ui.person.UserDetailActivity;
import com.quatemex.app.ui.sport.SportListActivity;
import com.quatemex.app.ui.sport.StepCounterService;
import com.quatemex.app.ui.sport.StepDetector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"deprecation", "unused"})
public class Index extends BaseObserverActivity {

    private int playingDirection = 0;
    private boolean play = false;

    private static int type = 0;

    private List<RelativeLayout> listViews;
    private CircleImageView avatar;
    private Handler handler;
    private Thread thread;
    // Built together with the activity so that the same instance can be added in initView and
    // removed in onDestroy; removing a different instance would leave this one registered.
    private MyConnectionListener connectionListener = new MyConnectionListener();
    private SharedPreferencePersonUtil sp;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    // Inflated title-bar right view that holds both text links, title_left and title_right.
    LinearLayout center;
    private TextView tvCircle;
    private TextView tvFriend;

    private ImageView nextSports;
    private ImageView nextFarming;
    private ImageView nextElectric;
    private ElectricLayout electric;
    private SportsLayout sports;
    private FarmingLayout farming;
    // Public and static, so other classes can read the latest count without an Index instance; it
    // is written only by countStep on the thread the handler runs on.
    public static int total_step = 0;

    @Override
    public void initContentView() {
        // The chat UI controller is initialised before the layout is inflated.
        EaseController.getInstance().init(context);
        setContentView(R.layout.index);
    }

    @Override
    public void initView() {
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        titleBar.setLeftImageView(R.mipmap.grod_head);
        avatar = new CircleImageView(context);
        sp = new SharedPreferencePersonUtil(context);
        // With a stored avatar URL the image is loaded with grod_head as the default and sized to
        // a 37dp square; without one the default image is shown and no size is set.
        if (!StringUtils.isNullOrEmpty(sp.getPersonUserAvatar())) {
            RequestManager.getInstance().display(sp.getPersonUserAvatar(), avatar, R.mipmap.grod_head);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PixelUtil.dp2px(37), PixelUtil.dp2px(37));
            avatar.setLayoutParams(params);
        } else {
            avatar.setImageResource(R.mipmap.grod_head);
        }
        titleBar.setLeftView(avatar);
        // Inflated with a null parent, so layout attributes on the XML root are not applied until
        // setRightView adds it.
        center = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_selected_title_bar, null);
        titleBar.setRightView(center);
        tvCircle = (TextView) center.findViewById(R.id.title_right);
        tvFriend = (TextView) center.findViewById(R.id.title_left);
        listViews = new ArrayList<>();
        electric = new ElectricLayout(context);
        sports = new SportsLayout(context);
        farming = new FarmingLayout(context);
        // Adding in this order puts sports at page 0, farming at 1 and electric at 2, so
        // setCurrentItem(0) opens on sports.
        listViews.add(sports);
        listViews.add(farming);
        listViews.add(electric);
        viewPager.setAdapter(new HomePagerAdapter(listViews, true));
        viewPager.setCurrentItem(0);
        viewPager.setFadingEdgeLength(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == listViews.size() - 1) {
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A Handler built without a Looper attaches to the looper of the thread running initView,
        // so handleMessage, and with it countStep, runs there and not on the polling thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    countStep();
                }
            }
        };
        // Runs before the saved-step restore below, so the restored value only reaches total_step
        // on a later handler tick.
        countStep();
        // The null check stops a second polling thread from starting if initView runs again on the
        // same instance.
        if(thread==null){
            thread=new Thread(){
                @Override
                public void run() {
                    super.run();
                    int temp=0;
                    // The thread polls every 300ms until onDestroy interrupts it.
                    while (true){
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            // Returning here is the loop's only exit, so an interrupt while
                            // sleeping is what ends the thread.
                            return;
                        }
                        // While RUNNING is set a message is sent every tick, whether or not the count
                        // changed.
                        if(StepCounterService.RUNNING){
                            if(temp!= StepDetector.CURRENT_STEP){
                                temp= StepDetector.CURRENT_STEP;
                            }
                            // The value 1 matches the what==1 check in the handler.
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            };
            thread.start();
        }
        // Only built here; it is started further down, once CURRENT_STEP has been set for today.
        Intent service = new Intent(context,
                StepCounterService.class);

        Calendar cal = Calendar.getInstance();
        int h = cal.get(Calendar.HOUR);// 小时
        int m = cal.get(Calendar.MINUTE);// 分
        int s = cal.get(Calendar.SECOND);// 秒
        String time =StepCounterService.today();
        String oldTime=new SharedPreferencePersonUtil(context).getDate();
        int step=Integer.valueOf(new SharedPreferencePersonUtil(context).getStep());
        // On the same day the larger count is kept: saved 500 with 320 in memory gives 500, while
        // saved 200 with 320 in memory leaves 320. On a new day the counter goes back to 0.
        if(time.equals(oldTime)){
            if(step> StepDetector.CURRENT_STEP){
                StepDetector.CURRENT_STEP=step;
            }else{
                int temp= StepDetector.CURRENT_STEP;
            }
        }else{
            StepDetector.CURRENT_STEP=0;
        }

        startService(service);
        // With no network (type -1) a toast says so; the taps get their handlers either way.
        if (NetUtils.getConnectedType(context) == -1) {
            showToast("请查看网络链接");
        }
        initListener();
        // Chat login is tried only when the SDK is not already logged in and a local user id
        // exists. The chat user name is the id with a fixed prefix, and the password comes from
        // preferences.
        if (!EMChat.getInstance().isLoggedIn() && !StringUtils.isNullOrEmpty(getLoginUserId())) {
            EMChatManager.getInstance().login("ixln" + getLoginUserId(), sp.getPersonPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i, final String s) {
                    // Progress text is shown through runOnUiThread because the callback is not
                    // guaranteed to arrive on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(s);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // title_left opens the friend list and title_right opens the circle list.
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FriendListActivity.class));
            }
        });
        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MycircleCirclelistActivity.jumpActivityMycircleCirclelistActivity(context);
            }
        });
        // Tapping the avatar opens login with request code 1 when no user id is stored, and the
        // user detail screen otherwise.
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNullOrEmpty(getLoginUserId()))
                    LoginActivity.jumpActivityLogin(context, 1);
                else
                    startActivity(new Intent(context, UserDetailActivity.class));
            }
        });
        // One listener is shared by all three pages and dispatches on the clicked view's id. A
        // page navigates only if its id is next_farming or next_sports; any other id falls through
        // and does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.next_farming:
                        startActivity(new Intent(context, LandIndexActivity.class));
                        break;
                    case R.id.next_sports:
                        startActivity(new Intent(context,SportListActivity.class));
                        break;
                }
            }
        };
        sports.setOnClickListener(listener);
        farming.setOnClickListener(listener);
        electric.setOnClickListener(listener);
    }

    // Called once from initView and then on every handler message; it reads the static counter, so
    // it needs no arguments.
    private void countStep(){
        if ( StepDetector.CURRENT_STEP % 2 == 0 ) {
            total_step = StepDetector.CURRENT_STEP ;
        } else {
            total_step = StepDetector.CURRENT_STEP  + 1 ;
        }
        // The last assignment wins, so total_step always ends equal to CURRENT_STEP.
        total_step = StepDetector.CURRENT_STEP ;
    }
    @Override
    protected void onStop() {
        super.onStop();

        type = 0;
    }

    @Override
    protected void onDestroy() {
        // Interrupting the thread makes its sleep throw and the loop return. The listener is
        // removed before the base teardown so that no callback reaches a finished activity.
        thread.interrupt();
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    // Receives only the three event types listed by getObserverEventType; any other type matches
    // no case and is ignored.
    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        LinearLayout.LayoutParams params;
        switch (notifyInfo.getEventType()) {
            case "modify_success":
                // 37dp, as initView sets it.
                params = new LinearLayout.LayoutParams(PixelUtil.dp2px(37), PixelUtil.dp2px(37));
                RequestManager.getInstance().display(sp.getPersonUserAvatar(), avatar, R.mipmap.grod_head);
                avatar.setLayoutParams(params);
                break;
            case "app_login_changed":
                avatar.setImageResource(R.mipmap.grod_head);
                // With a bundle attached, every other activity is finished before login opens;
                // without one, only the avatar is reset.
                if (notifyInfo.getBundle() != null) {
                    AppManager.getAppManager().finishOthersActivity(Index.class);
                    LoginActivity.jumpActivityLogin(this);
                }
                break;
            case "app_login_success":
                // The avatar is reloaded only when a URL is stored; otherwise it keeps the default
                // set by app_login_changed or initView.
                if (!StringUtils.isNullOrEmpty(sp.getPersonUserAvatar())) {
                    params = new LinearLayout.LayoutParams(PixelUtil.dp2px(37), PixelUtil.dp2px(37));
                    RequestManager.getInstance().display(sp.getPersonUserAvatar(), avatar, R.mipmap.grod_head);
                    avatar.setLayoutParams(params);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("ids", "resume id:" + sp.getPersonUserId());
    }

    @Override
    protected String[] getObserverEventType() {
        // These strings must match the case labels in onChange, or an event either goes
        // undelivered or is received and ignored.
        return new String[]{"app_login_success", "app_login_changed", "modify_success"};
    }

    // Chat SDK connection callbacks; each one posts its work to the UI thread before touching
    // views or showing a toast.
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            // Posted to the UI thread, as onDisconnected is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-enables root, undoing the disable set in onDisconnected when the network
                    // was lost.
                    root.setEnabled(true);
                }
            });
        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Codes are checked in this order; the -1023 branch takes no action, and the
                    // network check runs only for other codes.
                    if(error==-1023){
                    }else if(error==-1014){
                        // account signed in elsewhere: drop the local user data
                        showToast("您的帐号在其他设备登录");
                        sp.clearUserInfo();
                        // Besides the preferences, the global info object and the user and region
                        // tables are cleared, then every activity except Index is finished.
                        App.getInstance().info=null;
                        CustomUserDao.getInstance().deleteAll();
                        CustomRegionDao.getInstance().deleteAll();
                        AppManager.getAppManager().finishOthersActivity(Index.class);
                    }else if (!com.easemob.util.NetUtils.hasNetwork(Index.this)) {
                        showToast("当前网络不可用，请检查网络设置");
                        // Root stays disabled until onConnected enables it again.
                        root.setEnabled(false);
                    }
                }
            });
        }
    }
}
