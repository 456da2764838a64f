/*
 * Presenter contract with a single call that loads all home page data.
 */
package cn.valsaria.app.main.homepage.inter;

public interface IHomeFragmentPresenter {
    void httpRequest();
}
