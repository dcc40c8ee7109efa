/*
 * Keeps one process-wide stack of activities that callers push and pop themselves through
 * addActivity and removeActivity, and finishes activities chosen by exact class. Both finish
 * methods loop over a copy of the stack, because finish removes entries while the loop runs;
 * iterating the stack itself would throw a ConcurrentModificationException.
 */
package cn.lorvitro.library.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the running activities; the top one is the current activity.
 */
public class AppManager {

	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/**
	 * synchronized so two threads calling this for the first time at once still create only one
	 * instance.
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * @return the last added activity, or null when none is running
	 */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finish(activity);
			}
		}
	}

	/**
	 * 结束除指定类名外的所有Activity
	 */
	public void finishOthersActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.getClass().equals(cls)) {
				finish(activity);
			}
		}
	}

	private void finish(Activity activity) {
		activityStack.remove(activity);
		activity.finish();
	}
}
