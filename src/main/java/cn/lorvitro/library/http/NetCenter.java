/*
 * Static entry point for HTTP calls through Volley. The public sendVolleyRequest and
 * sendVolleyRequestWithEncode overloads only delegate to sendRequest and sendRequestWithEncode.
 * Those build a StringParamsRequest with the shared errorListener and a 30 second no-retry policy,
 * enable caching, and enqueue it on the RequestManager singleton tagged with the current activity.
 * GET requests carry parameters produced by NetUtils.getReqParam; POST requests carry the body
 * plus either the common parameters or an empty map. Success goes to the caller's listener, while
 * every failure is reported only as a toast.
 */
package cn.lorvitro.library.http;

import android.content.Context;

import cn.lorvitro.library.App;
import cn.lorvitro.library.R;
import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.utils.NetUtils;
import cn.lorvitro.library.utils.Toaster;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于Volley实现HttpClient请求
 * <p>
 * 请求网络时，直接调用本类的函数
 */
public class NetCenter {

    /**
     * 设置volley请求异常时的回调
     */
    private static Response.ErrorListener errorListener = new Response.ErrorListener() {
        // Shared by all requests, so a failed request never reaches the caller's listener; each
        // listed Volley error type gets its own message string and anything else falls back to the
        // generic one.
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof TimeoutError) {
                Toaster.showToast(App.CONTEXT, R.string.http_error_msg_timeout);
            } else if (error instanceof ServerError) {
                Toaster.showToast(App.CONTEXT, R.string.http_error_msg_errorrequest);
            } else if (error instanceof NoConnectionError) {
                Toaster.showToast(App.CONTEXT, R.string.http_error_msg_nolink);
            } else {
                Toaster.showToast(App.CONTEXT, R.string.http_error);
            }
        }
    };

    /**
     * 用于提供给外部使用的基于volley实现的get请求
     *
     * @param url             网络请求的url
     * @param requestListener 对应返回信息的监听器
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendVolleyRequest(String url, Response.Listener<String> requestListener) {
        sendRequest(url, requestListener);
    }

    /**
     * 用于提供给外部使用的基于volley实现的get请求
     *
     * @param url             网络请求的url
     * @param map             请求参数
     * @param requestListener 对应返回信息的监听器
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendVolleyRequest(String url, Map<String, String> map, Response.Listener<String> requestListener) {
        sendRequest(url, map, requestListener);
    }

    /**
     * post加密
     *
     * @param url             网络请求的url
     * @param REQ_PARAM       post参数
     * @param requestListener 对应返回信息的监听器
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendVolleyRequestWithEncode(String url, Map<String, String> REQ_PARAM, Response.Listener<String> requestListener) {
        // Passing false means the common parameters are sent along with the body.
        sendRequestWithEncode(url, REQ_PARAM, requestListener, false);
    }

    /**
     * post加密
     *
     * @param url             网络请求的url
     * @param REQ_PARAM       post参数
     * @param requestListener 对应返回信息的监听器
     * @param noPublic        是否不携带公共参数
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendVolleyRequestWithEncode(String url, Map<String, String> REQ_PARAM, Response.Listener<String> requestListener, boolean noPublic) {
        sendRequestWithEncode(url, REQ_PARAM, requestListener, noPublic);
    }

    /**
     * 用于提供给外部使用的基于volley实现的get请求
     *
     * @param url             网络请求的url
     * @param requestListener 对应返回信息的监听器
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendRequest(String url, Response.Listener<String> requestListener) {
        // The current activity is both the context for building parameters and the request tag, so
        // RequestManager.cancelAll with that activity drops its pending requests.
        Context context = AppManager.getAppManager().currentActivity();
        // With null input, only what NetUtils.getReqParam returns for no caller parameters is
        // sent.
        Map<String, String> REQ_PARAM = NetUtils.getReqParam(context, null);
        StringParamsRequest request = new StringParamsRequest(Request.Method.GET, url, requestListener, errorListener, REQ_PARAM);
        request.setRetryPolicy(getRetryPolicy());
        // Caching is on, so Volley may answer a repeated GET to the same URL from its cache.
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * 用于提供给外部使用的基于volley实现的get请求
     *
     * @param url             网络请求的url
     * @param REQ_PARAM       请求参数
     * @param requestListener 对应返回信息的监听器
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendRequest(String url, Map<String, String> REQ_PARAM, Response.Listener<String> requestListener) {
        Context context = AppManager.getAppManager().currentActivity();
        // The caller's map is passed through NetUtils.getReqParam and replaced by its result, so
        // the request sends what that method returns rather than the raw map.
        REQ_PARAM = NetUtils.getReqParam(context, REQ_PARAM);
        StringParamsRequest request = new StringParamsRequest(Request.Method.GET, url, requestListener, errorListener, REQ_PARAM);
        request.setRetryPolicy(getRetryPolicy());
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * post加密
     *
     * @param url             网络请求的url
     * @param body            post参数
     * @param requestListener 对应返回信息的监听器
     * @param noPublic        是否不带公共参数
     * @describe listener参数的使用，如果网络请求不涉及到返回信息的处理，则不填。
     */
    public static void sendRequestWithEncode(String url, Map<String, String> body, Response.Listener<String> requestListener, boolean noPublic) {
        Context context = AppManager.getAppManager().currentActivity();
        // Common parameters are built even when noPublic is true; they are then simply not used.
        Map<String, String> REQ_PARAM = NetUtils.getReqParam(context, null);
        StringParamsRequest request;
        if (noPublic) {
            // With noPublic an empty map is given in place of the common parameters; the body is
            // passed unchanged either way.
            request = new StringParamsRequest(Request.Method.POST, url, requestListener, errorListener, new HashMap<String, String>(), body);
        } else {
            request = new StringParamsRequest(Request.Method.POST, url, requestListener, errorListener, REQ_PARAM, body);
        }
        // Timeout is 30000 ms with zero retries, so a request with no answer within 30 seconds
        // fails after one attempt and shows the timeout toast.
        request.setRetryPolicy(getRetryPolicy());
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * 设置网络请求的策略
     *
     * @return DefaultRetryPolicy
     */
    private static RetryPolicy getRetryPolicy() {
        //设置30秒的超时时间和不进行自动重试
        return new DefaultRetryPolicy(30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

}
