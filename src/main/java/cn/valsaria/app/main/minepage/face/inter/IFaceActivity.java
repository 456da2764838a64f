/*
 * Callback through which a presenter hands loaded face step data to its view.
 */
package cn.valsaria.app.main.minepage.face.inter;

import cn.valsaria.app.base.BaseView;
import cn.valsaria.app.main.minepage.face.bean.FaceStepBean;

public interface IFaceActivity extends BaseView {
    void getFaceStep(FaceStepBean bean);
}
