/*
 * Presenter that uploads a multipart body and reports the outcome to its view. A loading indicator
 * is shown first. The consumer receives the view, and success hands the returned string to the
 * view, while failure shows the server message as a toast.
 */
package cn.valsaria.app.main.minepage.face.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.face.inter.IFaceDetailActivity;

import okhttp3.MultipartBody;

public class FaceDetailPresenter extends BaseAbstractPresenter<IFaceDetailActivity> {

    public FaceDetailPresenter( IFaceDetailActivity view) {
        super(view);
    }


    public void uploadAuto(MultipartBody multipartBody) {
        // The indicator is shown before the request is subscribed, so it is already visible when a
        // fast response arrives.
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.uploadAuto(multipartBody)
                .subscribe(new BaseConsumer<BaseBean<String>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<String> result) {
                        if (result.isRequestSuccess()) {
                            mView.uploadAuto(result.getData());
                        } else {
                            // On failure uploadAuto is not called, so the view learns of the error
                            // only through this toast.
                            mView.showToast(result.getMessage());
                        }
                    }
                }));
    }
}
