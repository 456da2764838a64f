/*
 * Pairs a presenter that fetches one page of reviews by course id, page number and page size with
 * a view that receives each page.
 */
package cn.valsaria.app.main.coursedetail.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.coursedetail.adapter.EvaluateBean;

public interface ICourseEvaluate {

    interface IcourseEvaluatePresenter {
        void getCourseEvaluate(String courseId, int currentPage, int pageSize);
    }

    interface View extends BaseView {
        void setEvaluateBean(EvaluateBean evaluateBean);
    }

}
