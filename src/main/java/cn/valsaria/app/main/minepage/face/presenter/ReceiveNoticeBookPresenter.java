/*
 * Presenter that loads the notice book as a list of strings and hands it to its view. A loading
 * indicator is shown first and the consumer is given the view. Failure shows the server message as
 * a toast.
 */
package cn.valsaria.app.main.minepage.face.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.face.inter.IReceiveNoticeBookActivity;

import java.util.List;

public class ReceiveNoticeBookPresenter extends BaseAbstractPresenter<IReceiveNoticeBookActivity> {

    public ReceiveNoticeBookPresenter(IReceiveNoticeBookActivity view) {
        super(view);
    }


    /**
     * The list may be null or empty. It goes to the view as received, with no check here.
     */
    public void getNoticeBook() {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelperCYX.getNoticeBook()
                .subscribe(new BaseConsumer<BaseBean<List<String>>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<List<String>> result) {
                        if (result.isRequestSuccess()) {
                            mView.getNoticeBook(result.getData());
                        } else {
                            // The view's getNoticeBook is skipped on failure, so any previously
                            // shown list stays as it was.
                            mView.showToast(result.getMessage());
                        }
                    }
                }));
    }
}
