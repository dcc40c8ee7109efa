/*
 * Keeps one shared map from event type to observers and hands each event to them on the main
 * thread. The map changes only under the instance lock, and delivery reads a copy taken under that
 * lock.
 */
package cn.lorvitro.library.event.imple;

import android.os.Handler;
import android.os.Looper;

import cn.lorvitro.library.event.NotifyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the observers of each event type and hands them the events, on the main thread.
 */
public class EventSubject {

	public interface EventObserver {
		void update(NotifyInfo info);
	}

	private static EventSubject instance;
	private final Map<String, List<EventObserver>> observers = new HashMap<String, List<EventObserver>>();

	public static synchronized EventSubject getInstance() {
		if (instance == null) {
			instance = new EventSubject();
		}
		return instance;
	}

	public synchronized void registerObserver(String eventType, EventObserver observer) {
		List<EventObserver> list = observers.get(eventType);
		if (list == null) {
			list = new ArrayList<EventObserver>();
			observers.put(eventType, list);
		}
		// An observer registered twice for one type is kept once, so it gets each event of that
		// type once.
		if (!list.contains(observer)) {
			list.add(observer);
		}
	}

	public synchronized void removeObserver(EventObserver observer) {
		for (List<EventObserver> list : observers.values()) {
			list.remove(observer);
		}
	}

	public void notifyObserver(final NotifyInfo info) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<EventObserver> list;
				synchronized (EventSubject.this) {
					list = observers.get(info.getEventType());
					// The copy lets an observer register or remove observers inside update without
					// disturbing this loop. An unknown type yields an empty list and no calls.
					list = list == null ? new ArrayList<EventObserver>() : new ArrayList<EventObserver>(list);
				}
				for (EventObserver observer : list) {
					observer.update(info);
				}
			}
		});
	}
}
