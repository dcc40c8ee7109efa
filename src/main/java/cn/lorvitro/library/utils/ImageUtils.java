/*
 * Turns a bitmap into one-line Base64 text of its JPEG form at quality 80; NO_WRAP keeps line
 * breaks out of the result.
 */
package cn.lorvitro.library.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

	/**
	 * @return the bitmap as JPEG, in Base64 text
	 */
	public static String encodeBitmap2String(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
