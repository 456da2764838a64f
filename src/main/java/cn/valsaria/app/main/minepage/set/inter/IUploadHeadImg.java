/*
 * Declares the view callback that receives the uploaded avatar image string.
 */
package cn.valsaria.app.main.minepage.set.inter;

import cn.valsaria.app.base.BaseView;

public interface IUploadHeadImg {
    interface View extends BaseView {
        void setImg(String img);
    }
}
