/*
 * Persists one cache record through LitePal, with course, title, type, cover, save path, duration,
 * size, lesson and task data next to the id and status. Because equals and hashCode look only at
 * vId and status, list lookups such as contains or indexOf match a record with the same id and
 * status even when every other field differs.
 */
package cn.valsaria.app.main.studypage.download.dataBase;

import org.litepal.crud.LitePalSupport;

/**
 * 缓存记录（LitePal）。视频的 vId 为 vid，其他文件的 vId 为讲义id；status 为 DownLoadHelper 的状态。
 * 相等只看 vId 和 status，选择下载列表用它判断是否已缓存。
 */
public class DownLoadInfo extends LitePalSupport {
    private String courseName;
    private String courseId;
    private String vId;
    private String title;
    private int status;
    private int type;
    private String coverUrl;
    private String savePath;
    /**
     * Boxed Long, so duration and size may hold null, and unboxing them without a check throws.
     */
    private Long duration;
    private Long size;
    private String lessonId;
    private String taskUrl;
    /**
     * strStatus has no setter; it is set through the full constructor.
     */
    private String strStatus;

    /**
     * The no-argument constructor lets LitePal build instances when it reads rows; the full
     * constructor sets every column at once.
     */
    public DownLoadInfo() {
    }

    public DownLoadInfo(String courseName, String courseId, String vId, String title, int status, int type,
                        String coverUrl, String savePath, Long duration, Long size, String lessonId,
                        String taskUrl, String strStatus) {
        this.courseName = courseName;
        this.courseId = courseId;
        this.vId = vId;
        this.title = title;
        this.status = status;
        this.type = type;
        this.coverUrl = coverUrl;
        this.savePath = savePath;
        this.duration = duration;
        this.size = size;
        this.lessonId = lessonId;
        this.taskUrl = taskUrl;
        this.strStatus = strStatus;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public String getStrStatus() {
        return strStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof DownLoadInfo)) {
            return false;
        }
        DownLoadInfo other = (DownLoadInfo) obj;
        // The same vId with a different status is not equal, so records for vid "a" with status 1
        // and with status 2 count as two entries.
        return status == other.status && (vId == null ? other.vId == null : vId.equals(other.vId));
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by mixing only vId and status. A null vId hashes as 0, which
        // leaves the status alone as the result. Example: vId "a" (hashCode 97) with status 2
        // gives 31 * 97 + 2 = 3009.
        return 31 * (vId == null ? 0 : vId.hashCode()) + status;
    }
}
