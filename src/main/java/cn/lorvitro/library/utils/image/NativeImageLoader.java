/*
 * Loads local image files as bitmaps. loadNativeImage queues each request on one background
 * thread, which checks an LRU cache keyed by path and, on a miss, decodes the file with
 * power-of-two subsampling and caches it. The result is then posted to the callback on the main
 * thread. One shared instance serves all callers, and its size limit comes from the screen width
 * of the first context given.
 */
package cn.lorvitro.library.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes local image files off the main thread, scaled down to the screen, and caches them.
 */
public class NativeImageLoader {

	public interface NativeImageCallBack {
		void onImageLoader(Bitmap bitmap, String path);
	}

	private static NativeImageLoader instance;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * The cache budget is an eighth of the VM's maximum heap, counted in bitmap bytes through
	 * sizeOf.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private final int maxSize;

	private NativeImageLoader(Context context) {
		maxSize = context.getResources().getDisplayMetrics().widthPixels;
	}

	public static synchronized NativeImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new NativeImageLoader(context);
		}
		return instance;
	}

	public void loadNativeImage(final String path, final NativeImageCallBack callBack) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = cache.get(path);
				if (bitmap == null) {
					bitmap = decode(path);
					// A failed decode is not cached, and it still reaches the callback as null.
					if (bitmap != null) {
						cache.put(path, bitmap);
					}
				}
				final Bitmap result = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callBack.onImageLoader(result, path);
					}
				});
			}
		});
	}

	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles sample while one more halving still leaves the longer side at or above maxSize.
		// For example, a 4000 px side with maxSize 1080: 4000/2 = 2000 ≥ 1080, so sample becomes
		// 2; then 4000/4 = 1000 < 1080 stops the loop, and the image decodes at about 2000 px.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
