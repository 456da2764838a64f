// Plain stand-in for the Aliyun VOD download service (not rebuilt here): asked for new credentials
// when the old ones expire (the stand-in's never do).
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface AliyunRefreshStsCallback {
    AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encrypt);
}
