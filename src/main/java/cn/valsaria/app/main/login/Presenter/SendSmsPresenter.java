/*
 * Asks BaseApiServiceHelper.sendSms for a verification code on behalf of an ISendSms.View, showing
 * loading first and keeping the subscription in compositeDisposable. On a reply that reports
 * request success it toasts the server message and calls startTimerService on the view; any other
 * reply leaves the view as it is.
 */
package cn.valsaria.app.main.login.Presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.login.inter.ISendSms;
import cn.valsaria.app.utils.UIUtils;

public class SendSmsPresenter extends BaseAbstractPresenter<ISendSms.View> {
    public SendSmsPresenter(ISendSms.View mView) {
        super(mView);
    }

    /**
     * All four arguments go to the request unchanged. Callers here pass a label, 1, the phone
     * number and 1.
     */
    public void SendSms(String bizName, int bizType, String telephone, int type){
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.sendSms(bizName, bizType, telephone, type)
        .subscribe(new BaseConsumer<BaseBean>(mView) {
            @Override
            protected void onSuccessData(BaseBean stringResult) {
                if (stringResult.isRequestSuccess()){
                    UIUtils.showToast(stringResult.getMessage());
                    mView.startTimerService();
                }
            }
        }));
    }
}
