/*
 * Builds an about screen that loads its text from a subclass-supplied URL as soon as the views are
 * bound, and labels a button with the installed version name. The about request runs without a
 * progress dialog. It writes the response's about field into the text view, or shows the error as
 * a toast. Tapping the button posts a version-check request under a progress dialog that is hidden
 * on both success and error.
 */
package cn.lorvitro.library.comm.person;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvitro.library.R;
import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.entitys.AboutusReturn;
import cn.lorvitro.library.entitys.CheckVersionReturn;
import cn.lorvitro.library.http.NetCenter;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SystemTool;
import cn.lorvitro.library.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class PersonAboutusBaseActivity extends BaseObserverActivity {
	private Button checkVersionButton;
	private TextView aboutusTextView;
	private TitleBar mTitleBar;

	@Override
	public void initContentView() {
		setContentView(R.layout.act_comm_person_aboutus);
	}

	@Override
	public void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		aboutusTextView = (TextView) findViewById(R.id.aboutus_htext);
		checkVersionButton = (Button) findViewById(R.id.btn_version_check);

		mTitleBar.setTitle(getString(R.string.comm_person_aboutus));
		mTitleBar.setLeftImageView(R.drawable.arrow_left_2);
		mTitleBar.setLeftTitle(getString(R.string.comm_person));
		mTitleBar.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The version name comes from SystemTool for the running app. For example, a version name
		// of 1.2 gives "当前版本号v1.2 检测新版本".
		checkVersionButton.setText("当前版本号v" + SystemTool.getVersionName(context)
				+ " 检测新版本");
		checkVersionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCheckVersionRequest();
			}
		});
		// Runs on every initView, so the text is fetched again each time the views are set up.
		sendAboutusTextRequest();
	}

	/**
	 * 发送关于我们文本请求
	 */
	private void sendAboutusTextRequest() {
		VolleyListener listener = new VolleyListener(AboutusReturn.class,
				new VolleyListener.VolleyJsonCallBack() {
					@Override
					public void onResponse(Object result) {
						AboutusReturn myResult = (AboutusReturn) result;
						aboutusTextView.setText(myResult.getData().getAbout());
					}

					@Override
					public void onError(int errorCode, String error) {
						showToast(error);
					}
				});
		// Sent with no parameters through sendRequest, while the version check uses
		// sendVolleyRequest with a parameter map.
		NetCenter.sendRequest(getAboutusApiUrl(), listener);
	}

	/**
	 * 检测新版本请求
	 */
	private void sendCheckVersionRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// The only parameter sent with the check is debug=update.
		params.put("debug", "update");
		showProgress("检查升级");

		NetCenter.sendVolleyRequest(getCheckVersionApi(), params,
				new VolleyListener(CheckVersionReturn.class, new VolleyListener.VolleyJsonCallBack() {

					@Override
					public void onResponse(Object result) {
						hideProgress();
					}

					@Override
					public void onError(int errorCode, String errorMsg) {
						hideProgress();
						showToast(errorMsg);
					}
				}));
	}

	/**
	 * 关于我们接口
	 */
	protected abstract String getAboutusApiUrl();

	/**
	 * 检查新版本接口
	 */
	protected abstract String getCheckVersionApi();
}
