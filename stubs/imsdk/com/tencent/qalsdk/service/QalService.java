// Plain stand-in for the Tencent IM transport service (not rebuilt here): the application context
// it runs with, set when the chat stand-in starts (TIMManager.init).
package com.tencent.qalsdk.service;

import android.content.Context;

public class QalService {
    public static Context context;
}
