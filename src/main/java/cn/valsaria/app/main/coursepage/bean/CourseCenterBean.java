/*
 * Holds one page of course-list results: the paging counters total, records and page, an untyped
 * userdata value, and the rows list of RowsBean entries, each a flat record of one course. Every
 * member is a plain getter or setter over its field with no checks or conversions, so null and
 * zero values pass through as stored. CourseFragmentPresenter reads only getRows() from the data
 * of a successful response and hands that list to the view; the other fields are carried but not
 * read by the code here.
 */
package cn.valsaria.app.main.coursepage.bean;

import java.util.List;

public class CourseCenterBean {

    /**
     * Primitive int, so a value never set reads as 0 and cannot be told apart from a real 0; the
     * same holds for records and page.
     */
    private int total;
    /**
     * Typed Object, so any value can be stored and a reader must check and cast it before use.
     */
    private Object userdata;
    private int records;
    private int page;
    /**
     * Null until setRows is called; the presenter passes this list to the view as is, so the view
     * sees null, an empty list or the rows exactly as stored.
     */
    private List<RowsBean> rows;

    /**
     * Returns whatever was stored, possibly null; callers must cast it themselves.
     */
    public Object getUserdata() {
        return userdata;
    }

    public void setUserdata(Object userdata) {
        this.userdata = userdata;
    }

    public int getTotal() {
        return total;
    }

    /**
     * No range check: negative or inconsistent counts are stored as given.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show up here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so rows can be created without an enclosing CourseCenterBean; one
     * instance describes one course.
     */
    public static class RowsBean {

        private String id;
        private String courseName;
        private String code;
        /**
         * This and the other Object-typed fields below accept values of any type; code that reads
         * them has to check the runtime type first.
         */
        private Object examType;
        private Object curriculaTime;
        private Object closeTime;
        private Object buyStartdate;
        private Object buyEnddate;
        /**
         * The int, double and float fields here default to 0 when never set, so a course that
         * reads back with 0 buyers, price or lessons may simply lack the value.
         */
        private int buyerCount;
        private Object isAuditions;
        private Object pricebyscore;
        private int courseScore;
        private double price;
        private int totalLesson;
        private Object cisciplineCategory;
        private Object firstCiscipline;
        /**
         * isRecommend and isDelete are plain ints; nothing in this class limits them to particular
         * values or treats them as flags.
         */
        private int isRecommend;
        private Object recommendSort;
        private Object status;
        private int isDelete;
        private String creatorId;
        private String creatorName;
        private String lastoperatorId;
        private String lastoperatorName;
        private Object checkStatus;
        private Object checkId;
        private Object checkName;
        private Object checkTime;
        private Object checkDescription;
        private String description;
        private String summary;
        private String pic;
        /**
         * periodId, pic, summary and description are kept as raw strings; no trimming or null
         * replacement is done.
         */
        private String periodId;
        private Object teachergroupDescription;
        private Object auditionUrl;
        private Object isCollection;
        /**
         * A float kept apart from the int courseScore; the two are stored independently and
         * nothing here relates them.
         */
        private float score;
        /**
         * The three time fields are lists of integers, not date types; no code here parses them,
         * so a reader must know how the parts are ordered.
         */
        private List<Integer> recommendTime;
        private List<Integer> creationTime;
        private List<Integer> lastoperationTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Object getExamType() {
            return examType;
        }

        public void setExamType(Object examType) {
            this.examType = examType;
        }

        public Object getCurriculaTime() {
            return curriculaTime;
        }

        public void setCurriculaTime(Object curriculaTime) {
            this.curriculaTime = curriculaTime;
        }

        public Object getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(Object closeTime) {
            this.closeTime = closeTime;
        }

        public Object getBuyStartdate() {
            return buyStartdate;
        }

        public void setBuyStartdate(Object buyStartdate) {
            this.buyStartdate = buyStartdate;
        }

        public Object getBuyEnddate() {
            return buyEnddate;
        }

        public void setBuyEnddate(Object buyEnddate) {
            this.buyEnddate = buyEnddate;
        }

        /**
         * Returns 0 rather than null when the count was never set, since the field is a primitive
         * int.
         */
        public int getBuyerCount() {
            return buyerCount;
        }

        public void setBuyerCount(int buyerCount) {
            this.buyerCount = buyerCount;
        }

        public Object getIsAuditions() {
            return isAuditions;
        }

        public void setIsAuditions(Object isAuditions) {
            this.isAuditions = isAuditions;
        }

        public Object getPricebyscore() {
            return pricebyscore;
        }

        public void setPricebyscore(Object pricebyscore) {
            this.pricebyscore = pricebyscore;
        }

        public int getCourseScore() {
            return courseScore;
        }

        public void setCourseScore(int courseScore) {
            this.courseScore = courseScore;
        }

        /**
         * Returns the double as stored; an unset price comes back as 0.0.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getTotalLesson() {
            return totalLesson;
        }

        public void setTotalLesson(int totalLesson) {
            this.totalLesson = totalLesson;
        }

        public Object getCisciplineCategory() {
            return cisciplineCategory;
        }

        public void setCisciplineCategory(Object cisciplineCategory) {
            this.cisciplineCategory = cisciplineCategory;
        }

        public Object getFirstCiscipline() {
            return firstCiscipline;
        }

        public void setFirstCiscipline(Object firstCiscipline) {
            this.firstCiscipline = firstCiscipline;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public Object getRecommendSort() {
            return recommendSort;
        }

        public void setRecommendSort(Object recommendSort) {
            this.recommendSort = recommendSort;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Returns the raw int; callers decide what each value means.
         */
        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getLastoperatorId() {
            return lastoperatorId;
        }

        public void setLastoperatorId(String lastoperatorId) {
            this.lastoperatorId = lastoperatorId;
        }

        public String getLastoperatorName() {
            return lastoperatorName;
        }

        public void setLastoperatorName(String lastoperatorName) {
            this.lastoperatorName = lastoperatorName;
        }

        public Object getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Object checkStatus) {
            this.checkStatus = checkStatus;
        }

        public Object getCheckId() {
            return checkId;
        }

        public void setCheckId(Object checkId) {
            this.checkId = checkId;
        }

        public Object getCheckName() {
            return checkName;
        }

        public void setCheckName(Object checkName) {
            this.checkName = checkName;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public Object getCheckDescription() {
            return checkDescription;
        }

        public void setCheckDescription(Object checkDescription) {
            this.checkDescription = checkDescription;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public Object getTeachergroupDescription() {
            return teachergroupDescription;
        }

        public void setTeachergroupDescription(Object teachergroupDescription) {
            this.teachergroupDescription = teachergroupDescription;
        }

        public Object getAuditionUrl() {
            return auditionUrl;
        }

        public void setAuditionUrl(Object auditionUrl) {
            this.auditionUrl = auditionUrl;
        }

        public Object getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(Object isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns 0.0f when no score was set.
         */
        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        /**
         * Returns the stored list, or null if none was set; it is not copied.
         */
        public List<Integer> getRecommendTime() {
            return recommendTime;
        }

        public void setRecommendTime(List<Integer> recommendTime) {
            this.recommendTime = recommendTime;
        }

        public List<Integer> getCreationTime() {
            return creationTime;
        }

        /**
         * Stores the given list reference without copying; the other two time setters work the
         * same way.
         */
        public void setCreationTime(List<Integer> creationTime) {
            this.creationTime = creationTime;
        }

        public List<Integer> getLastoperationTime() {
            return lastoperationTime;
        }

        public void setLastoperationTime(List<Integer> lastoperationTime) {
            this.lastoperationTime = lastoperationTime;
        }
    }
}
