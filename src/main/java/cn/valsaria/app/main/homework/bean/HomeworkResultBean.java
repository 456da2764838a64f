package cn.valsaria.app.main.homework.bean;

import java.util.List;

/**
 * Score of a submitted paper. answerResults holds one status per answer-card entry, in card
 * order: 1 right, 2 not judged, anything else wrong.
 */
public class HomeworkResultBean {
    private String totalScore;
    private String answerScore;
    private List<Integer> answerResults;

    public String getTotalScore() {
        return totalScore;
    }

    public String getAnswerScore() {
        return answerScore;
    }

    public List<Integer> getAnswerResults() {
        return answerResults;
    }
}
