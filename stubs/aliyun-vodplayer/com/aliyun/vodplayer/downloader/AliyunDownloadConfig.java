// Plain stand-in for the Aliyun VOD download service (not rebuilt here): where downloads go and how
// many run at once.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    String secretImagePath;
    String downloadDir;
    int maxNums = 3;

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }
}
