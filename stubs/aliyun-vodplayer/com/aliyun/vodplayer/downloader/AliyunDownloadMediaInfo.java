// Plain stand-in for the Aliyun VOD download service (not rebuilt here): one video in one quality
// and the state of its download.
package com.aliyun.vodplayer.downloader;

/**
 * status and progress are package fields that AliyunDownloadManager writes, so callers outside the
 * package can only read them.
 */
public class AliyunDownloadMediaInfo {
    public enum Status {
        Prepare, Wait, Start, Stop, Complete, Error
    }

    private final String vid;
    private final String quality;
    private String title;
    Status status = Status.Prepare;
    int progress;
    private final long size;
    private final long duration;
    private final String savePath;

    AliyunDownloadMediaInfo(String vid, String quality, String title, long size, long duration, String savePath) {
        this.vid = vid;
        this.quality = quality;
        this.title = title;
        this.size = size;
        this.duration = duration;
        this.savePath = savePath;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuality() {
        return quality;
    }

    public Status getStatus() {
        return status;
    }

    /** 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public String getSavePath() {
        return savePath;
    }
}
