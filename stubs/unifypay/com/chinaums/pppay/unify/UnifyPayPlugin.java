// Plain stand-in for the ChinaUMS unified payment plugin (billing; not rebuilt here). It takes the
// pay request and pays nothing: no wallet opens, no money moves and nothing is reported, so the
// app's later check with its server finds the order unpaid. Nothing makes it pay.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i("UnifyPayPlugin", "pay request taken, nothing paid (stand-in), channel "
                + (request == null ? null : request.payChannel));
    }
}
