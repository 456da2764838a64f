/*
 * View callbacks for the answering screen: it receives the loaded question details, and after a
 * submission it receives a flag, an answer id and the total score as text.
 */
package cn.valsaria.app.main.homework.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;

public interface IHomeworkActivity extends BaseView {
    void getHomeworkDetailList(HomeworkDetailBean homeworkDetailList);

    void submitResultSuccess(boolean isFirst, String stuAnswerId, String getTotalScore);
}
