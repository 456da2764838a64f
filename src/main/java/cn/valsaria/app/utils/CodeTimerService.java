/*
 * Runs the countdown on the main looper and reports each tick by local broadcast with the start
 * action. count is -1 when idle and positive while counting, and onDestroy uses it to tell an
 * interrupted countdown from a finished one.
 */
package cn.valsaria.app.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 验证码倒计时: 每秒按启动时的action发本地广播, extra "is_enable" (能否再次获取) 和 "message" (剩余秒数,
 * 结束时为"获取验证码"). 60秒后停止.
 */
public class CodeTimerService extends Service {

    private static final int COUNT_DOWN = 60;

    private Handler handler = new Handler(Looper.getMainLooper());
    private String action;
    private int count = -1;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // From 60, ticks send "60" down to "1" one second apart. The tick that finds count at
            // 0, 60 seconds after start, sends the enabled message and stops the service.
            if (count > 0) {
                send(false, String.valueOf(count));
                count--;
                handler.postDelayed(this, 1000);
            } else {
                // Set to -1 before stopSelf so that onDestroy does not send the enabled message a
                // second time.
                count = -1;
                send(true, "获取验证码");
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start cancels the pending tick and restarts from 60, so repeated starts never run
        // two countdowns at once.
        handler.removeCallbacks(tick);
        action = intent != null ? intent.getAction() : null;
        count = COUNT_DOWN;
        handler.post(tick);
        return START_NOT_STICKY;
    }

    private void send(boolean isEnable, String message) {
        Intent intent = new Intent(action);
        intent.putExtra("is_enable", isEnable);
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (count >= 0) {
            // 倒计时中被停止: 各界面恢复为可再次获取
            send(true, "获取验证码");
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
