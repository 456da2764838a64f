/*
 * Read-only holder, filled from JSON, for an update check: status and isForce are integer flags,
 * alongside the version name, a description and the file URL to download.
 */
package cn.valsaria.app.bean;

/**
 * 版本更新信息. status 2 有新版本; isForce 0 可选更新
 */
public class AppUpdateBean {

    private int status;
    private int isForce;
    private String description;
    private String version;
    private String fileUrl;

    public int getStatus() {
        return status;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
