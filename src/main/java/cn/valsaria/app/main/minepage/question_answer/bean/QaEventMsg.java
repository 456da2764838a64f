/*
 * An immutable event payload holding one int flag, fixed at construction and read through
 * getNeedRefresh.
 */
package cn.valsaria.app.main.minepage.question_answer.bean;

/**
 * 问答列表刷新事件，needRefresh 为 1 时刷新未回复列表
 */
public class QaEventMsg {

    private int needRefresh;

    public QaEventMsg(int needRefresh) {
        this.needRefresh = needRefresh;
    }

    public int getNeedRefresh() {
        return needRefresh;
    }
}
