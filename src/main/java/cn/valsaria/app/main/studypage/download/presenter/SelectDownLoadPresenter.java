/*
 * Fetches the downloadable items for one id and hands them to the view. getDownLoadList shows
 * loading, then subscribes to the request, keeping the subscription in compositeDisposable.
 */
package cn.valsaria.app.main.studypage.download.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.studypage.download.bean.DownLoadSelectBean;
import cn.valsaria.app.main.studypage.download.inter.ISelectDownLoadPresenter;

import java.util.List;

public class SelectDownLoadPresenter extends BaseAbstractPresenter<ISelectDownLoadPresenter.View> {
    /**
     * 构造器
     *
     * @param mView view接口
     */
    public SelectDownLoadPresenter(ISelectDownLoadPresenter.View mView) {
        super(mView);
    }

    /**
     * 获取下载列表
     *  @param id  前面activity 传过来的id数据
     *
     */
    public void getDownLoadList(String id) {
        mView.showLoading();

        // Unlike the video presenter, this consumer is given the view.
        compositeDisposable.add(BaseApiServiceHelper.getDownLoadList(id).subscribe(new BaseConsumer<BaseBean<List<DownLoadSelectBean>>>(mView) {
            @Override
            protected void onSuccessData(BaseBean<List<DownLoadSelectBean>> result) {
                // Only a successful response with a non-null list reaches the view. Otherwise the
                // view's setDownLoadSelectList is not called and keeps its previous list.
                if (result.isRequestSuccess()) {
                    List<DownLoadSelectBean> downLoadSelectBeanList = result.getData();
                    if (downLoadSelectBeanList != null) {
                        SelectDownLoadPresenter.this.mView.setDownLoadSelectList(downLoadSelectBeanList);
                    }

                }
            }
        }));
    }
}
