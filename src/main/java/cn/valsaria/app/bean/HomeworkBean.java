/*
 * Read-only holder, filled from JSON, for one homework or exercise entry: id and title, the answer
 * id, remaining time kept as text, answered and total question counts, and canEnter as an integer
 * flag.
 */
package cn.valsaria.app.bean;

/**
 * 作业/练习列表项. stuAnswerId 为空表示还没有作答
 */
public class HomeworkBean {

    private String id;
    private String title;
    private String stuAnswerId;
    private String remainingTime;
    /**
     * Progress such as 3 of 10 comes from these two counts; both stay 0 when the keys are absent.
     */
    private int answerQuestionNum;
    private int totalQuestionNum;
    private int canEnter;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStuAnswerId() {
        return stuAnswerId;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public int getAnswerQuestionNum() {
        return answerQuestionNum;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public int getCanEnter() {
        return canEnter;
    }
}
