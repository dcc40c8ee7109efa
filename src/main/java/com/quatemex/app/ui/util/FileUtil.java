/*
 * Supplies a temp folder path under the external storage root, creating the folder if it is
 * missing before handing the path back.
 */
package com.quatemex.app.ui.util;

import android.os.Environment;

import cn.lorvitro.library.utils.StringUtils;

import java.io.File;

/**
 * 指定存放文件夹
 *
 */
public class FileUtil {

    public final static String SAVE_SD_PHOTO_TEMP =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/base/temp/";

    public static String getFolderTemp() {
        if (!StringUtils.isNullOrEmpty(SAVE_SD_PHOTO_TEMP)) {
            // The trailing slash is cut off before making the File, and mkdirs builds base and
            // base/temp together when neither exists.
            File file = new File(SAVE_SD_PHOTO_TEMP.substring(0, SAVE_SD_PHOTO_TEMP.length() - 1));
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return SAVE_SD_PHOTO_TEMP;
    }
}
