/*
 * Holds everything the home screen loads in one response: banner images, news headlines with
 * links, live lessons, featured courses and teachers. Each list uses its own nested bean with
 * getters only. LiveCourseListBean and CourseListBean are reused by OnlineBean and
 * TeacherDetailBean, so a change to either type affects those screens too.
 */
package cn.valsaria.app.main.homepage.bean;

import java.util.List;

/**
 * 首页数据：轮播图、资讯、直播列表、精品课、名师
 */
public class HomePageBean {

    private List<BannerListBean> bannerList;
    private List<InformationBean> informations;
    private List<LiveCourseListBean> liveCourseList;
    private List<CourseListBean> courseList;
    private List<TeacherOutListBean> teacherOutList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<InformationBean> getInformations() {
        return informations;
    }

    public List<LiveCourseListBean> getLiveCourseList() {
        return liveCourseList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<TeacherOutListBean> getTeacherOutList() {
        return teacherOutList;
    }

    /**
     * A banner slide, which carries only its image url.
     */
    public static class BannerListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * A news headline and the url that belongs to it.
     */
    public static class InformationBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A live lesson entry that carries the teacher, lesson and course ids alongside their display
     * text and counts.
     */
    public static class LiveCourseListBean {
        private String courseName;
        private String lessonName;
        private int lessonType;
        private int studentCount;
        private int liveCount;
        private String teacherName;
        private String teacherUrl;
        /**
         * Kept as the raw string; nothing here parses it into a time.
         */
        private String startTime;
        private String teacherId;
        private String lessonId;
        private String courseId;

        public String getCourseName() {
            return courseName;
        }

        public String getLessonName() {
            return lessonName;
        }

        public int getLessonType() {
            return lessonType;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherUrl() {
            return teacherUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getCourseId() {
            return courseId;
        }
    }

    /**
     * A featured course; OnlineBean's sibling TeacherDetailBean reuses this same type for its
     * course list.
     */
    public static class CourseListBean {
        private String id;
        private String pic;
        private String courseName;
        private String summary;
        /**
         * A float rating, separate from the integer courseScore below.
         */
        private float score;
        private int courseScore;
        private int buyerCount;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSummary() {
            return summary;
        }

        public float getScore() {
            return score;
        }

        public int getCourseScore() {
            return courseScore;
        }

        public int getBuyerCount() {
            return buyerCount;
        }
    }

    /**
     * A teacher entry for the home page, with a person count but no course count, unlike
     * GoodTeacherBean's rows.
     */
    public static class TeacherOutListBean {
        private String id;
        private String pic;
        private String realName;
        private int personCount;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getRealName() {
            return realName;
        }

        public int getPersonCount() {
            return personCount;
        }
    }
}
