/*
 * Builds the personal-centre tab. It binds the header and three item tables, wires their clicks,
 * and fills the header from the stored login info. Each table click first checks getUserId. With a
 * user id it routes the tapped index to onBusinessClick, onSettingClick or onAboutClick; without
 * one it calls onLoginClick. initView does not add any table items; the initBusinessTabView,
 * initSettingTabView and initAboutTabView methods do that and are left for subclasses to call.
 */
package cn.lorvitro.library.comm.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.library.App;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverFragment;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;

public abstract class PersonBaseFragment extends BaseObserverFragment implements
		View.OnClickListener {

	public View rootView;
	TitleBar mTitleBar;
	protected ImageView avatarImage;
	MyTableView businessMtv, feedbackMtv, settingMtv;
	protected TextView nameTextView;

	@Override
	public int getLayoutRes() {
		return R.layout.frag_main_person;
	}

	@Override
	public void initView() {
		rootView = layoutView.findViewById(R.id.main);
		mTitleBar = (TitleBar) layoutView.findViewById(R.id.title_bar);
		avatarImage = (ImageView) layoutView.findViewById(R.id.avatar);
		nameTextView = (TextView) layoutView.findViewById(R.id.tv_name);
		businessMtv = (MyTableView) layoutView.findViewById(R.id.mtv_business);
		settingMtv = (MyTableView) layoutView.findViewById(R.id.mtv_setting);
		feedbackMtv = (MyTableView) layoutView.findViewById(R.id.mtv_feedback);

		mTitleBar.setTitle(getString(R.string.comm_person));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		initListener();

		// initLoginInfo is protected, so subclasses can call it again to refresh the header.
		initLoginInfo();
	}

	protected void initBusinessTabView() {
		businessMtv.addBasicItem(R.drawable.ic_person_business,
				getString(R.string.comm_person_profile));
		businessMtv.commit();
	}

	protected void initSettingTabView(boolean authticate) {
		settingMtv.addBasicItem(R.drawable.ic_system_setting,
				getString(R.string.comm_person_system_setting));
		// With authticate true the setting table gets two items, system setting then
		// authentication; otherwise it gets system setting alone.
		if (authticate) {
			settingMtv.addBasicItem(R.drawable.ic_authentication,
					getString(R.string.comm_person_authentic));
		}
		settingMtv.commit();
	}

	protected void initAboutTabView() {
		feedbackMtv.addBasicItem(R.drawable.ic_aboutus,
				getString(R.string.comm_person_aboutus));
		feedbackMtv.addBasicItem(R.drawable.ic_invite_friends,
				getString(R.string.comm_person_invite_friends));
		feedbackMtv.addBasicItem(R.drawable.ic_feedback,
				getString(R.string.comm_person_feedback));
		feedbackMtv.commit();
	}

	protected void initLoginInfo() {
		// A non-empty user id is the only test for being logged in. The avatar URL and user name
		// then come from the login info stored on App, with default_avatar passed to
		// RequestManager along with the URL.
		if (!StringUtils.isNullOrEmpty(getUserId())) {
			LoginUserReturn.BaseLoginUser baseLoginUser = App.getInstance().getLoginInfo();
			RequestManager.getInstance().display(baseLoginUser.getAvatar(),
					avatarImage, R.drawable.default_avatar);
			nameTextView.setText(baseLoginUser.getUser_name());
			// Disabled views do not fire click listeners. Any login listeners set by an earlier
			// logged-out call stay attached but stay inert.
			nameTextView.setEnabled(false);
			avatarImage.setEnabled(false);
		} else {
			avatarImage.setImageResource(R.drawable.default_avatar);
			nameTextView.setText("点击登录");
			// Both header views use this fragment as their listener, and onClick sends any tap to
			// onLoginClick.
			nameTextView.setOnClickListener(this);
			avatarImage.setOnClickListener(this);
			nameTextView.setEnabled(true);
			avatarImage.setEnabled(true);
		}
	}

	private void initListener() {
		/* 业务信息 */
		businessMtv.setClickListener(new MyTableView.ClickListener() {

			@Override
			public void onClick(int index) {
				// The same user-id check guards all three tables. When no user id is present, taps
				// on any item go to onLoginClick and the index is dropped.
				if (!StringUtils.isNullOrEmpty(getUserId())) {
					onBusinessClick(index);
				} else {
					onLoginClick();
				}
			}
		});

		/* 系统设置 */
		settingMtv.setClickListener(new MyTableView.ClickListener() {

			@Override
			public void onClick(int index) {
				if (!StringUtils.isNullOrEmpty(getUserId())) {
					onSettingClick(index);
				} else {
					onLoginClick();
				}
			}
		});

		/* 关于我们 */
		feedbackMtv.setClickListener(new MyTableView.ClickListener() {

			@Override
			public void onClick(int index) {
				if (!StringUtils.isNullOrEmpty(getUserId())) {
					onAboutClick(index);
				} else {
					onLoginClick();
				}
			}
		});
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The back arrow closes the host activity, not just this fragment.
				getActivity().finish();
			}
		});
	}

	@Override
	public void onClick(View view) {
		onLoginClick();
	}

	protected abstract void onLoginClick();

	/**
	 * The default does nothing. Unlike the setting and about handlers it is not abstract, so
	 * subclasses override it only when they use the business table.
	 */
	protected void onBusinessClick(int index) {
	};

	protected abstract void onSettingClick(int index);

	protected abstract void onAboutClick(int index);

}
