/*
 * View callback receiving the string data returned by a successful upload.
 */
package cn.valsaria.app.main.minepage.face.inter;

import cn.valsaria.app.base.BaseView;

public interface IFaceDetailActivity extends BaseView {
    void uploadAuto(String data);
}
