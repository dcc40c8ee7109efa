/*
 * Shows the screen that confirms a new phone binding. The title bar gets a back arrow that
 * finishes the screen and a right-hand done label whose tap is passed to the subclass through
 * setTitleRightClick; nothing else is set up here.
 */
package cn.lorvitro.library.comm.setting;

import android.view.View;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.widget.TitleBar;

/**
 * 手机绑定成功基类
 */
public abstract class SettingMobileSuccessBaseActivity extends BaseObserverActivity {
	private TitleBar mTitleBar;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_setting_mobile_success);
	}

	@Override
	public void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(getString(R.string.comm_person_setting_mobile));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setRightTitle(getString(R.string.comm_done));
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitleBar.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTitleRightClick();
			}
		});
	}

	/**
	 * 完成，去重新登录
	 */
	protected abstract void setTitleRightClick();
}
