/*
 * One row of a course directory list; type selects whether the row is a chapter, a section or a
 * lesson. Every field except guoQi is fixed at construction. guoQi is the only field with a
 * setter, and it stays false until setGuoQi is called.
 */
package cn.valsaria.app.main.coursedetail.bean;

/**
 * 目录列表的一行：type 1 章，2 节，3 课时
 */
public class DirBean {
    private int groupId;
    private String name;
    private int type;
    private int videoType;
    private String videoUrl;
    private int pageNum;
    private String lessonId;
    private String videoTime;
    /**
     * Kept apart from videoUrl, so a row can say whether it has a video without callers inspecting
     * the url.
     */
    private boolean haveVideo;
    private boolean isFinish;
    /**
     * Not set by the constructor, so every row starts with guoQi false.
     */
    private boolean guoQi;

    public DirBean(int groupId, String name, int type, int videoType, String videoUrl, int pageNum,
                   String lessonId, String videoTime, boolean haveVideo, boolean isFinish) {
        this.groupId = groupId;
        this.name = name;
        this.type = type;
        this.videoType = videoType;
        this.videoUrl = videoUrl;
        this.pageNum = pageNum;
        this.lessonId = lessonId;
        this.videoTime = videoTime;
        this.haveVideo = haveVideo;
        this.isFinish = isFinish;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public boolean isHaveVideo() {
        return haveVideo;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isGuoQi() {
        return guoQi;
    }

    /**
     * The only mutator, so rows can be flagged after the whole list has been built.
     */
    public void setGuoQi(boolean guoQi) {
        this.guoQi = guoQi;
    }
}
