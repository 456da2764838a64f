/*
 * Fetches the featured course list and hands it to the study page view along with the caller's
 * refresh type. Each subscription goes into the base presenter's compositeDisposable. The result
 * reaches the view only when the response reports success.
 */
package cn.valsaria.app.main.studypage.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelperCYX;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.studypage.bean.StudyBean;
import cn.valsaria.app.main.studypage.inter.IStudyFragment;
import cn.valsaria.app.main.studypage.inter.IStudyFragmentPresenter;

import java.util.List;

public class StudyFragmentPresenter extends BaseAbstractPresenter<IStudyFragment> implements IStudyFragmentPresenter {


    public StudyFragmentPresenter( IStudyFragment mView) {
        super(mView);
    }

    @Override
    public void requestStudyList(int refreshType) {
        // refreshType is not part of the request; it is captured and passed back unchanged with
        // the data.
        compositeDisposable.add(BaseApiServiceHelperCYX.requestStudyList()
                .subscribe(new BaseConsumer<BaseBean<List<StudyBean>>>(mView){
                    @Override
                    protected void onSuccessData(BaseBean<List<StudyBean>> result) {
                        // An unsuccessful response is dropped here, and the view gets no call for
                        // it.
                        if (result.isRequestSuccess()) {
                            List<StudyBean> data = result.getData();
                            mView.getStudyList(refreshType,data);
                        }
                    }
                }));
    }


}
