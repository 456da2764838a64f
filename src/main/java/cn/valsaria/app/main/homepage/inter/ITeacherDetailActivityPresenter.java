/*
 * Presenter contract that loads one teacher's detail by its id.
 */
package cn.valsaria.app.main.homepage.inter;

public interface ITeacherDetailActivityPresenter {
    void requestTeacherDetail(String id);
}
