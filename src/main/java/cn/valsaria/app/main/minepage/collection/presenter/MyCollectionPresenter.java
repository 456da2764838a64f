/*
 * Loads one page of the user's collections and passes it to the view. When the request succeeds
 * with data, it calls setCollectionData. Every other success-callback outcome calls stopRefresh.
 * Unlike CollectPresenter, it shows no loading indicator before the request.
 */
package cn.valsaria.app.main.minepage.collection.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.collection.bean.CollectionBean;
import cn.valsaria.app.main.minepage.collection.inter.IMyCollection;

public class MyCollectionPresenter extends BaseAbstractPresenter<IMyCollection.View> implements IMyCollection.Presenter{

    public MyCollectionPresenter(IMyCollection.View mView) {
        super(mView);
    }

    @Override
    public void getMyCollectionList(int page, int rows) {
        // The subscription goes into the compositeDisposable inherited from BaseAbstractPresenter.
        // This BaseConsumer is built without the view, unlike the ones in CollectPresenter.
        compositeDisposable.add(BaseApiServiceHelper.myCollectionList(page,rows).subscribe(new BaseConsumer<BaseBean<CollectionBean>>() {
            @Override
            protected void onSuccessData(BaseBean<CollectionBean> result) {
                if (result.isRequestSuccess()){
                    CollectionBean collectionBean = result.getData();
                    // A successful result with null data calls stopRefresh instead of
                    // setCollectionData.
                    if (collectionBean!=null){
                        mView.setCollectionData(collectionBean);
                    }else {
                        mView.stopRefresh();
                    }

                }else {
                    // stopRefresh is also called for an unsuccessful result.
                    mView.stopRefresh();
                }
            }

        }));
    }
}
