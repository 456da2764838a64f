/*
 * Item decoration that gives every RecyclerView item a top gap of itemSpace and a gap of sideSpace
 * on both left and right.
 */
package cn.valsaria.app.main.coursepage.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpace;
    private int sideSpace;

    /**
     * @param itemSpace 每个Item顶部的间距
     * @param sideSpace 每个Item左右两侧的间距
     */
    public GridSpacesItemDecoration(int itemSpace, int sideSpace) {
        this.itemSpace = itemSpace;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = itemSpace;
        int position = parent.getChildPosition(view);
        // Even and odd positions get the same offsets, so adjacent items in a row sit 2 ×
        // sideSpace apart, for example 20 px when sideSpace is 10.
        if (position % 2 == 0) {
            outRect.right = sideSpace;
            outRect.left = sideSpace;
        } else {
            outRect.left = sideSpace;
            outRect.right = sideSpace;
        }
    }
}
