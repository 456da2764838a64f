/*
 * Submits a question for a lesson through BaseApiServiceHelper.quiz and, when the response reports
 * success, tells the view to show its success dialog. The subscription is added to
 * compositeDisposable from the base presenter, and a response that reports failure leaves the view
 * untouched.
 */
package cn.valsaria.app.main.minepage.question_answer.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.question_answer.inter.IQaDetail;

public class QaDetailPresenter extends BaseAbstractPresenter<IQaDetail.View> {
    public QaDetailPresenter(IQaDetail.View view) {
        super(view);
    }

    public void quiz(String lessonId, String questionContent) {
        compositeDisposable.add(BaseApiServiceHelper.quiz(lessonId, questionContent)
                .subscribe(new BaseConsumer<BaseBean<String>>() {
                    @Override
                    protected void onSuccessData(BaseBean<String> d) {
                        if (d.isRequestSuccess()) mView.showSuccessDialog();
                    }
                }));
    }
}
