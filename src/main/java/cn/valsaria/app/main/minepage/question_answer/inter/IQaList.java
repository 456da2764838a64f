/*
 * View contract driven by QaListPresenter: receive a page of rows, open the detail for a fetched
 * question, or stop refreshing after a failed list request.
 */
package cn.valsaria.app.main.minepage.question_answer.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.question_answer.bean.QaDetailBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaListBean;

public interface IQaList {

    interface View extends BaseView {
        void setQaListData(QaListBean d);

        void IntentQaDetail(QaDetailBean qaDetailBean);

        void stopRefresh();
    }
}
