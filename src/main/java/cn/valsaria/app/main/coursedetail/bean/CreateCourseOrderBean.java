/*
 * Carries the two identifiers the server returns for a newly created order.
 */
package cn.valsaria.app.main.coursedetail.bean;

/**
 * 生成的订单：订单号用于支付和查询，订单id用于余额完成购买
 */
public class CreateCourseOrderBean {
    private String orderNo;
    private String orderId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderId() {
        return orderId;
    }
}
