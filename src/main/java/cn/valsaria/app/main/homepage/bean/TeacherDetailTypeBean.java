/*
 * Pairs a teacher-detail section's name with its int id; only the id can be read back.
 */
package cn.valsaria.app.main.homepage.bean;

/**
 * 老师详情分区：名称和分区类型
 */
public class TeacherDetailTypeBean {
    private String name;
    private int id;

    public TeacherDetailTypeBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
