package cn.valsaria.app.base;

/**
 * MVP-p层基类
 */

public interface BasePresenter<T extends BaseView> {

    /**
     * 取消v层的引用
     */
    void detachView();
}
