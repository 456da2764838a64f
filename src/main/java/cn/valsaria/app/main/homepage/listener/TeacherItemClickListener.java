/*
 * Callback for a teacher item click, carrying a type code and an id.
 */
package cn.valsaria.app.main.homepage.listener;

public interface TeacherItemClickListener {
    void itemClick(int type, String id);
}
