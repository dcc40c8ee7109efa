/*
 * Inflates the subclass's layout, calls initView, then subscribes one shared observer to each
 * event type the subclass names, forwarding received events to onChange; onDestroy removes that
 * observer. layoutView and context are set before initView runs, so initView may look up views
 * through layoutView.
 */
package cn.lorvitro.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.event.imple.EventSubject;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

/**
 * A fragment that inflates getLayoutRes() and receives the events of the types it names.
 */
public abstract class BaseObserverFragment extends Fragment {

	protected View layoutView;
	protected Context context;

	private final EventSubject.EventObserver observer = new EventSubject.EventObserver() {
		@Override
		public void update(NotifyInfo info) {
			onChange(info);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutView = inflater.inflate(getLayoutRes(), container, false);
		context = getActivity();
		// Registration comes after initView, so this fragment's observer cannot call onChange
		// before initView has run.
		initView();
		String[] types = getObserverEventType();
		if (types != null) {
			for (String type : types) {
				EventSubject.getInstance().registerObserver(type, observer);
			}
		}
		return layoutView;
	}

	@Override
	public void onDestroy() {
		EventSubject.getInstance().removeObserver(observer);
		super.onDestroy();
	}

	protected String getUserId() {
		// Builds a new SharedPreferencePersonUtil on each call, so it needs context, which
		// onCreateView sets.
		return new SharedPreferencePersonUtil(context).getPersonUserId();
	}

	public abstract int getLayoutRes();

	public abstract void initView();

	protected abstract void onChange(NotifyInfo notifyInfo);

	protected abstract String[] getObserverEventType();
}
