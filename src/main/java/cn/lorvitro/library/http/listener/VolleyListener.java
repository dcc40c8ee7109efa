/*
 * Volley success listener that turns a JSON reply into an object of a given class and reports the
 * outcome through VolleyJsonCallBack. Parsing runs on a static pool of two threads shared by all
 * instances. The result comes back via a Handler created in JsonStringToObject, so callbacks run
 * on the thread that received the response. The parsed error_code string selects onResponse for
 * "0" or onError with a numeric code. Local failures use 101 for bad JSON, 102 for a null result
 * and 103 for an empty reply.
 */
package cn.lorvitro.library.http.listener;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.lorvitro.library.entitys.BaseReturn;
import cn.lorvitro.library.utils.Logger;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VolleyListener implements Response.Listener<String> {

	/**
	 * Message.what values only; the error code itself travels in arg1.
	 */
	private static final int JSON_RESPONSE = 100;// 返回JSON数据
	private static final int JSON_ERROR = 200;// 返回系统错误

	private Class<?> cls;

	private VolleyJsonCallBack volleyJsonCallBack;

	private GsonBuilder gsonBuilder;
	private Gson gson;
	private static ExecutorService fixedThreadExecutor;

	public interface VolleyJsonCallBack {
		void onResponse(Object object);

		void onError(int error_code, String msg_error);
	}

	public class ResponseCode {

		public static final String RESPONSE_SUCCESS = "0";
		public static final String RESPONSE_ERROR = "20000";
		public static final String RESPONSE_EXIST = "20001";

		public static final String RESPONSE_SYSTEM_NOTUSEFULL = "10001";
		public static final String RESPONSE_SYSTEM_NOTEXIST = "10002";
		public static final String RESPONSE_SYSTEM_NOTSUPPORT = "10003";

	}

	static {
		// 创建含2个线程的线程池
		fixedThreadExecutor = Executors.newFixedThreadPool(2);
	}

	public VolleyListener(Class<?> cls, VolleyJsonCallBack volleyJsonCallBack) {
		this.cls = cls;
		this.volleyJsonCallBack = volleyJsonCallBack;
		gsonBuilder = new GsonBuilder();
		gson = gsonBuilder.create();
	}

	public VolleyListener() {

	}

	public Object JsonStringToObject(String s, Class<?> cls) {
		return gson.fromJson(s, cls);
	}

	@Override
	public void onResponse(String response) {
		JsonStringToObject(response, cls, volleyJsonCallBack);
	}

	public void JsonStringToObject(final String json, final Class<?> cls, final VolleyJsonCallBack callBack) {
		if (TextUtils.isEmpty(json)) {
			// An empty reply is reported at once on the calling thread, without touching the
			// thread pool.
			callBack.onError(103, "");
		} else {
			final Handler handle = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case JSON_RESPONSE:
							callBack.onResponse(msg.obj);
							break;
						case JSON_ERROR:
							callBack.onError(msg.arg1, (String) msg.obj);
							Logger.e(json);
							break;
					}
				}
			};
			fixedThreadExecutor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// GSON解析
						BaseReturn r = (BaseReturn) JsonStringToObject(json, cls);
						if (r != null) {
							// Codes are compared as strings: for example error_code "20001" sends
							// JSON_ERROR with arg1 20001 and the server's error_msg, while an
							// unlisted code sends -1.
							if (ResponseCode.RESPONSE_SUCCESS.equals(r.getError_code())) {
								handle.sendMessage(getMessage(JSON_RESPONSE, 0, r));
							} else if (ResponseCode.RESPONSE_ERROR.equals(r.getError_code())) {
								handle.sendMessage(getMessage(JSON_ERROR, 20000, r.getError_msg()));
							} else if (ResponseCode.RESPONSE_EXIST.equals(r.getError_code())) {
								handle.sendMessage(getMessage(JSON_ERROR, 20001, r.getError_msg()));
							} else if (ResponseCode.RESPONSE_SYSTEM_NOTSUPPORT.equals(r.getError_code())) {
								handle.sendMessage(getMessage(JSON_ERROR, 10003, r.getError_msg()));
							} else if (ResponseCode.RESPONSE_SYSTEM_NOTUSEFULL.equals(r.getError_code())) {
								handle.sendMessage(getMessage(JSON_ERROR, 10001, r.getError_msg()));
							} else if (ResponseCode.RESPONSE_SYSTEM_NOTEXIST.equals(r.getError_code())) {
								handle.sendMessage(getMessage(JSON_ERROR, 10002, r.getError_msg()));
							} else {
								handle.sendMessage(getMessage(JSON_ERROR, -1, "返回码无法识别"));
							}
						} else {
							// Gson yields null for input such as the JSON literal null.
							handle.sendMessage(getMessage(JSON_ERROR, 102, "返回为空"));
						}
					} catch (JsonSyntaxException e) {
						handle.sendMessage(getMessage(JSON_ERROR, 101, "数据解析出现错误"));
					}
				}
			});
		}
	}

	private static Message getMessage(int what, int errorCode, Object object) {
		// 构造交给Handler处理的Message
		Message message = new Message();
		message.obj = object;
		message.what = what;
		// arg1 is 0 on success; handleMessage reads it only for JSON_ERROR.
		message.arg1 = errorCode;
		return message;
	}

}
