/*
 * Presenter contract that loads the directory list for a course id.
 */
package cn.valsaria.app.main.coursedetail.inter;

public interface IDirFragmentPresenter {
    void requestDirData(String courseId);
}
