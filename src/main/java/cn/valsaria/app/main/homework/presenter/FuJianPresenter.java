/*
 * Fetches the FuJianBean list for an id and hands it to the view. The request's subscription is
 * added to compositeDisposable from the base presenter, and only a response that reports success
 * reaches the view.
 */
package cn.valsaria.app.main.homework.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homework.bean.FuJianBean;
import cn.valsaria.app.main.homework.inter.IFuJian;

import java.util.List;

public class FuJianPresenter extends BaseAbstractPresenter<IFuJian> {
    public FuJianPresenter(IFuJian mView) {
        super(mView);
    }

    /**
     * 获取列表
     */
    public void getFuJianList( String id) {
        compositeDisposable.add(BaseApiServiceHelperCYX.getFuJianList(id).subscribe(new BaseConsumer<BaseBean<List<FuJianBean>>>() {
            @Override
            protected void onSuccessData(BaseBean<List<FuJianBean>> result) {
                // On an unsuccessful result nothing is passed on, so the view gets no callback at
                // all.
                if (result.isRequestSuccess()) {
                    mView.getFuJianList(result.getData());
                }
            }
        }));
    }
}
