/*
 * View callbacks for a successful face token response and for the true-or-false outcome of a face
 * result query.
 */
package cn.valsaria.app.main.minepage.face.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.bean.FaceBean;

public interface IFaceFragment1 extends BaseView {
    void getFaceTokenSuccess(FaceBean data);

    void getFaceResult(boolean isSuccess);
}
