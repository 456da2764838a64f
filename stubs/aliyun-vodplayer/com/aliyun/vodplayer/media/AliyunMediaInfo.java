// Plain stand-in for the Aliyun VOD player (not rebuilt here): what a prepared video offers.
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.List;

public class AliyunMediaInfo {
    private final List<String> qualities;

    AliyunMediaInfo(List<String> qualities) {
        this.qualities = qualities;
    }

    public List<String> getQualities() {
        return new ArrayList<>(qualities);
    }
}
