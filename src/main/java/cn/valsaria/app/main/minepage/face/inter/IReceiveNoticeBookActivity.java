/*
 * View callback receiving the list of strings loaded for the notice book.
 */
package cn.valsaria.app.main.minepage.face.inter;

import cn.valsaria.app.base.BaseView;

import java.util.List;

public  interface IReceiveNoticeBookActivity extends BaseView {

    void getNoticeBook(List<String> data);
}
