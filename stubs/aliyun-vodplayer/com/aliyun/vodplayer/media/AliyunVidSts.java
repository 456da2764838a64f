// Plain stand-in for the Aliyun VOD SDK (a protected video service not rebuilt here): the video id,
// quality and credentials a download is prepared with.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String acId;
    private String akSceret;
    private String securityToken;
    private String quality;
    private String vid;
    private String title;

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuality() {
        return quality;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }
}
