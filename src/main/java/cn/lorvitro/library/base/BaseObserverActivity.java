/*
 * Subscribes one shared observer to each event type the subclass names when the activity is
 * created and forwards each event it receives to onChange. The same observer is passed to
 * removeObserver in onDestroy, and a null from getObserverEventType subscribes to nothing.
 */
package cn.lorvitro.library.base;

import android.os.Bundle;

import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.event.imple.EventSubject;

/**
 * An activity that receives the events of the types it names, on the main thread.
 */
public abstract class BaseObserverActivity extends BaseActivity {

	private final EventSubject.EventObserver observer = new EventSubject.EventObserver() {
		@Override
		public void update(NotifyInfo info) {
			onChange(info);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] types = getObserverEventType();
		if (types != null) {
			for (String type : types) {
				EventSubject.getInstance().registerObserver(type, observer);
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventSubject.getInstance().removeObserver(observer);
		super.onDestroy();
	}

	protected abstract void onChange(NotifyInfo notifyInfo);

	protected abstract String[] getObserverEventType();
}
