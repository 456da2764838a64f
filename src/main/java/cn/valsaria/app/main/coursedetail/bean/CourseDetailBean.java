/*
 * Carries one course's detail record as private fields with getter and setter pairs.
 * LessonStudyBean holds a single lesson record, and ModelsBean holds the name/content entries of
 * the models list. Each getter reads only its own field and each setter only writes its own, so
 * fields share no state and no call order is required. Defaults differ by class: the outer class
 * falls back as its header lists, LessonStudyBean's getters never fall back, and ModelsBean's two
 * String getters fall back to "".
 */
package cn.valsaria.app.main.coursedetail.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Course detail model. Many getters stand in a default for an unset field. String getters return
 * "". List getters return a new empty list. getIsClose, getExamType, getScore and
 * getLiveProgressStatus return 0. Getters without a default return exactly what was stored, null
 * included: isBuyer, isCollection, isAuditions, pricebyscore, the Date fields and the Object fields.
 */
public class CourseDetailBean {


    /**
     * Primitive fields such as this one start at 0 and are returned as stored, so a stored 0
     * cannot be told apart from never set.
     */
    private int status;
    /**
     * Returned as stored, so getLessonStudy can give null and callers must check before reading
     * the lesson.
     */
    private LessonStudyBean lessonStudy;
    private String curriculaTime;
    private String closeDate;
    /**
     * Typed as Object, so the getter hands back whatever was set, and callers must check or cast
     * the runtime type themselves.
     */
    private Object coursePhoneIntro;
    private String cisciplineCategory;
    /**
     * Stored boxed, so a missing value stays null in the field even though getExamType reports it
     * as 0. Only the field, not the getter, tells unset apart from 0.
     */
    private Integer examType;
    /**
     * The three Date fields are returned as the same objects that were set, so changing a returned
     * Date changes this bean's value.
     */
    private Date closeTime;
    private Date buyStartdate;
    private Date buyEnddate;
    /**
     * buyerCount is an int and buyerCountStr a separate String; this class never derives one from
     * the other.
     */
    private int buyerCount;
    /**
     * Boxed here, whereas LessonStudyBean keeps its own isAuditions as an int that defaults to 0.
     */
    private Integer isAuditions;
    private Float pricebyscore;
    private int courseScore;
    /**
     * price is a double and pricebyscore a Float; this class never converts one into the other.
     */
    private double price;
    private int totalLesson;
    private String firstCiscipline;
    private int isRecommend;
    private List<Integer> recommendTime;
    private Object recommendSort;
    private int isDelete;
    private List<Integer> creationTime;
    private String creatorId;
    private String creatorName;
    private String lastoperatorId;
    private String lastoperatorName;
    private List<Integer> lastoperationTime;
    private Object checkStatus;
    private Object checkId;
    private Object checkName;
    private Object checkTime;
    private Object checkDescription;
    private String description;
    private String summary;
    private String pic;
    private List<ModelsBean> models;
    private String periodId;
    private String id;
    private String teachergroupDescription;
    private String auditionUrl;
    private String courseName;
    private String code;
    private Integer isCollection;
    private Integer isBuyer;
    private String buyerCountStr;
    private Float score;
    private Integer liveProgressStatus;
    private String feature;
    private Integer isClose;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LessonStudyBean getLessonStudy() {
        return lessonStudy;
    }

    public void setLessonStudy(LessonStudyBean lessonStudy) {
        this.lessonStudy = lessonStudy;
    }

    /**
     * The return type is Integer but the result is never null. The conditional unboxes isClose, so
     * a stored value comes back as a box of the same number and null comes back as 0.
     */
    public Integer getIsClose() {
        return isClose == null ? 0 : isClose;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public String getBuyerCountStr() {
        return buyerCountStr == null ? "" : buyerCountStr;
    }

    public void setBuyerCountStr(String buyerCountStr) {
        this.buyerCountStr = buyerCountStr;
    }

    /**
     * Unlike getIsClose, this may return null, so comparing the result with an int such as 1
     * unboxes it and throws NullPointerException when the field is unset.
     */
    public Integer getIsBuyer() {
        return isBuyer;
    }

    public void setIsBuyer(Integer isBuyer) {
        this.isBuyer = isBuyer;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName == null ? "" : courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getExamType() {
        return examType == null ? 0 : examType;
    }

    public void setExamType(Integer examType) {
        this.examType = examType;
    }

    /**
     * Integer overload. Storing null here is allowed, and getLiveProgressStatus then reports 0. A
     * call with an int argument picks the int overload further down instead, and a call with an
     * Integer variable picks this one.
     */
    public void setLiveProgressStatus(Integer liveProgressStatus) {
        this.liveProgressStatus = liveProgressStatus;
    }

    public String getCurriculaTime() {
        return curriculaTime == null ? "" : curriculaTime;
    }

    public void setCurriculaTime(String curriculaTime) {
        this.curriculaTime = curriculaTime;
    }

    public Date getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    public Date getBuyStartdate() {
        return buyStartdate;
    }

    public void setBuyStartdate(Date buyStartdate) {
        this.buyStartdate = buyStartdate;
    }

    public Date getBuyEnddate() {
        return buyEnddate;
    }

    public void setBuyEnddate(Date buyEnddate) {
        this.buyEnddate = buyEnddate;
    }

    public int getBuyerCount() {
        return buyerCount;
    }

    public void setBuyerCount(int buyerCount) {
        this.buyerCount = buyerCount;
    }

    public Integer getIsAuditions() {
        return isAuditions;
    }

    public void setIsAuditions(Integer isAuditions) {
        this.isAuditions = isAuditions;
    }

    /**
     * Returns null when unset, so unboxing the result into a float needs a null check first.
     */
    public Float getPricebyscore() {
        return pricebyscore;
    }

    public void setPricebyscore(Float pricebyscore) {
        this.pricebyscore = pricebyscore;
    }

    public int getCourseScore() {
        return courseScore;
    }

    public void setCourseScore(int courseScore) {
        this.courseScore = courseScore;
    }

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

    public String getCisciplineCategory() {
        return cisciplineCategory == null ? "" : cisciplineCategory;
    }

    public void setCisciplineCategory(String cisciplineCategory) {
        this.cisciplineCategory = cisciplineCategory;
    }

    public String getFirstCiscipline() {
        return firstCiscipline == null ? "" : firstCiscipline;
    }

    public void setFirstCiscipline(String firstCiscipline) {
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

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreatorId() {
        return creatorId == null ? "" : creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName == null ? "" : creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getLastoperatorId() {
        return lastoperatorId == null ? "" : lastoperatorId;
    }

    public void setLastoperatorId(String lastoperatorId) {
        this.lastoperatorId = lastoperatorId;
    }

    public String getLastoperatorName() {
        return lastoperatorName == null ? "" : lastoperatorName;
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
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPeriodId() {
        return periodId == null ? "" : periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getTeachergroupDescription() {
        return teachergroupDescription == null ? "" : teachergroupDescription;
    }

    public void setTeachergroupDescription(String teachergroupDescription) {
        this.teachergroupDescription = teachergroupDescription;
    }

    public String getAuditionUrl() {
        return auditionUrl == null ? "" : auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Integer isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * The conditional mixes an int literal with a Float, so a stored score is unboxed and reboxed,
     * and null becomes 0.0f.
     */
    public Float getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Unboxes the field into a plain int, with null mapped to 0. For example, after
     * setLiveProgressStatus((Integer) null) this returns 0.
     */
    public int getLiveProgressStatus() {
        return liveProgressStatus == null ? 0 : liveProgressStatus;
    }

    /**
     * int overload. The value is boxed into the same Integer field that the other setter writes.
     */
    public void setLiveProgressStatus(int liveProgressStatus) {
        this.liveProgressStatus = liveProgressStatus;
    }

    public String getFeature() {
        return feature == null ? "" : feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getCloseDate() {
        return closeDate == null ? "" : closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public Object getCoursePhoneIntro() {
        return coursePhoneIntro;
    }

    public void setCoursePhoneIntro(Object coursePhoneIntro) {
        this.coursePhoneIntro = coursePhoneIntro;
    }

    /**
     * The fresh list is not stored back into the field, so each call on an unset field returns a
     * different empty list, and anything added to it is lost. When the field is set, the stored
     * list itself is returned, and changes to it do show in this bean.
     */
    public List<Integer> getRecommendTime() {
        return recommendTime == null ? new ArrayList<Integer>() : recommendTime;
    }

    public void setRecommendTime(List<Integer> recommendTime) {
        this.recommendTime = recommendTime;
    }

    /**
     * Same fallback rule as getRecommendTime.
     */
    public List<Integer> getCreationTime() {
        return creationTime == null ? new ArrayList<Integer>() : creationTime;
    }

    public void setCreationTime(List<Integer> creationTime) {
        this.creationTime = creationTime;
    }

    public List<Integer> getLastoperationTime() {
        return lastoperationTime == null ? new ArrayList<Integer>() : lastoperationTime;
    }

    public void setLastoperationTime(List<Integer> lastoperationTime) {
        this.lastoperationTime = lastoperationTime;
    }

    /**
     * Same rule: with models unset, items added to the returned list are not kept, so setModels is
     * the only way to store entries.
     */
    public List<ModelsBean> getModels() {
        return models == null ? new ArrayList<ModelsBean>() : models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    /**
     * One lesson's study record. Unlike the outer class, no getter here substitutes a default:
     * String and Object getters return null when unset, and int getters return 0.
     */
    public static class LessonStudyBean {

        private String coursePeriodId;
        private String curriculaTime;
        private Object endTime;
        private String id;
        /**
         * Plain ints here, so a value the record never had reads as 0.
         */
        private int isAuditions;
        private int isLeaf;
        private String lessonName;
        private int lessonType;
        private String liveId;
        /**
         * Kept separately from the outer class's boxed liveProgressStatus; no code here links the
         * two.
         */
        private int liveProgressStatus;
        private int studentDuration;
        private int type;
        private Object startTime;
        private int duration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsAuditions() {
            return isAuditions;
        }

        public void setIsAuditions(int isAuditions) {
            this.isAuditions = isAuditions;
        }

        public String getCurriculaTime() {
            return curriculaTime;
        }

        public void setCurriculaTime(String curriculaTime) {
            this.curriculaTime = curriculaTime;
        }

        public int getLiveProgressStatus() {
            return liveProgressStatus;
        }

        public void setLiveProgressStatus(int liveProgressStatus) {
            this.liveProgressStatus = liveProgressStatus;
        }


        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }


        public String getCoursePeriodId() {
            return coursePeriodId;
        }

        public void setCoursePeriodId(String coursePeriodId) {
            this.coursePeriodId = coursePeriodId;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(int isLeaf) {
            this.isLeaf = isLeaf;
        }

        public int getLessonType() {
            return lessonType;
        }

        public void setLessonType(int lessonType) {
            this.lessonType = lessonType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * startTime and endTime are typed as Object, so callers cast to whatever type was set.
         */
        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }


        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public int getStudentDuration() {
            return studentDuration;
        }

        public void setStudentDuration(int studentDuration) {
            this.studentDuration = studentDuration;
        }
    }

    /**
     * One entry of the outer models list: a name with its content.
     */
    public static class ModelsBean {

        private String name;
        private String content;

        /**
         * Both getters map null to "". For example, an entry with only a name set returns "" from
         * getContent.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
