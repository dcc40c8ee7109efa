/*
 * Besides the checks, reads a colour resource and copies text to the clipboard. The regex checks
 * all return false for null.
 */
package cn.lorvitro.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 字符串校验与转换
 */
public class StringUtils {

	public static boolean isNullOrEmpty(String str) {
		// Trims first, so "  " counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 手机号：1开头的11位数字，第二位为3-9
	 */
	public static boolean isPhone(String str) {
		// matches needs the whole string to fit: "13812345678" passes, while "+8613812345678" and
		// "12812345678" fail.
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	/**
	 * 是否含有汉字
	 */
	public static boolean isChineseCharacter(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/**
	 * 身份证号：15位数字，或17位数字加一位数字或X
	 */
	public static boolean isIDNum(String str) {
		return str != null && str.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/**
	 * 是否为len位数字
	 */
	public static boolean isNum(String str, int len) {
		// Both the length and the digits must hold: isNum("0123", 4) is true, isNum("123", 4) is
		// false.
		return str != null && str.length() == len && str.matches("\\d+");
	}

	public static int toInt(String str) {
		return toInt(str, 0);
	}

	public static int toInt(String str, int defValue) {
		try {
			// Any failure, such as a null string, "12a" or a value past int range, returns
			// defValue instead of throwing.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static long toLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getColor(Context context, int colorRes) {
		return ContextCompat.getColor(context, colorRes);
	}

	/**
	 * 复制到剪贴板
	 */
	public static void copy(String content, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, content));
	}
}
