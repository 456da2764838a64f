/*
 * Runs the three yearly payment requests for IYearPay. It loads the fee info, requests pay data
 * for a chosen order and channel, and confirms whether an order was paid. Each subscription is
 * added to compositeDisposable. Results reach the view only through these callbacks.
 */
package cn.valsaria.app.main.minepage.year_pay;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.year_pay.bean.PayYearInfoBean;
import cn.valsaria.app.utils.UIUtils;

public class YearPayPresenter extends BaseAbstractPresenter<IYearPay> {

    public YearPayPresenter(IYearPay mView) {
        super(mView);
    }

    /**
     * A response that is not a success makes no call on the view, so the screen keeps its current
     * contents.
     */
    public void getPayData() {
        compositeDisposable.add(BaseApiServiceHelperCYX.getYearPayInfo().subscribe(new BaseConsumer<BaseBean<PayYearInfoBean>>() {
            @Override
            protected void onSuccessData(BaseBean<PayYearInfoBean> result) {
                if (result.isRequestSuccess()) {
                    mView.getYearPayInfo(result.getData());
                }
            }
        }));
    }

    public void getPayStartData(String orderNo, int payType, String rechargePrice) {
        // The first argument is always 2 here; payType goes back to the view with the data so the
        // activity can choose the channel.
        compositeDisposable.add(BaseApiServiceHelperCYX.getYearPayStartInfo(2, orderNo, payType, rechargePrice).subscribe(new BaseConsumer<BaseBean<String>>() {
            @Override
            protected void onSuccessData(BaseBean<String> result) {
                if (result.isRequestSuccess()) {
                    String data = result.getData();
                    mView.getPayStartInfo(data, payType);
                } else {
                    // On failure the server's message is shown as a toast and the view is not
                    // called.
                    UIUtils.showToast(result.getMessage());
                }
            }
        }));
    }

    /**
     * 确认支付结果是否支付成功
     */
    public void isPaySuccess(String orderNo) {
        // Any response that is not a success counts as a failed payment, so the view always gets a
        // true or false outcome.
        compositeDisposable.add(BaseApiServiceHelperCYX.isPaySuccess(orderNo).subscribe(new BaseConsumer<BaseBean<Object>>() {
            @Override
            protected void onSuccessData(BaseBean<Object> result) {
                if (result.isRequestSuccess()) {
                    mView.paySuccessOrFail(true);
                }else {
                    mView.paySuccessOrFail(false);
                }
            }
        }));
    }
}
