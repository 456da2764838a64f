/*
 * Assessment template from the server: an id, a name and its list of selectable items.
 */
package cn.valsaria.app.bean;

import java.util.List;

/**
 * 课后评价模板
 */
public class NoneAfterAssessBean {

    private int id;
    private String name;
    private List<TemplateListBean> templateList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TemplateListBean> getTemplateList() {
        return templateList;
    }

    public static class TemplateListBean {

        private int id;
        private String content;
        // 本地选中状态
        private transient boolean check;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The transient check field is skipped by Gson, so it starts false for each parsed item
         * and only setCheck changes it.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
