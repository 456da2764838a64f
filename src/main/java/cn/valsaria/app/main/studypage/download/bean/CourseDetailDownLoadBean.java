/*
 * Groups the cached files of one course: course id, name, cover, total size and a selection flag,
 * plus a list of ClassDetailBean entries. Both classes implement Serializable, so the course and
 * its entries can go through Java serialization together. Selection state lives in the objects:
 * the course has a mutable int flag and each entry has its own mutable boolean.
 */
package cn.valsaria.app.main.studypage.download.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已缓存的一门课程，及其已缓存的文件
 */
public class CourseDetailDownLoadBean implements Serializable {
    private String courseId;
    private String courseName;
    /**
     * A long, so totals above 2 GB fit where an int would overflow; the unit is whatever the
     * caller passes in.
     */
    private long size;
    private String coverUrl;
    /**
     * An int rather than a boolean: only 1 means selected, so 0 or any other value means not
     * selected.
     */
    private int isSelected;//1 选中
    private List<ClassDetailBean> classDetailBeanList;

    public CourseDetailDownLoadBean(String courseId, String courseName, long size, String coverUrl, int isSelected,
                                    List<ClassDetailBean> classDetailBeanList) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.size = size;
        this.coverUrl = coverUrl;
        this.isSelected = isSelected;
        // Stores the list reference as given, so changes the caller makes later show through
        // getClassDetailBeanList.
        this.classDetailBeanList = classDetailBeanList;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getSize() {
        return size;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public List<ClassDetailBean> getClassDetailBeanList() {
        return classDetailBeanList;
    }

    /**
     * 一个已缓存的文件，type 1 视频 2 讲义 3 音频 4 pdf
     */
    public static class ClassDetailBean implements Serializable {
        private String lessonId;
        private String videoOrJiangName;
        private int type;
        private long size;
        /**
         * Neither duration nor size is checked, so zero or negative values pass through unchanged.
         */
        private long duration;
        private String strStatus;
        private String path;
        /**
         * The only mutable field of an entry, changed through setSelected; every other field is
         * fixed at construction.
         */
        private boolean selected;
        private String jiangYiUrl;
        private String courseId;
        private String vidOrHandOutId;

        /**
         * Takes all eleven values by position, several of them neighbouring Strings, so swapping
         * lessonId and courseId, or path and jiangYiUrl, still compiles. Check the argument order
         * at each call site.
         */
        public ClassDetailBean(String lessonId, String videoOrJiangName, int type, long size, long duration,
                               String strStatus, String path, boolean selected, String jiangYiUrl,
                               String courseId, String vidOrHandOutId) {
            this.lessonId = lessonId;
            this.videoOrJiangName = videoOrJiangName;
            this.type = type;
            this.size = size;
            this.duration = duration;
            this.strStatus = strStatus;
            this.path = path;
            this.selected = selected;
            this.jiangYiUrl = jiangYiUrl;
            this.courseId = courseId;
            this.vidOrHandOutId = vidOrHandOutId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getVideoOrJiangName() {
            return videoOrJiangName;
        }

        public int getType() {
            return type;
        }

        public long getSize() {
            return size;
        }

        public long getDuration() {
            return duration;
        }

        public String getPath() {
            return path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getJiangYiUrl() {
            return jiangYiUrl;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getVidOrHandOutId() {
            return vidOrHandOutId;
        }
    }
}
