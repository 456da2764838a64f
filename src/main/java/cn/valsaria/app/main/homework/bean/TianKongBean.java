/*
 * Holds three mutable strings: an option name, a right answer and a content value. They are filled
 * by one of two constructors and can be changed afterwards through plain setters.
 */
package cn.valsaria.app.main.homework.bean;

public class TianKongBean {
    private String optionName;
    private String rightAnswer;
    private String content;

    /**
     * Leaves content null, so getContent returns null until setContent is called. Use the
     * three-argument constructor to set content when the object is created.
     */
    public TianKongBean(String _optionName, String _rightAnswer) {
        optionName = _optionName;
        rightAnswer = _rightAnswer;
    }

    public TianKongBean(String _optionName, String _rightAnswer, String _content) {
        optionName = _optionName;
        rightAnswer = _rightAnswer;
        content = _content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }
}
