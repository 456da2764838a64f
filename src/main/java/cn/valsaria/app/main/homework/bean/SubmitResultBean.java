/*
 * Holds a submission result as a plain mutable bean: a boolean flag, a string answer id and an
 * integer total score. Each value is read and written through a matching getter and setter, and
 * they default to false, null and 0.
 */
package cn.valsaria.app.main.homework.bean;

public class SubmitResultBean {
    private boolean flag;
    private String stuAnswerId;
    private int totalScore;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getStuAnswerId() {
        return stuAnswerId;
    }

    public void setStuAnswerId(String stuAnswerId) {
        this.stuAnswerId = stuAnswerId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
