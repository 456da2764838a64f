// Plain stand-in for the Tencent IM chat service (not rebuilt here): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
