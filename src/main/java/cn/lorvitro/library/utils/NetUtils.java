/*
 * Network helpers that add the logged-in user_id to request params and report the active
 * connection type.
 */
package cn.lorvitro.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.lorvitro.library.App;

import java.util.HashMap;
import java.util.Map;

public class NetUtils {

	/**
	 * 请求参数加上公共参数：登录用户的user_id（调用方已给出时不覆盖）；没有Activity时用应用的Context
	 */
	public static Map<String, String> getReqParam(Context context, Map<String, String> params) {
		// A given map is changed and returned, not copied; a null map is replaced by a new one.
		Map<String, String> reqParam = params == null ? new HashMap<String, String>() : params;
		if (!reqParam.containsKey("user_id")) {
			reqParam.put("user_id", new SharedPreferencePersonUtil(context == null ? App.CONTEXT : context).getPersonUserId());
		}
		return reqParam;
	}

	/**
	 * @return 当前网络类型，无网络时为-1
	 */
	public static int getConnectedType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns a ConnectivityManager type constant, or -1 when there is no active network or it
		// is not connected.
		return info != null && info.isConnected() ? info.getType() : -1;
	}
}
