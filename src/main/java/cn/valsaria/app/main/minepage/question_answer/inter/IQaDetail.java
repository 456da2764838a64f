/*
 * View contract for the question screen, with one callback run after a question is submitted
 * successfully.
 */
package cn.valsaria.app.main.minepage.question_answer.inter;

import cn.valsaria.app.base.BaseView;

public interface IQaDetail {
    interface View extends BaseView {

        void  showSuccessDialog();
    }
}
