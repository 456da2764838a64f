/*
 * Course catalogue tree parsed from JSON: each ListBean node holds its id, name and integer flags,
 * and its lessonChilds list nests further ListBean nodes to any depth.
 */
package cn.valsaria.app.main.coursedetail.bean;

import java.util.List;

/**
 * 课程目录树
 */
public class CourseDetailDirBean {
    private int isClose;
    private List<ListBean> list;

    public int getIsClose() {
        return isClose;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int isLeaf;
        /**
         * 1:直播, 2:视频, 3:直播+回放, 4:pdf
         */
        private Integer lessonType;
        /**
         * A long, so values beyond the int range parse without overflow.
         */
        private long startTime;
        private int type;
        private int during;
        /**
         * lessonType and progress are Integer rather than int, so a missing value stays null
         * instead of becoming 0.
         */
        private Integer progress;
        /**
         * Null when the key is missing, so walking the tree needs a null check at each node.
         */
        private List<ListBean> lessonChilds;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsLeaf() {
            return isLeaf;
        }

        public Integer getLessonType() {
            return lessonType;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public int getDuring() {
            return during;
        }

        public Integer getProgress() {
            return progress;
        }

        public List<ListBean> getLessonChilds() {
            return lessonChilds;
        }
    }
}
