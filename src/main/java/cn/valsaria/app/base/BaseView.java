/*
 * Contract for view layers: a loading indicator with an optional message, toasts, and a no-network
 * state.
 */
package cn.valsaria.app.base;

/**
 * MVP-v层基类
 */

public interface BaseView<T> {

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);

    void showNoNetWork();

    void hideNoNetWork();
}
