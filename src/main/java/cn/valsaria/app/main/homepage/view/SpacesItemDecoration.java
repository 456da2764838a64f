/*
 * Adds a fixed gap above every item and an extra gap below the last one.
 */
package cn.valsaria.app.main.homepage.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页分区之间的间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;
    private int bottomSpace;

    /**
     * @param itemSpace   每个Item顶部的间距
     * @param bottomSpace 最后一个Item底部的间距
     */
    public SpacesItemDecoration(int itemSpace, int bottomSpace) {
        this.itemSpace = itemSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = itemSpace;
        // With 5 items, only adapter position 4 gets bottomSpace; every item, the last included,
        // still gets the top gap.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
