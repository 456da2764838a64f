// Plain stand-in for the Tencent IM chat service (not rebuilt here): told how a call ended, with
// its result.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
