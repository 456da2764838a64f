/*
 * Reports and clears Glide's image cache through one eagerly created shared instance. The size is
 * the recursive byte total of Glide's photo cache folder.
 */
package cn.valsaria.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide图片缓存的大小与清理
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    public String getCacheSize(Context context) {
        long size = getFolderSize(Glide.getPhotoCacheDir(context));
        // An empty or missing folder shows "0KB" rather than FormetFileSize's "0B"; 1536 bytes
        // would show as 1.50KB.
        return size == 0 ? "0KB" : UIUtils.FormetFileSize(size);
    }

    public void clearImageAllCache(final Context context) {
        // clearMemory runs on the calling thread, which must be the main one. clearDiskCache goes
        // to a new thread because Glide rejects disk clearing on the main thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
