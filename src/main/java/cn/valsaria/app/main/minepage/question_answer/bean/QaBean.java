/*
 * One immutable row of a Q&A thread. It is built once through the constructor with type, time,
 * content, photo URL and name, and has no setters. QaDetailAdapter reads it and gives type 1 the
 * highlighted name color.
 */
package cn.valsaria.app.main.minepage.question_answer.bean;

/**
 * 问答详情中的一行：type 0 学生提问，1 老师回复
 */
public class QaBean {

    private int type;
    private String time;
    private String content;
    private String photoUrl;
    private String name;

    public QaBean(int type, String time, String content, String photoUrl, String name) {
        this.type = type;
        this.time = time;
        this.content = content;
        this.photoUrl = photoUrl;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }
}
