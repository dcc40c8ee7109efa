/*
 * Shows a short toast from a message string or a string resource. With a null context it falls
 * back to AppManager's currentActivity(), and if that is null too, nothing is shown.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.widget.Toast;

import cn.lorvitro.library.app.AppManager;

public class Toaster {

	public static void showToast(Context context, String msg) {
		if (context == null) {
			context = AppManager.getAppManager().currentActivity();
		}
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int resId) {
		if (context == null) {
			context = AppManager.getAppManager().currentActivity();
		}
		if (context != null) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}
}
