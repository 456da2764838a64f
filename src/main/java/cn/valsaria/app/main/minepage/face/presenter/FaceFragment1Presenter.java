/*
 * Presenter for two face-related requests. getFaceToken shows a labelled loading indicator, passes
 * its consumer the view and delivers the token bean on success. getFaceResult runs without an
 * indicator or view-aware consumer and always answers with a boolean. Both subscriptions go into
 * the inherited compositeDisposable. The two methods share no state, so the shown code enforces no
 * calling order between them.
 */
package cn.valsaria.app.main.minepage.face.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.bean.FaceBean;
import cn.valsaria.app.main.minepage.face.inter.IFaceFragment1;

public class FaceFragment1Presenter extends BaseAbstractPresenter<IFaceFragment1> {


    public FaceFragment1Presenter(IFaceFragment1 fragment) {
        super(fragment);
    }

    public void getFaceToken() {
        // A fixed label is shown with the indicator; the consumer below is given mView, unlike the
        // one in getFaceResult.
        mView.showLoading("人脸识别初始化");
        compositeDisposable.add(
                BaseApiServiceHelperCYX.getFaceToken()
                        .subscribe(new BaseConsumer<BaseBean<FaceBean>>(mView) {
                            @Override
                            protected void onSuccessData(BaseBean<FaceBean> result) {
                                if (result.isRequestSuccess()) {
                                    mView.getFaceTokenSuccess(result.getData());
                                } else {
                                    // A failed token request shows only the server message, and
                                    // getFaceTokenSuccess is never called with empty data.
                                    mView.showToast(result.getMessage());
                                }
                            }


                        }));
    }

    /**
     * bizId and bizType go to the server unchanged, and no loading indicator is shown.
     */
    public void getFaceResult(String bizId, String bizType) {
        compositeDisposable.add(
                BaseApiServiceHelperCYX.getFaceResult(bizId, bizType)
                        .subscribe(new BaseConsumer<BaseBean<String>>() {
                            @Override
                            protected void onSuccessData(BaseBean<String> result) {
                                // Each response that reaches this method calls getFaceResult
                                // exactly once: true on success, and false on failure.
                                if (result.isRequestSuccess()) {
                                    mView.getFaceResult(true);

                                } else {
                                    // The false result is delivered before the toast, so the view
                                    // can react to the failure before the server's message is
                                    // shown.
                                    mView.getFaceResult(false);
                                    mView.showToast(result.getMessage());
                                }
                            }
                        }));
    }
}
