/*
 * One course row of the study list, read-only through getters. Dates stay strings, expireType is
 * an int flag, and progress is a float fraction.
 */
package cn.valsaria.app.main.studypage.bean;

/**
 * 我的学习列表的一门课程（study/queryStudy）
 */
public class StudyBean {
    private String courseId;
    private String courseName;
    private String imgUrl;
    private String buyTime;
    private String endTime;
    private String examMessage;
    private int expireType;//已过期1、未过期0
    /**
     * A fraction, so 0.35 means 35 percent; multiply by 100 for a percent label.
     */
    private float progress;//0..1

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExamMessage() {
        return examMessage;
    }

    public int getExpireType() {
        return expireType;
    }

    public float getProgress() {
        return progress;
    }
}
