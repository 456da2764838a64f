// Plain stand-in for the Tencent IM chat service (not rebuilt here): told how a call ended.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
