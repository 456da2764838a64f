/*
 * Passes each message it handles on its thread to an ILeakage target held only by a weak
 * reference. A queued message therefore does not keep the target reachable, and messages that
 * arrive after it is collected are dropped.
 */
package cn.valsaria.app.main.homepage.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NoLeakageHandler<T extends ILeakage> extends Handler {
    /**
     * This is the only link to the target, so the handler never keeps it alive by itself.
     */
    private WeakReference<T> weakReference;


    public NoLeakageHandler(T headlineFragment) {
        weakReference=new WeakReference<T>(headlineFragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T target = weakReference.get();
        // the referent may already have been collected
        if (target != null) {
            target.optMsg(msg);
        }
    }
}
