/*
 * Response data of ApiService.isNextStudy: names and ids of the last studied course and lesson
 * plus an image URL; type tells whether these fields apply.
 */
package cn.valsaria.app.bean;

/**
 * 继续学习. type 1 有上次学习记录
 */
public class ContinueStudyBean {

    private int type;
    private String imgUrl;
    private String courseName;
    private String lessonName;
    private String courseId;
    private String lessonId;

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLessonId() {
        return lessonId;
    }
}
