/*
 * Presenter base that keeps its view and collects request subscriptions in one
 * CompositeDisposable, so detachView can cancel them together.
 */
package cn.valsaria.app.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * MVP-p层基类: 持有v层, 统一管理请求的Disposable
 */
public abstract class BaseAbstractPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V mView;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseAbstractPresenter(V mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // clear disposes the held subscriptions but leaves the container usable, so the presenter
        // can add new ones afterwards.
        compositeDisposable.clear();
    }
}
