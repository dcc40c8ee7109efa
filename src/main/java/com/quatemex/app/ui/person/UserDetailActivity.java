/*
 * Shows a profile screen either for the signed-in user or for another user chosen by an "id"
 * extra. initView picks the mode, fills the header from saved preferences or the local user store,
 * and attaches three adapters to initially empty lists. The two record toggles show or hide their
 * lists and call getMyInfoData to fetch lands and circles for the shown id. The response replaces
 * the list fields and pushes them into the adapters. onChange responds to the login and profile
 * events named in getObserverEventType.
 */
package com.quatemex.app.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.Logger;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.UiTools;
import cn.lorvitro.library.widget.CircleImageView;
import cn.lorvitro.library.widget.TitleBar;

import com.quatemex.app.app.Api;
import com.quatemex.app.R;
import com.quatemex.app.adapter.UserCircleAdapter;
import com.quatemex.app.adapter.UserLandAdapter;
import com.quatemex.app.entity.MyInfoReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.ui.MainActivity;
import com.quatemex.app.ui.circle.MycircleDetailActivity;
import com.quatemex.app.ui.growland.LandDetailActivity;
import com.quatemex.app.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailActivity extends BaseObserverActivity {


	/**
	 * Created only on the own-profile path; it stays null for another user, and onChange relies on
	 * that to decide whether to refresh the header.
	 */
	private SharedPreferencePersonUtil sp;
	@Bind(R.id.title_bar)TitleBar mTitleBar;
	@Bind(R.id.avatar)CircleImageView avatar;
	@Bind(R.id.tv_name)TextView userName;
	@Bind(R.id.lv_userland)ListView userLand;
	@Bind(R.id.lv_my_usercircle)ListView myUserCircle;
	@Bind(R.id.lv_join_usercircle)ListView joinUserCircle;
	@Bind(R.id.grow_land_record)TextView growLandRecord;
	@Bind(R.id.user_circle_record)TextView userCircleRecord;
	@Bind(R.id.user_circle_line)ImageView userCircleLine;
	@Bind(R.id.tv_chat)TextView tvChat;
	@Bind(R.id.tv_add)TextView tvAdd;
	@Bind(R.id.tv_buy_1)TextView tvElec;
	@Bind(R.id.tv_buy_2)TextView tvSport;
	@Bind(R.id.tv_buy_3)TextView tvCoin;
	/**
	 * Id of the profile being shown; getMyInfoData sends it as user_id, so another user's profile
	 * loads that user's data.
	 */
	private String id;
	private UserCircleAdapter myCircleAdapter;
	private UserCircleAdapter joinCircleAdapter;
	private UserLandAdapter landAdapter;
	/**
	 * These start empty so the adapters have a list at construction. The response replaces them
	 * with new lists, and the item-click handlers read these fields, so positions match the
	 * adapters' data.
	 */
	private List<MyInfoReturn.Groups> myCircleList=new ArrayList<>();
	private List<MyInfoReturn.Groups> joinCircleList=new ArrayList<>();
	private List<MyInfoReturn.Area> landList=new ArrayList<>();

	
	@Override
	public void initContentView() {
		setContentView(R.layout.user_detail);
	}

	@Override
	public void initView() {
		// With no extras bundle, or no "id" in it, the screen falls back to the current user's id.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getString with a default returns the signed-in user's id when the bundle has no "id"
			// key.
			id = bundle.getString("id", getLoginUserId());
		} else {
			id = getLoginUserId();
		}
		// An empty id (no user signed in) also counts as the own profile.
		if (StringUtils.isNullOrEmpty(id) || id.equals(getLoginUserId())) {
			mTitleBar.setTitle(getString(R.string.comm_person));
			sp = new SharedPreferencePersonUtil(context);
			userName.setText(sp.getPersonName());
			RequestManager.getInstance().display(sp.getPersonUserAvatar(), avatar, R.mipmap.circle_default_avatar);
			// Chat and add are hidden on the own profile; the labels below are set only in this
			// branch.
			tvAdd.setVisibility(View.GONE);
			tvChat.setVisibility(View.GONE);
			tvElec.setText("我的爱种电");
			growLandRecord.setText("我的爱种地");
			userCircleRecord.setText("我的圈子");
			tvSport.setText("我的爱运动");
			tvCoin.setText("我的积分");

		} else {
			CustomUserDao dao = CustomUserDao.getInstance();
			// The other user is read from the local user store by the id converted to a number.
			User user=dao.getDataById(StringUtils.toLong(id));
			mTitleBar.setTitle(getString(R.string.friend_detail));
			userName.setText(user.getUser_name());
			RequestManager.getInstance().display(user.getAvatar(), avatar, R.mipmap.circle_default_avatar);
		}

		// Setup from here on runs in both modes.
		mTitleBar.setLeftImageView(R.mipmap.arrow_left);
		landAdapter = new UserLandAdapter(context, landList);
		userLand.setAdapter(landAdapter);

		myCircleAdapter = new UserCircleAdapter(context, myCircleList);
		myUserCircle.setAdapter(myCircleAdapter);
		joinCircleAdapter = new UserCircleAdapter(context, joinCircleList);
		joinUserCircle.setAdapter(joinCircleAdapter);
		// initListener runs here, after the adapters exist, because its item handlers index the
		// list fields.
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

		avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The avatar opens the main screen only when nobody is signed in or the profile is
				// the signed-in user's own.
				if (StringUtils.isNullOrEmpty(getLoginUserId()) || (id.equals(getLoginUserId()))) {
					Intent intent = new Intent(context, MainActivity.class);
					context.startActivity(intent);
				}

			}
		});

		growLandRecord.setOnClickListener(new View.OnClickListener() {
			// Toggle state held by this listener: "open" means the next click shows the land list,
			// "close" means it hides it.
			private String judge="open";

			@Override
			public void onClick(View v) {
				if(judge.equals("open")){
					// A fetch happens only while both land and own-circle lists are empty. After a
					// response with, say, two lands, reopening reuses those lands without a new
					// request.
					if(landList.size()==0 && myCircleList.size()==0){
						getMyInfoData();
					}
					// The list is sized to its current rows here; rows from a request just started
					// arrive later, and the response handler resizes again.
					UiTools.setListViewHeightBasedOnChildren(userLand, context);
					userLand.setVisibility(View.VISIBLE);
					Logger.v("显示userLand");
					judge="close";
				}else if(judge.equals("close")){
					userLand.setVisibility(View.GONE);
					Logger.v("关闭userLand");
					judge="open";
				}
			}
		});

		userCircleRecord.setOnClickListener(new View.OnClickListener() {
			// Separate toggle state from the land toggle, so each section opens and closes on its
			// own.
			private String judge="open";

			@Override
			public void onClick(View v) {
				if(judge.equals("open")){
					if(landList.size()==0 && myCircleList.size()==0){
						getMyInfoData();
					}
					myUserCircle.setVisibility(View.VISIBLE);
					UiTools.setListViewHeightBasedOnChildren(myUserCircle, context);
					joinUserCircle.setVisibility(View.VISIBLE);
					UiTools.setListViewHeightBasedOnChildren(joinUserCircle, context);
					Logger.v("显示userCircle");
					getMyInfoData();
					judge="close";
				}else if(judge.equals("close")){
					myUserCircle.setVisibility(View.GONE);
					joinUserCircle.setVisibility(View.GONE);
					// Closing also hides the divider, which the response shows when an own-circle
					// list is returned.
					userCircleLine.setVisibility(View.GONE);
					Logger.v("关闭userCircle");
					judge="open";
				}
			}
		});

		tvChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		myUserCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The circle detail screen receives a Square carrying only the group id of the
				// clicked row.
				SquareListReturn.Square s = new SquareListReturn.Square();
				s.setGroup_id(myCircleList.get(position).getGroup_id());
				MycircleDetailActivity.jumpActivityMycircleDetail(context, s, "3");
			}
		});
		joinUserCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SquareListReturn.Square s = new SquareListReturn.Square();
				s.setGroup_id(joinCircleList.get(position).getGroup_id());
				MycircleDetailActivity.jumpActivityMycircleDetail(context, s, "3");
			}
		});
		userLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//代开地块详情
				Intent intent = new Intent(context, LandDetailActivity.class);
				Bundle bundle = new Bundle();
				// The clicked area travels whole as a Serializable under the key "area".
				bundle.putSerializable("area", landList.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}//initListener

	/**
	 * 获取我上庄的数据
	 */
	private void getMyInfoData() {
		// With no signed-in user, the login screen opens instead of sending a request.
		if (StringUtils.isNullOrEmpty(getLoginUserId())) {
			// 跳转到登录页
			LoginActivity.jumpActivityLogin(context);
		} else {
			Map<String, String> param = new HashMap<>();
			param.put("user_id", id);
			NetCenter.sendVolleyRequestWithEncode(Api.Circle.myInfo, param, new
					VolleyListener(
					MyInfoReturn.class, new VolleyListener.VolleyJsonCallBack() {

				@Override
				public void onResponse(Object object) {
					MyInfoReturn myInfoReturn = (MyInfoReturn) object;

					// The list fields are replaced rather than filled, then passed to updateData,
					// keeping adapters and click handlers on the same lists.
					myCircleList = myInfoReturn.getData().getGroups();
					if (myCircleList != null) {
						// The divider appears whenever the own-circle list is present, even if it
						// has no entries.
						userCircleLine.setVisibility(View.VISIBLE);
					}
					joinCircleList = myInfoReturn.getData().getJoin_group();
					landList= myInfoReturn.getData().getArea_list();
					myCircleAdapter.updateData(myCircleList);
					joinCircleAdapter.updateData(joinCircleList);
					landAdapter.updateData(landList);
					// All three lists are resized after their data changes so each shows its new
					// row count.
					UiTools.setListViewHeightBasedOnChildren(myUserCircle, context);
					UiTools.setListViewHeightBasedOnChildren(joinUserCircle, context);
					UiTools.setListViewHeightBasedOnChildren(userLand, context);
					Logger.v("调用成功！getMyInfoData");
				}

				@Override
				public void onError(int errorCode, String errorMsg) {
					// On error only a toast is shown; the lists and adapters keep their previous
					// contents.
					showToast(errorMsg);
				}
			}));
		}
	}

	@Override
	protected void onChange(NotifyInfo notifyInfo) {
		// A login change closes the screen. The avatar and name refresh below runs for all three
		// event types, on the own profile only (where sp is set).
		if (notifyInfo.getEventType().equals("app_login_changed")) {

			finish();
		}

		// Re-reads avatar and name from preferences so a login or profile change shows at once.
		if (sp != null) {
			RequestManager.getInstance().display(sp.getPersonUserAvatar(), avatar, R.mipmap.circle_default_avatar);
			userName.setText(sp.getPersonName());
		}
	}

	@Override
	protected String[] getObserverEventType() {
		// onChange receives these three event types, but it tests only "app_login_changed" by
		// name.
		return new String[]{"app_login_success", "app_login_changed", "modify_success"};
	}
}
