/*
 * One page of the user's questions: total counts every record, while rows holds only the current
 * page. Each row is read-only except stuSeeStatus, which has a setter, so a row can be updated in
 * place without reloading the page.
 */
package cn.valsaria.app.main.minepage.question_answer.bean;

import java.util.List;

/**
 * 我的问答列表（分页）
 */
public class QaListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String lessonName;
        private String questionContent;
        private String creationTime;
        private String photo;
        private String realName;
        /**
         * Boxed Integer, so it is null when absent; compare it with equals or check for null
         * before unboxing.
         */
        private Integer stuSeeStatus;

        public String getId() {
            return id;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealName() {
            return realName;
        }

        public Integer getStuSeeStatus() {
            return stuSeeStatus;
        }

        public void setStuSeeStatus(Integer stuSeeStatus) {
            this.stuSeeStatus = stuSeeStatus;
        }
    }
}
