/*
 * One page of a teacher list, holding only the rows and no paging totals.
 */
package cn.valsaria.app.main.homepage.bean;

import java.util.List;

/**
 * 名师列表的一页
 */
public class GoodTeacherBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A teacher entry with a photo, a name, and integer counts of courses and persons.
     */
    public static class RowsBean {
        private String id;
        private String pic;
        private String realName;
        private int courseCount;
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

        public int getCourseCount() {
            return courseCount;
        }

        public int getPersonCount() {
            return personCount;
        }
    }
}
