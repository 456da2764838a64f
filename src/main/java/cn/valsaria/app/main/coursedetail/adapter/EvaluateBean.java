/*
 * One page of course reviews parsed by Gson from the getEvaluate call: page counts, the rows of
 * that page and the course's star averages. Each row carries the reviewer's name and picture URL,
 * the text, its star value, the time as text and an optional teacher reply.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import java.util.List;

/**
 * 课程评价的一页：total 为总页数，records 为评价总数
 */
public class EvaluateBean {
    private int total;
    private int records;
    private List<RowsBean> rows;
    /**
     * Averages for the whole course, overall and in three parts; doubles, so a value like 4.5
     * keeps its fraction.
     */
    private WebCourseEvaStarBean webCourseEvaStar;

    public int getTotal() {
        return total;
    }

    public int getRecords() {
        return records;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public WebCourseEvaStarBean getWebCourseEvaStar() {
        return webCourseEvaStar;
    }

    public static class WebCourseEvaStarBean {
        private double avgStar;
        private double professionalStar;
        private double courseStar;
        private double materialStar;

        public double getAvgStar() {
            return avgStar;
        }

        public double getProfessionalStar() {
            return professionalStar;
        }

        public double getCourseStar() {
            return courseStar;
        }

        public double getMaterialStar() {
            return materialStar;
        }
    }

    public static class RowsBean {
        private String studentUrl;
        private String userName;
        private String content;
        private double avgStar;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        private String evaluateTime;
        /**
         * Both reply fields stay null when their keys are absent, as for a review without a reply.
         */
        private String replyTeacherName;
        private String replyContent;

        public String getStudentUrl() {
            return studentUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public double getAvgStar() {
            return avgStar;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public String getReplyTeacherName() {
            return replyTeacherName;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
