/*
 * Presenter for the analysis screen: it requests a graded record by type, id and student answer
 * id, and flattens the questions into answer-card entries.
 */
package cn.valsaria.app.main.homework.inter;

import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.SubmitBean;

import java.util.List;

public interface IHomeworkAnalysisPresenter {
    void requestHomeworkAnalysis(int types, String id, String stuAnswerId);

    List<SubmitBean> getTestCardList(List<HomeworkDetailBean.HomeworkDetail> homeworkDetailList);
}
