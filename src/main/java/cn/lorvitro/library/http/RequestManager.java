/*
 * Process-wide holder of one Volley RequestQueue running over OkHttp through OkHttpStack, plus a
 * lazily built ImageLoader backed by an LruBitmapCache. init(context) can create the singleton
 * with a chosen context before first use; otherwise the synchronized getInstance builds it from
 * the current activity. NetCenter enqueues through addRequest, and display loads images into
 * ImageViews through the same queue.
 */
package cn.lorvitro.library.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.lorvitro.library.app.AppManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;

/**
 * 有关Volley的基础配置
 */
public class RequestManager {

	private static RequestManager requestManager;

	// Volley请求队列和图片加载控制器
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;
	private LruBitmapCache mLruBitmapCache;

	public RequestManager(Context context) {
		// 请求队列初始化
		mRequestQueue = getRequestQueue(context);

	}

	/**
	 * 线程同步化获取单例对象
	 *
	 * @return RequestManager
	 */
	public synchronized static RequestManager getInstance() {
		if (requestManager == null) {
			// Without an earlier init call, the queue is created from the activity that is current
			// at that moment.
			Activity context = AppManager.getAppManager().currentActivity();
			requestManager = new RequestManager(context);
		}
		return requestManager;
	}

	public static void init(Context context) {
		if (requestManager == null) {
			requestManager = new RequestManager(context);
		}
	}

	/**
	 * 由于公用的RequestQueue，在取消请求链接时，请勿使用cancelAll(TAG)，，避免取消全部请求，可使用RequestFilter进行过滤
	 *
	 * @param context
	 * @return RequestQueue
	 */
	public RequestQueue getRequestQueue(Context context) {
		if (mRequestQueue == null) {
			// Created once; later calls ignore their context argument and return the existing
			// queue.
			mRequestQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient()));
		}
		return mRequestQueue;
	}

	/**
	 * 获取RequestQueue实例
	 *
	 * @return RequestQueue
	 */
	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	/**
	 * 添加请求任务，tag不为空时以其标记该请求
	 *
	 * @param request 请求
	 * @param tag     标志
	 */
	public void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			// Volley's cancelAll(tag) matches this tag, so requests sharing one tag can be
			// cancelled together without affecting others.
			request.setTag(tag);
		}
		getRequestQueue().add(request);
	}

	/**
	 * 取消请求任务
	 *
	 * @param tag 标志
	 */
	public void cancelAll(Object tag) {
		getRequestQueue().cancelAll(tag);
	}

	public void display(String url, ImageView img, int errorRes) {
		// An empty or null URL leaves the view unchanged; otherwise errorRes serves as both the
		// placeholder and the failure image.
		if (!TextUtils.isEmpty(url)) {
			if (mImageLoader == null) {
				mImageLoader = getVolleyImageLoader();
			}
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(img, errorRes, errorRes);
			mImageLoader.get(url, listener);
		}
	}

	/**
	 * 获取ImageLoder实例
	 *
	 * @return ImageLoader
	 */
	public ImageLoader getVolleyImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), getVolleyImageCache());
		}
		return mImageLoader;
	}

	private LruBitmapCache getVolleyImageCache() {
		if (mLruBitmapCache == null) {
			Activity context = AppManager.getAppManager().currentActivity();
			mLruBitmapCache = new LruBitmapCache(context);
		}
		return mLruBitmapCache;
	}

}
