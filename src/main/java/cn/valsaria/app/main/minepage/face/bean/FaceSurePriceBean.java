/*
 * Payment confirmation as read through getters: the student's name, card number, phone,
 * organization and pplanName, a per-year price list and a totalPrice.
 */
package cn.valsaria.app.main.minepage.face.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 学年缴费确认：学员信息与各学年费用
 */
public class FaceSurePriceBean {

    private String name;
    private String cardno;
    private String phone;
    private String organization;
    private String pplanName;
    private List<AcademicyearPricesBean> academicyearPrices;
    /**
     * totalPrice arrives as its own field. Nothing here sums academicyearPrices into it.
     */
    private BigDecimal totalPrice;

    public String getName() {
        return name;
    }

    public String getCardno() {
        return cardno;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrganization() {
        return organization;
    }

    public String getPplanName() {
        return pplanName;
    }

    public List<AcademicyearPricesBean> getAcademicyearPrices() {
        return academicyearPrices;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /**
     * One academic year: a display label string and its price, kept as BigDecimal so money stays
     * exact.
     */
    public static class AcademicyearPricesBean {
        private String academicyearStr;
        private BigDecimal price;

        public String getAcademicyearStr() {
            return academicyearStr;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
