/*
 * Carries the display state of one handout or other file being cached: its name, task URL, a
 * status code and byte progress. Name, URL and total are fixed at construction, while status and
 * soFar have setters, so one instance can be updated in place.
 */
package cn.valsaria.app.main.studypage.download.bean;

/**
 * 正在缓存的讲义等文件，status 为 DownLoadHelper 的状态
 */
public class JiangYiDownloadingBean {
    private String jiangName;
    private String taskUrl;
    private int status;
    private long soFar;
    private long total;

    public JiangYiDownloadingBean(String jiangName, String taskUrl, int status, long soFar, long total) {
        this.jiangName = jiangName;
        this.taskUrl = taskUrl;
        this.status = status;
        this.soFar = soFar;
        this.total = total;
    }

    public String getJiangName() {
        return jiangName;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSoFar() {
        return soFar;
    }

    public void setSoFar(long soFar) {
        this.soFar = soFar;
    }

    public long getTotal() {
        return total;
    }
}
