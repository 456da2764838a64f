/*
 * Holds a title and an integer ID, set once through the constructor.
 */
package cn.valsaria.app.main.minepage.specialty.bean;

public class SpecialtyItemBean {
    public SpecialtyItemBean(String title, int ID) {
        this.title = title;
        this.ID = ID;
    }

    private String title;
    private int ID;
}
