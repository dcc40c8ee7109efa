/*
 * Memory cache for Volley's ImageLoader, keyed by the string it passes and bounded by bitmap
 * bytes.
 */
package cn.lorvitro.library.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image memory cache, an eighth of the heap.
 */
public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public LruBitmapCache(Context context) {
		// The limit is in bytes because sizeOf counts bytes: a 256 MB heap limit gives 32 MB of
		// images.
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
