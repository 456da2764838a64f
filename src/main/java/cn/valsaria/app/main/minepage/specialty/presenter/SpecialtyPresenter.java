/*
 * Loads the specialty course data for the view. getSpecialData subscribes to the network call and
 * adds the subscription to the presenter's compositeDisposable. The data reaches the view only
 * when the response reports success.
 */
package cn.valsaria.app.main.minepage.specialty.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.specialty.bean.SpecialtyBean;
import cn.valsaria.app.main.minepage.specialty.inter.ISpecialtyActivity;

public class SpecialtyPresenter extends BaseAbstractPresenter<ISpecialtyActivity> {
    public SpecialtyPresenter(ISpecialtyActivity mView) {
        super(mView);
    }
    /**
     * Each call starts a new request; a response that is not a success makes no call on the view.
     */
    public void getSpecialData(){
        compositeDisposable.add(BaseApiServiceHelperCYX.getSpecialty().subscribe(new BaseConsumer<BaseBean<SpecialtyBean>>() {
            @Override
            protected void onSuccessData(BaseBean<SpecialtyBean> result) {
                if(result.isRequestSuccess()){
                    mView.getSpecialtyActicity(result.getData());
                }
            }
        }));
    }
}
