/*
 * Pairs a home section's name with its int id; only the id can be read back.
 */
package cn.valsaria.app.main.homepage.bean;

/**
 * 首页分区：名称和分区类型
 */
public class HomeTypeBean {
    private String name;
    private int id;

    public HomeTypeBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
