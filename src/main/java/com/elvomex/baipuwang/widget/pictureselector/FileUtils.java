/*
 * Manages the picture cache folder under the app's cache dir. imageCacheDir creates the folder
 * when needed and returns it, and deleteAllCacheImage removes the files directly inside it.
 */
package com.elvomex.baipuwang.widget.pictureselector;

import android.content.Context;

import java.io.File;

/**
 * 选图缓存文件
 */
public class FileUtils {
    /**
     * 裁剪图片的缓存目录
     */
    public static File imageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture");
        // The result of mkdirs is ignored, so a folder that already exists passes through
        // unchanged.
        dir.mkdirs();
        return dir;
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static void deleteAllCacheImage(Context context) {
        File[] files = imageCacheDir(context).listFiles();
        // listFiles returns null when the folder can't be listed, and in that case nothing is
        // deleted.
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
