/*
 * One answer-card entry holding the answer text, the question id, three position values and a flag
 * that only the six-argument constructor sets.
 */
package cn.valsaria.app.main.homework.bean;

/**
 * One answer-card entry; the submit request sends these as its answers array.
 */
public class SubmitBean {
    private String answer;
    private String id;
    private int parentPosition;
    private int childPosition;
    private int localPosition;
    /**
     * Defaults to false. It is set only by the six-argument constructor and read back through
     * isJianShu.
     */
    private boolean flag;

    public SubmitBean(String answer, String id, int parentPosition, int childPosition, int localPosition) {
        this.answer = answer;
        this.id = id;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        this.localPosition = localPosition;
    }

    public SubmitBean(String answer, String id, int parentPosition, int childPosition, int localPosition, boolean flag) {
        // Delegates to the five-argument constructor so that both constructors fill the shared
        // fields the same way.
        this(answer, id, parentPosition, childPosition, localPosition);
        this.flag = flag;
    }

    public String getAnswer() {
        return answer;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getLocalPosition() {
        return localPosition;
    }

    public boolean isJianShu() {
        return flag;
    }
}
