/*
 * Loads pages of question rows and single question details for an IQaList.View, adding each
 * subscription to compositeDisposable from the base presenter. A successful list response goes to
 * setQaListData; one flagged as failed goes to stopRefresh, so the refresh layout does not stay
 * spinning. A successful detail response goes to IntentQaDetail, which opens the detail screen.
 */
package cn.valsaria.app.main.minepage.question_answer.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.question_answer.bean.QaDetailBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaListBean;
import cn.valsaria.app.main.minepage.question_answer.inter.IQaList;

public class QaListPresenter extends BaseAbstractPresenter<IQaList.View> {
    public QaListPresenter(IQaList.View view) {
        super(view);
    }

    public void getQaList(int pageNum, int pageSize, int status) {
        compositeDisposable.add(BaseApiServiceHelper.QaList(pageNum, pageSize, status)
                .subscribe(new BaseConsumer<BaseBean<QaListBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<QaListBean> d) {
                        // isRequestSuccess is checked before getData, so the view only receives
                        // data from responses marked successful.
                        if (d.isRequestSuccess()) {
                            QaListBean qaListBean = d.getData();
                            mView.setQaListData(qaListBean);
                        } else {
                            mView.stopRefresh();
                        }
                    }
                }));
    }

    public void getQaDetail(String id) {
        // The loading indicator is shown before the request is built; a detail response flagged as
        // failed triggers no further view call here.
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.QaDetail(id)
                .subscribe(new BaseConsumer<BaseBean<QaDetailBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<QaDetailBean> d) {
                        if (d.isRequestSuccess()) {
                            QaDetailBean qaDetailBean = d.getData();
                            mView.IntentQaDetail(qaDetailBean);
                        }
                    }
                }));
    }
}
