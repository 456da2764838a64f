/*
 * Presenter that fetches face step data and passes it to its view. The RxJava subscription is
 * added to the inherited compositeDisposable, so it can be disposed together with the presenter's
 * other subscriptions.
 */
package cn.valsaria.app.main.minepage.face.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.face.bean.FaceStepBean;
import cn.valsaria.app.main.minepage.face.inter.IFaceActivity;

public class FaceActivityPresenter extends BaseAbstractPresenter<IFaceActivity> {

    public FaceActivityPresenter(IFaceActivity view) {
        super(view);
    }


    public void getFaceStep() {
        compositeDisposable.add(BaseApiServiceHelperCYX
                .getFaceStep()
                .subscribe(new BaseConsumer<BaseBean<FaceStepBean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<FaceStepBean> bean) {
                        // A response that is not a request success is dropped silently. The view
                        // is not called, and no message is shown, because the consumer is built
                        // without a view.
                        if (bean.isRequestSuccess()) {
                            mView.getFaceStep(bean.getData());
                        }
                    }
                }));
    }
}
