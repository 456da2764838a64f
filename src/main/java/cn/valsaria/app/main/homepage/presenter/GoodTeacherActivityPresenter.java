/*
 * Fetches one page of the good-teacher list and hands its rows to the view. The subscription is
 * added to compositeDisposable, inherited from BaseAbstractPresenter. dataType is never sent to
 * the server. It is held by the callback and returned with the rows, so the view can decide how to
 * use them.
 */
package cn.valsaria.app.main.homepage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.homepage.bean.GoodTeacherBean;
import cn.valsaria.app.main.homepage.inter.IGoodTeacherActivity;
import cn.valsaria.app.main.homepage.inter.IGoodTeacherActivityPresenter;

import java.util.List;

public class GoodTeacherActivityPresenter extends BaseAbstractPresenter<IGoodTeacherActivity> implements IGoodTeacherActivityPresenter {

    public GoodTeacherActivityPresenter(IGoodTeacherActivity mView) {
        super(mView);
    }

    @Override
    public void requestGoodTeacherList(final int dataType, int page, int rows) {
        compositeDisposable.add(BaseApiServiceHelperCYX.requestMoreGoodTeacherList(page, rows).subscribe(new BaseConsumer<BaseBean<GoodTeacherBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<GoodTeacherBean> result) {
                // When isRequestSuccess is false or data is null, the view gets no callback from
                // this handler.
                if (result.isRequestSuccess()) {
                    GoodTeacherBean data = result.getData();
                    if (data != null) {
                        // rowsList is passed as is, so the view may receive null or an empty list.
                        List<GoodTeacherBean.RowsBean> rowsList = data.getRows();
                        mView.getGoodTeacherList(dataType, rowsList);
                    }
                }
            }
        }));
    }
}
