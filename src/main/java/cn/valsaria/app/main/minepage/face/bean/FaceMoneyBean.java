/*
 * Tuition data read through getters: a list of rows, each split into title, value and unit
 * strings, plus a separate explain string. Values stay text, so any arithmetic must parse them
 * first.
 */
package cn.valsaria.app.main.minepage.face.bean;

import java.util.List;

/**
 * 学费说明：条目列表与 HTML 说明
 */
public class FaceMoneyBean {

    private List<ListBean> list;
    private String explain;

    public List<ListBean> getList() {
        return list;
    }

    public String getExplain() {
        return explain;
    }

    public static class ListBean {
        private String title;
        private String value;
        private String unit;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
