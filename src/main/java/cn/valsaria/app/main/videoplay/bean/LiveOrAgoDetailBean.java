/*
 * Holds the details of one live or replayed lesson as a mutable set of fields with paired getters
 * and setters. Every setter stores its argument as given, with no checks, conversions or derived
 * values, and every getter returns the field unchanged, so an instance reflects exactly what was
 * last written. Unset String fields read as null and unset numeric fields as 0, and callers cannot
 * tell an unset 0 from a real one. No field depends on another, so setters may be called in any
 * order.
 */
package cn.valsaria.app.main.videoplay.bean;

/**
 * 直播或回播详情
 */

public class LiveOrAgoDetailBean {

    /**
     * The identifier fields (id, coursePeriodId and courseId here, and lessonVideoId, handOutId,
     * liveId and userId below) are plain Strings; nothing in the bean ties them to one another or
     * checks that they match.
     */
    private String id;
    private String lessonName;
    private String coursePeriodId;
    private String courseId;
    /**
     * The int codes from here to lessonType, and liveProgressStatus, hasHandout, liveStatus,
     * videoType and evaluateStatus below, are kept as raw ints rather than enums or booleans, so
     * any int is accepted and their meaning lies with the code that reads them.
     */
    private int type;
    private int isLeaf;
    private int isAuditions;
    private int lessonType;
    /**
     * The three time fields are longs while duration and learningDuration are ints; the class
     * records no units, and nothing relates endTime to startTime or to duration.
     */
    private long startTime;
    private long endTime;
    private long curriculaTime;
    private int duration;
    private String lessonVideoId;
    private String handOutId;
    private int liveProgressStatus;
    /**
     * URL fields (liveUrl here, and handoutUrl, courseUrl and handoutWebUrl below) are stored as
     * unparsed Strings and nothing checks their form.
     */
    private String liveUrl;
    private String userSig;
    private String liveId;
    private int hasHandout;
    private int liveStatus;
    private int learningDuration;
    private String courseName;
    private String handoutUrl;
    private String userId;
    private String courseUrl;
    private int videoType;
    private int evaluateStatus;
    private String autoInfo;
    private String handOutName;
    private String handoutWebUrl;


    /**
     * Accessors do not follow field order: the handout and video id pairs come first and the rest
     * follow, so find a field's accessor by name rather than by position.
     */
    public String getHandoutWebUrl() {
        return handoutWebUrl;
    }

    public void setHandoutWebUrl(String handoutWebUrl) {
        this.handoutWebUrl = handoutWebUrl;
    }

    public String getHandOutName() {
        return handOutName;
    }

    public void setHandOutName(String handOutName) {
        this.handOutName = handOutName;
    }

    public String getLessonVideoId() {
        return lessonVideoId;
    }

    public void setLessonVideoId(String lessonVideoId) {
        this.lessonVideoId = lessonVideoId;
    }


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getHandOutId() {
        return handOutId;
    }

    public void setHandOutId(String handOutId) {
        this.handOutId = handOutId;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getIsAuditions() {
        return isAuditions;
    }

    public void setIsAuditions(int isAuditions) {
        this.isAuditions = isAuditions;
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

    public long getCurriculaTime() {
        return curriculaTime;
    }

    public void setCurriculaTime(long curriculaTime) {
        this.curriculaTime = curriculaTime;
    }


    public int getLiveProgressStatus() {
        return liveProgressStatus;
    }

    public void setLiveProgressStatus(int liveProgressStatus) {
        this.liveProgressStatus = liveProgressStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Returns the raw int, so a caller testing for a handout must compare against a concrete
     * value; a bean whose field was never set yields 0.
     */
    public int getHasHandout() {
        return hasHandout;
    }

    public void setHasHandout(int hasHandout) {
        this.hasHandout = hasHandout;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * learningDuration is independent of duration; the bean neither caps it at duration nor
     * computes any ratio between them.
     */
    public int getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(int learningDuration) {
        this.learningDuration = learningDuration;
    }


    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getHandoutUrl() {
        return handoutUrl;
    }

    public void setHandoutUrl(String handoutUrl) {
        this.handoutUrl = handoutUrl;
    }

    public String getAutoInfo() {
        return autoInfo;
    }

    public void setAutoInfo(String autoInfo) {
        this.autoInfo = autoInfo;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
