/*
 * Application that stores itself and its application context in static fields for global access,
 * initializes LitePal, FileDownloader and TIMManager at startup, and keeps a list of live
 * activities that BaseActivity fills and empties. Through that list callers can finish every
 * activity of one class, or all of them.
 */
package cn.valsaria.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.wlf.filedownloader.FileDownloader;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context mContext;
    private List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        LitePal.initialize(this);
        FileDownloader.init(this);
        TIMManager.getInstance().init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭某一类页面
     */
    public void finishSomeOneActivity(Class<?> cls) {
        // Looping over a copy keeps the iteration valid if the list changes meanwhile, for example
        // through removeActivity.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Class equals matches the exact class only, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public void removeAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
