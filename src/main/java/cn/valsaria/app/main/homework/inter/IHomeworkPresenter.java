/*
 * Presenter for the answering screen: it loads questions by type and id, flattens them into
 * answer-card entries, and submits those entries for the given id.
 */
package cn.valsaria.app.main.homework.inter;

import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.SubmitBean;

import java.util.List;

public interface IHomeworkPresenter {
    void requestHomeworkDetailList(int type, String id);

    List<SubmitBean> getTestCardList(List<HomeworkDetailBean.HomeworkDetail> homeworkDetailList);

    void submitResult(int type, List<SubmitBean> list, String id);
}
