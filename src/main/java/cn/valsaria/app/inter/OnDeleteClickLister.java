/*
 * Declares one callback that reports a delete click with its view and position.
 */
package cn.valsaria.app.inter;

import android.view.View;

/**
 * @ 文件描述：删除点击
 */

public interface OnDeleteClickLister {
    void onDeleteClick(View view, int pos);
}
