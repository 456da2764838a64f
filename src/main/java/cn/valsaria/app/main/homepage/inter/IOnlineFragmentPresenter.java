/*
 * Presenter contract that requests one page of the online list by page, rows and type.
 */
package cn.valsaria.app.main.homepage.inter;

public interface IOnlineFragmentPresenter {

    void requestOnlineData(int dataType, int page, int rows, int type);

}
