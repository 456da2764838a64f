/*
 * Logs at info level. String.valueOf turns a null message into the text "null", and i1 uses a
 * fixed tag.
 */
package cn.valsaria.app.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i1(String msg) {
        i(TAG, msg);
    }
}
