/*
 * View callbacks for the two kinds of price data a presenter loads, and for the two outcomes a
 * payment request can lead to: success or moving on to a yearly payment.
 */
package cn.valsaria.app.main.minepage.face.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.face.bean.FaceMoneyBean;
import cn.valsaria.app.main.minepage.face.bean.FaceSurePriceBean;

public interface IFaceFragment4 extends BaseView {
    void jumpYearPay();
    void paySuccess();
    void getFaceUserInfo(FaceSurePriceBean faceSurePriceBean);
    void getFaceUserInfo2(FaceMoneyBean data);
}
