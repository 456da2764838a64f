/*
 * Binds shopping cart rows and reports taps on each row's delete view, with the row's position, to
 * an optional OnDeleteClickLister.
 */
package cn.valsaria.app.adapter;

import android.content.Context;
import android.view.View;

import cn.valsaria.app.R;
import cn.valsaria.app.main.minepage.shopping_cart.GoodsBean;

import java.util.List;

public class ShoppingCartAdapter extends BaseRecyclerViewAdapter<GoodsBean> {
    //删除监听器
    private OnDeleteClickLister mDeleteClickListener;

    public ShoppingCartAdapter(Context context, List<GoodsBean> data, int layout) {
        super(context, data, layout);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GoodsBean bean, int position) {
        View view = holder.getView(R.id.tv_delete);
        // The tag is refreshed on every bind, so a recycled view reports the position it shows
        // now, not the one it had when the listener was attached.
        view.setTag(position);
        // Attaches the listener only once per view, since the listener reads the position from the
        // tag at tap time.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * 设置点击监听器
     *
     * @param listener 监听器
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    /**
     * 删除监听接口
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
