/*
 * Declares one no-argument callback; CourseDetailActivity gives it to two dialogs as their
 * acknowledge handler.
 */
package cn.valsaria.app.inter;

/**
 * @ 文件描述：控制点击我知道了
 */

public interface OnQuestionOverDialogIKnowListener {
    void onClickIKnow();
}
