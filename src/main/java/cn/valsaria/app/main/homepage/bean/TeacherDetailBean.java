/*
 * Teacher detail data with a name, a photo, a description, team groups and courses. It is
 * read-only, with getters and no setters.
 */
package cn.valsaria.app.main.homepage.bean;

import java.util.List;

/**
 * 老师详情：姓名、头像、介绍(html)、团队和课程
 */
public class TeacherDetailBean {
    private String teacherName;
    private String teacherImgUrl;
    private String description;
    private List<GroupListBean> groupList;
    /**
     * Reuses the home page course type, so course rows here have the same fields as the featured
     * courses.
     */
    private List<HomePageBean.CourseListBean> courseList;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public List<HomePageBean.CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * A team the teacher belongs to, with its own image, name and description.
     */
    public static class GroupListBean {
        private String groupImgUrl;
        private String groupName;
        private String description;

        public String getGroupImgUrl() {
            return groupImgUrl;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getDescription() {
            return description;
        }
    }
}
