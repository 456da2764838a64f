/*
 * View callbacks for the yearly payment screen: fee info loaded, payment data ready for a channel,
 * and the payment outcome.
 */
package cn.valsaria.app.main.minepage.year_pay;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.year_pay.bean.PayYearInfoBean;

public interface IYearPay extends BaseView {
    void getYearPayInfo(PayYearInfoBean payYearInfoBean);

    void getPayStartInfo(String data, int type);

    void paySuccessOrFail(boolean isSuccess);
}
