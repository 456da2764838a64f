/*
 * Presenter that sends notice content to the server and passes the returned Boolean to its view.
 * No loading indicator is shown, and the consumer is built without a view.
 */
package cn.valsaria.app.main.minepage.face.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.face.inter.IFaceFragment2;

public class FaceFragment2Presenter extends BaseAbstractPresenter<IFaceFragment2> {

    public FaceFragment2Presenter(IFaceFragment2 view) {
        super(view);
    }


    public void saveFaceNotice(String content) {
        // The content string is passed through unchanged to saceFaceNotice.
        compositeDisposable.add(BaseApiServiceHelperCYX.saceFaceNotice(content)
                .subscribe(new BaseConsumer<BaseBean<Boolean>>() {
                    @Override
                    protected void onSuccessData(BaseBean<Boolean> result) {
                        // On failure the response is dropped with no toast, so the view gets no
                        // callback at all.
                        if (result.isRequestSuccess()) {
                            mView.saveFaceNotice(result.getData());
                        }
                    }
                }));
    }
}
