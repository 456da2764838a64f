/*
 * Presenter that requests a submission result by type and id.
 */
package cn.valsaria.app.main.homework.inter;

public interface IHomeworkResultPresenter {
    void requestResult(int types, String id);
}
