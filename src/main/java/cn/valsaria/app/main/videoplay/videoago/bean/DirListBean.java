/*
 * Describes one lesson of a course schedule (id, name, kind, duration, start and end times) and
 * exposes it only through getters.
 */
package cn.valsaria.app.main.videoplay.videoago.bean;

/**
 * 课表中的一节课（courseDetails/findLessonList）
 */
public class DirListBean {
    private String id;
    private String lessonName;
    private int lessonType;//1 直播 2 录播 3 音频 4 讲义
    private int type;//直播课 0 直播 其他 回放
    private int duration;//秒，讲义为页数
    /**
     * Start and end times stay as raw strings; nothing here parses them or checks their format.
     */
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getLessonType() {
        return lessonType;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
