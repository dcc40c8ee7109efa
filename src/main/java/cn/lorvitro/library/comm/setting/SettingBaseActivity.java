/*
 * Builds the system settings screen and leaves its actions to subclasses. Once the layout is set,
 * initView finds the title bar, the item table and the logout button, fills the table, and routes
 * each tap: back finishes the screen, a table row goes to onItemClick with its index, and the
 * button goes to exist.
 */
package cn.lorvitro.library.comm.setting;

import android.view.View;
import android.widget.Button;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.MyTableView;
import cn.lorvitro.library.widget.TitleBar;

/**
 * 系统设置基类
 */
public abstract class SettingBaseActivity extends BaseObserverActivity {
	private TitleBar mTitleBar;
	private MyTableView settingMtv;
	private Button existButton;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_setting);
	}

	@Override
	public void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		settingMtv = (MyTableView) findViewById(R.id.mtv_setting);
		existButton = (Button) findViewById(R.id.btn_exist);

		mTitleBar.setTitle(getString(R.string.comm_person_system_setting));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 0 修改登录密码，1 更改手机号
		settingMtv.addBasicItem(getString(R.string.comm_setting_modify_pwd));
		// Rows get their indexes in the order they are added, so inserting a row above this one
		// shifts the index every onItemClick subclass receives.
		settingMtv.addBasicItem(getString(R.string.comm_person_setting_mobile));
		settingMtv.commit();
		settingMtv.setClickListener(new MyTableView.ClickListener() {

			@Override
			public void onClick(int index) {
				onItemClick(index);
			}
		});
		existButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exist();
			}
		});
	}

	/**
	 * 设置项点击
	 */
	protected abstract void onItemClick(int entryType);

	/**
	 * 开关项变化（本页暂无开关项）
	 */
	protected abstract void onItemCheck(int textId, boolean checked);

	/**
	 * 退出登录
	 */
	protected abstract void exist();
}
