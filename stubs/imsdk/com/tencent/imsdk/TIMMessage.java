// Plain stand-in for the Tencent IM chat service (not rebuilt here): a message made of elements.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong ids = new AtomicLong();
    private final String msgId = String.valueOf(ids.incrementAndGet());
    private final List<TIMElem> elements = new ArrayList<>();

    /** 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getMsgId() {
        return msgId;
    }
}
