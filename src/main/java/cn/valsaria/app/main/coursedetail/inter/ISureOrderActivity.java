/*
 * Callbacks for the order confirmation screen: the order summary, the purchase result, the created
 * order, the payment parameters with their pay type, and the final payment result.
 */
package cn.valsaria.app.main.coursedetail.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.coursedetail.bean.CourseSureBean;
import cn.valsaria.app.main.coursedetail.bean.CreateCourseOrderBean;

/**
 * 确认订单Activity
 */

public interface ISureOrderActivity extends BaseView {
    void getSureOrderData(CourseSureBean courseSureBean);
    void buyCourseSuccess(boolean bean);
    void getPayStartInfo(String payDataJson, int payType);//payDataJson 支付参数
    void paySuccessOrFail(boolean bean);//支付成功或失败
    void buildOrderSuccess(CreateCourseOrderBean courseOrderBean);
}
