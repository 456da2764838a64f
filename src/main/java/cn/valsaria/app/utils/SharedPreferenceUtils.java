/*
 * Stores and reads settings in two private preference files through MyApplication's context:
 * put/get use the clearable file and putNoClear/getNoClear the kept one. Values travel as plain
 * Objects, so the type chosen on save decides what a later get can return.
 */
package cn.valsaria.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valsaria.app.base.MyApplication;

/**
 * 本地配置. "config" 退出登录时清空; "config_no_clear" 不清空
 */
public class SharedPreferenceUtils {

    private static final String FILE_NAME = "config";
    private static final String FILE_NAME_NO_CLEAR = "config_no_clear";

    private static SharedPreferences getSp(String name) {
        return MyApplication.getmContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        save(getSp(FILE_NAME), key, value);
    }

    public static void putNoClear(String key, Object value) {
        save(getSp(FILE_NAME_NO_CLEAR), key, value);
    }

    private static void save(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value deletes the key instead of storing anything.
            editor.remove(key);
        } else {
            // Any other type is saved as its toString text, so a Double 1.5 is stored as "1.5" and
            // later reads with a Float default return that default.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously; the in-memory value is visible to reads right away.
        editor.apply();
    }

    /**
     * 取出保存的值, 没有保存过(或保存的类型与默认值不同)时返回默认值
     */
    public static Object get(String key, Object defaultObject) {
        return read(getSp(FILE_NAME), key, defaultObject);
    }

    public static Object getNoClear(String key, Object defaultObject) {
        return read(getSp(FILE_NAME_NO_CLEAR), key, defaultObject);
    }

    private static Object read(SharedPreferences sp, String key, Object defaultObject) {
        Object value = sp.getAll().get(key);
        // A null default accepts any stored type. Example: saving Integer 5 and reading with
        // default 0L returns 0L, since an Integer is not a Long.
        if (value == null || (defaultObject != null && !defaultObject.getClass().isInstance(value))) {
            return defaultObject;
        }
        return value;
    }

    public static void clear() {
        getSp(FILE_NAME).edit().clear().apply();
    }
}
