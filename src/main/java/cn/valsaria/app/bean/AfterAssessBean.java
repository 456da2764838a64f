/*
 * Gson-filled holder for an already submitted after-class assessment: its score and its public
 * text.
 */
package cn.valsaria.app.bean;

/**
 * 已提交的课后评价
 */
public class AfterAssessBean {

    private float score;
    private String publicContent;

    public float getScore() {
        return score;
    }

    public String getPublicContent() {
        return publicContent;
    }
}
