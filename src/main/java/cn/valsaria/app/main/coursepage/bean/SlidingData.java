/*
 * The top-level category of a course category tree, with its child categories. Nothing here
 * initializes childList, so it stays null unless it is filled in.
 */
package cn.valsaria.app.main.coursepage.bean;

import java.util.List;

/**
 * 课程分类树的一级分类，带其二级分类
 */
public class SlidingData {
    private String id;
    private String code;
    private String name;
    private List<ChildListBean> childList;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    /**
     * A second-level category, with the same id, code and name fields as its parent entry.
     */
    public static class ChildListBean {
        private String id;
        private String code;
        private String name;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
