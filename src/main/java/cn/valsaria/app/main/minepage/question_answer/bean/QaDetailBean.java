/*
 * A full question-and-answer record read through getters: the lesson it belongs to, the student's
 * question with its time, photo and realName, and the teacher's answer with reply time, photo and
 * name. The class is Serializable, so an instance can go through Java serialization. status and
 * teacherType are primitive ints and read 0 when absent.
 */
package cn.valsaria.app.main.minepage.question_answer.bean;

import java.io.Serializable;

/**
 * 问答详情
 */
public class QaDetailBean implements Serializable {

    private String teacherName;
    private String lessonPhoto;
    private String lessonName;
    private String lessonId;
    private String creationTime;
    private String questionContent;
    private String stuPhoto;
    private String realName;
    /**
     * creationRepTime and answerContent describe the reply, kept apart from creationTime and
     * questionContent for the question.
     */
    private String creationRepTime;
    private String answerContent;
    private String teacherPhoto;
    private int status;
    private int teacherType;

    public String getTeacherName() {
        return teacherName;
    }

    public String getLessonPhoto() {
        return lessonPhoto;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreationRepTime() {
        return creationRepTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public int getStatus() {
        return status;
    }

    public int getTeacherType() {
        return teacherType;
    }
}
