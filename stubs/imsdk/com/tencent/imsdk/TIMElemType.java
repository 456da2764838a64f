// Plain stand-in for the Tencent IM chat service (not rebuilt here): kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text
}
