// Plain stand-in for the Tencent IM chat service (not rebuilt here): kinds of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
