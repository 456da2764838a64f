/*
 * One row of the filter drawer list. type marks a heading (1) or an option (2), and selected is
 * the only field that changes after construction.
 */
package cn.valsaria.app.main.coursepage.bean;

/**
 * 筛选侧滑的一项：type 1 一级分类标题，type 2 可选的二级分类
 */
public class SlidingBean {
    private int type;
    /**
     * Stored but given no getter, so callers identify a choice only by its code.
     */
    private String id;
    private String code;
    private String name;
    private boolean selected;

    public SlidingBean(int type, String id, String code, String name, boolean selected) {
        this.type = type;
        this.id = id;
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
