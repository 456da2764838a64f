// Small working replacement for the FileDownloader library: the state of one download task.
package org.wlf.filedownloader;

public class DownloadFileInfo {
    static final int STATUS_WAITING = 1;
    static final int STATUS_PREPARING = 2;
    static final int STATUS_PREPARED = 3;
    static final int STATUS_DOWNLOADING = 4;
    static final int STATUS_COMPLETED = 5;
    static final int STATUS_PAUSED = 6;
    static final int STATUS_ERROR = 7;

    private final String url;
    private final String filePath;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile int status;

    DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    /** 1 waiting, 2 preparing, 3 prepared, 4 downloading, 5 completed, 6 paused, 7 error. */
    public int getStatus() {
        return status;
    }
}
