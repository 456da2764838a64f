/*
 * Uploads a local image path through the API helper. On success it shows a toast and hands the
 * returned string to the view's setImg.
 */
package cn.valsaria.app.main.minepage.set.presenter;

import cn.valsaria.app.base.BaseAbstractPresenter;
import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.http.network.BaseApiServiceHelper;
import cn.valsaria.app.http.network.BaseConsumer;
import cn.valsaria.app.main.minepage.set.inter.IUploadHeadImg;

public class UploadHeadImgPresenter extends BaseAbstractPresenter<IUploadHeadImg.View> {
    public UploadHeadImgPresenter(IUploadHeadImg.View mView) {
        super(mView);
    }
    
    
    public void uploadHeadImg(String path) {
        mView.showLoading("正在上传");
        compositeDisposable.add(BaseApiServiceHelper.uploadHeadImg(path)
                .subscribe(new BaseConsumer<BaseBean<String>>(mView) {
                    @Override
                    protected void onSuccessData(BaseBean<String> result) {
                        if (result.isRequestSuccess()) {
                            mView.showToast("上传成功");
                            // The response's data field carries the image address and is passed on
                            // unchanged. A failed request leaves the view's image as it was.
                            String url = result.getData();
                            mView.setImg(url);
                        }
                    }
                }));
        
    }
}
