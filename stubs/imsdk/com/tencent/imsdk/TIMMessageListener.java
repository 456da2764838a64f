// Plain stand-in for the Tencent IM chat service (not rebuilt here): told the messages other
// members send; returning true stops them reaching the listeners added after it.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
