/*
 * Installs a touch listener that drops presses arriving too soon after the last accepted one.
 * lastDownTime is static, so all filtered views share it, and a press on one view blocks the
 * others too.
 */
package cn.valsaria.app.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防止连续快速点击: 上一次点击后1秒内的按下被忽略
 */
public class ClickFilter {

    private static final long INTERVAL = 1000;
    private static long lastDownTime;

    public static void setFilter(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long now = System.currentTimeMillis();
                    if (now - lastDownTime < INTERVAL) {
                        // Returning true consumes the press, so the view never starts a click, and
                        // a rejected press leaves lastDownTime unchanged. Example: presses at 0,
                        // 600 and 1000 ms give accept, reject, accept.
                        return true;
                    }
                    lastDownTime = now;
                }
                return false;
            }
        });
    }
}
