/*
 * Sends a collect or uncollect request for a course and, only when the response reports success,
 * updates the view and shows a toast picked by type: 1 means collect, and any other value means
 * uncollect. The two overloads differ only in the view callback. One changes the star status and
 * the other removes the row at a given position. Each subscription is added to
 * compositeDisposable, and the consumer also gets the view.
 */
package cn.valsaria.app.main.minepage.collection.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.collection.bean.CollectBean;
import cn.valsaria.app.main.minepage.collection.inter.ICollect;

public class CollectPresenter extends BaseAbstractPresenter<ICollect.View> {
    public CollectPresenter(ICollect.View mView) {
        super(mView);
    }

    public void collectOrNot(String courseId,final int type) {
        // The loading indicator is shown before the request starts, and the view is passed to
        // BaseConsumer below.
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.collectOrNot(courseId, type).subscribe(new BaseConsumer<BaseBean<CollectBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<CollectBean> result) {
                if (result.isRequestSuccess()){
                    mView.changeStarStatus();
                    if (type==1) {
                        mView.showToast("收藏成功");
                    }else {
                        mView.showToast("取消收藏成功");
                    }
                }
            }
        }));
    }


    /**
     * Position is captured when the call is made and passed to deleteItem when the response
     * arrives, so it must still point to the same row then.
     */
    public void collectOrNot(String courseId, final int type, final int position) {
        mView.showLoading();
        compositeDisposable.add(BaseApiServiceHelper.collectOrNot(courseId, type).subscribe(new BaseConsumer<BaseBean<CollectBean>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<CollectBean> result) {
                if (result.isRequestSuccess()){
                    mView.deleteItem(position);
                    if (type==1) {
                        mView.showToast("收藏成功");
                    }else {
                        mView.showToast("取消收藏成功");
                    }
                }
            }
        }));
    }
}
