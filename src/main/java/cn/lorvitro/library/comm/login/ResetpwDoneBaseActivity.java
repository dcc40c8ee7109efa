/*
 * Shows the last step of the password-reset flow. It marks the process indicator as done, lets the
 * back arrow hide the keyboard and close the screen, and passes login-button taps to the subclass
 * through buttonClick.
 */
package cn.lorvitro.library.comm.login;

import android.view.View;
import android.widget.Button;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.utils.CommonUtils;
import cn.lorvitro.library.widget.ResetpwdProcessView;
import cn.lorvitro.library.widget.TitleBar;

public abstract class ResetpwDoneBaseActivity extends BaseObserverActivity {
	private TitleBar mTitleBar;
	private ResetpwdProcessView processLayout;
	private Button loginButton;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_resetpwd_done);
	}

	@Override
	public void initView() {

		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		processLayout = (ResetpwdProcessView) findViewById(R.id.reset_process_layout);
		loginButton = (Button) findViewById(R.id.btn_login);

		mTitleBar.setTitle(getString(R.string.comm_resetpwd_forget));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.hideKeyBoard(ResetpwDoneBaseActivity.this);
				finish();
			}
		});
		// The verify screen calls setProcessFirst; this screen sets the indicator to its completed
		// state instead.
		processLayout.setProcessDone();

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				buttonClick();
			}
		});
	}

	/**
	 * Called on each tap of the login button; the subclass decides where it leads.
	 */
	protected abstract void buttonClick();

}
