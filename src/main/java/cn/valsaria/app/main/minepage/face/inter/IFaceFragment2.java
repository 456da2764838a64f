/*
 * View callback receiving the Boolean data returned after notice content is saved.
 */
package cn.valsaria.app.main.minepage.face.inter;

import cn.valsaria.app.base.BaseView;

public interface IFaceFragment2 extends BaseView {
    void saveFaceNotice(Boolean data);
}
