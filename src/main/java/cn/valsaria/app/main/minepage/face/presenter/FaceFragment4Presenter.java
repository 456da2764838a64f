/*
 * Presenter behind the payment screen. getFaceInfo and getFacePriceInfo2 load two kinds of price
 * data and hand them to getFaceUserInfo and getFaceUserInfo2. payFace submits a payment type and
 * then either reports success or sends the view to the yearly payment. Every request shows a
 * loading indicator, passes the view to its consumer and toasts the server message on failure.
 */
package cn.valsaria.app.main.minepage.face.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.face.bean.FaceMoneyBean;
import cn.valsaria.app.main.minepage.face.bean.FaceSurePriceBean;
import cn.valsaria.app.main.minepage.face.inter.IFaceFragment4;

public class FaceFragment4Presenter extends BaseAbstractPresenter<IFaceFragment4> {


    public FaceFragment4Presenter(IFaceFragment4 view) {
        super(view);
    }

    /**
     * Calls getFacePriceInfo, but delivers its result through getFaceUserInfo.
     */
    public void getFaceInfo() {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.getFacePriceInfo()
                .subscribe(new BaseConsumer<BaseBean<FaceSurePriceBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<FaceSurePriceBean> result) {
                        if (result.isRequestSuccess()) {
                            mView.getFaceUserInfo(result.getData());
                        } else {
                            mView.showToast(result.getMessage());
                        }
                    }
                }));
    }

    /**
     * Same flow as getFaceInfo, with a different endpoint and result type.
     */
    public void getFacePriceInfo2() {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.getFacePriceInfo2()
                .subscribe(new BaseConsumer<BaseBean<FaceMoneyBean>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<FaceMoneyBean> result) {
                        if (result.isRequestSuccess()) {
                            mView.getFaceUserInfo2(result.getData());
                        } else {
                            mView.showToast(result.getMessage());
                        }
                    }
                }));
    }


    /**
     * faceType is sent to the server and also decides the fallback. With faceType 0 and data 2,
     * the view is told to jump to the yearly payment. With faceType 1 and data 2, neither callback
     * runs and nothing else happens.
     */
    public void payFace(int faceType) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.payFace(faceType)
                .subscribe(new BaseConsumer<BaseBean<Integer>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<Integer> result) {
                        if (result.isRequestSuccess()) {

                            // A successful result whose data is null is treated as not 1.
                            if(result.getData()!=null && result.getData()==1)
                            {
                                // Only a data value of exactly 1 counts as a paid result, whatever
                                // faceType was sent.
                                mView.paySuccess();
                            }else if(faceType==0)
                            {
                                // Reached only for a successful request whose data is not 1 when
                                // faceType is 0.
                                mView.jumpYearPay();
                            }
                        } else {
                            // A failed request shows the message for every faceType and never
                            // calls paySuccess or jumpYearPay.
                            mView.showToast(result.getMessage());
                        }
                    }
                }));
    }
}
