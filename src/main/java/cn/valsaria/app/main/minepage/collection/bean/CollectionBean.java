/*
 * One page of the user's collected courses. total counts records across all pages while rows holds
 * only this page, so rows loaded so far against total shows whether more pages remain.
 */
package cn.valsaria.app.main.minepage.collection.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的收藏（分页）
 */
public class CollectionBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String pic;
        private String courseName;
        /**
         * courseScore is a BigDecimal, while the separate score field is a primitive float that
         * reads 0 when absent.
         */
        private BigDecimal courseScore;
        private float score;
        private BigDecimal price;
        private String buyerCountStr;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getCourseName() {
            return courseName;
        }

        public BigDecimal getCourseScore() {
            return courseScore;
        }

        public float getScore() {
            return score;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getBuyerCountStr() {
            return buyerCountStr;
        }
    }
}
