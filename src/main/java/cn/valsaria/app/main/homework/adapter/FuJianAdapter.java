/*
 * Shows attachment items as icons in a RecyclerView and reports taps to a listener. The caller
 * replaces the whole data set through setFuJianBeanList, which copies the items into an internal
 * list and refreshes every row. onBindViewHolder picks each row's icon from the item's type and
 * attaches a click handler that forwards the tapped item. The handler reads the listener at click
 * time, so the listener can be set before or after binding.
 */
package cn.valsaria.app.main.homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homework.bean.FuJianBean;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FuJianAdapter extends RecyclerView.Adapter {
    private List<FuJianBean> fuJianBeanList = new ArrayList<>();
    /**
     * Icons are indexed by type minus one. Type 1 selects the first entry and type 4 the last, so
     * a type outside 1..4 makes the lookup at bind time throw ArrayIndexOutOfBoundsException.
     */
    private int[] pics = new int[]{R.drawable.icon_fujian_mp3, R.drawable.icon_fujian_mp4, R.drawable.icon_fujian_pic, R.drawable.icon_fujian_file};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuJianViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_fujian, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FuJianViewHolder viewHolder = (FuJianViewHolder) holder;
        final FuJianBean fuJianBean = fuJianBeanList.get(position);
        viewHolder.ivPic.setImageResource(pics[fuJianBean.getType() - 1]);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. UIUtils.isFastClick must also return
                // true, otherwise the tap is dropped.
                if (fuJianItemListener != null && UIUtils.isFastClick()) {
                    fuJianItemListener.itemClick(fuJianBean);
                }
            }
        });
    }

    /**
     * Copies the given items rather than keeping the caller's list. Later changes to that list
     * appear only after this method is called again.
     */
    public void setFuJianBeanList(List<FuJianBean> _fuJianBeanList) {
        this.fuJianBeanList.clear();
        this.fuJianBeanList.addAll(_fuJianBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fuJianBeanList.size();
    }

    class FuJianViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic_fuJianViewHolder)
        ImageView ivPic;

        public FuJianViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private FuJianItemListener fuJianItemListener;

    public interface FuJianItemListener {
        void itemClick(FuJianBean fuJianBean);
    }

    public void setFuJianItemListener(FuJianItemListener _fuJianItemListener) {
        fuJianItemListener = _fuJianItemListener;
    }
}
