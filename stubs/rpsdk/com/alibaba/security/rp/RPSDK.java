// Plain stand-in for the Alibaba real-person face verification service (not rebuilt here). It
// checks no face: start() reports that the flow ended without an audit (AUDIT_NOT), later on the
// main thread, so the app goes on to ask its own server for the result.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAuditResult(AUDIT.AUDIT_NOT, "-1");
                }
            }
        });
    }
}
