/*
 * View callback that receives the loaded question details for the analysis screen.
 */
package cn.valsaria.app.main.homework.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;

public interface IHomeworkAnalysisActivity extends BaseView {
    void getHomeworkAnalysis(HomeworkDetailBean homeworkAnalysis);
}
