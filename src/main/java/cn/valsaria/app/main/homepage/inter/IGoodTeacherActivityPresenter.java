/*
 * Presenter contract that requests one page of good teachers, with rows per page and a dataType.
 */
package cn.valsaria.app.main.homepage.inter;

public interface IGoodTeacherActivityPresenter {

    void  requestGoodTeacherList(int dataType, int page, int rows);
}
