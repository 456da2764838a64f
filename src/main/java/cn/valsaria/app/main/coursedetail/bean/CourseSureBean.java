/*
 * Holds the order-confirmation data: the courses being bought, the account balance and the cash
 * still owed when the balance falls short. The fields are private with getters only, and nothing
 * in the class assigns them.
 */
package cn.valsaria.app.main.coursedetail.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单：课程信息、余额和需要补充支付的现金
 */
public class CourseSureBean {
    private List<LorderdetailsBean> lorderdetails;
    /**
     * 1:余额不足，需支付现金
     */
    private int needRecharge;
    /**
     * The cash amount still to pay. Money fields use BigDecimal so decimal amounts carry no
     * floating-point rounding.
     */
    private BigDecimal rechargePrice;
    private int accountBalanceScoreTicket;
    /**
     * The user's account balance. It is paired with rechargePrice when needRecharge reports a
     * shortfall.
     */
    private BigDecimal userMoney;

    public List<LorderdetailsBean> getLorderdetails() {
        return lorderdetails;
    }

    public int getNeedRecharge() {
        return needRecharge;
    }

    public BigDecimal getRechargePrice() {
        return rechargePrice;
    }

    public int getAccountBalanceScoreTicket() {
        return accountBalanceScoreTicket;
    }

    public BigDecimal getUserMoney() {
        return userMoney;
    }

    /**
     * One course line in the order, with its image url, name, price and two integer counts.
     */
    public static class LorderdetailsBean {
        private String url;
        private String courseName;
        private int scoreTicket;
        private BigDecimal price;
        private int courseScore;

        public String getUrl() {
            return url;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getScoreTicket() {
            return scoreTicket;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getCourseScore() {
            return courseScore;
        }
    }
}
