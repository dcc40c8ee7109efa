/*
 * Small Android helpers that hide the soft keyboard in two ways and read the app's display name.
 */
package cn.lorvitro.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CommonUtils {

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyBoard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view there is no window token to use, so nothing happens.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void closeKeybord(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the given field's window token, so it works whether or not that field has focus.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
