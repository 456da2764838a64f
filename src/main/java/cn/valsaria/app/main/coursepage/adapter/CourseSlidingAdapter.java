/*
 * Drives a filter drawer list in which type-1 rows are full-width headings and type-2 rows are
 * options the user can toggle. setData copies the given beans into the adapter's own list. A click
 * flips the selected flag on the shared SlidingBean objects and redraws the list. resetSlidingList
 * clears every flag, and getChoiceCode reads the selected codes back out as a bracketed,
 * comma-separated string.
 */
package cn.valsaria.app.main.coursepage.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.coursepage.bean.SlidingBean;

import java.util.ArrayList;

/**
 * 课程筛选侧滑：一级分类为整行标题，二级分类可多选
 */
public class CourseSlidingAdapter extends RecyclerView.Adapter {
    /**
     * setData refills this list in place and never replaces the reference. The beans themselves
     * are the caller's objects, so their selected flags are shared with the caller.
     */
    private ArrayList<SlidingBean> slidingList = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are only set when a GridLayoutManager is attached. With any other manager,
        // rows lay out normally.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A heading takes the full span count, so it sits on its own row. Each option
                    // takes one cell: with a span count of 3, three options fit per row under a
                    // heading.
                    return getItemViewType(position) == 1 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type doubles as the view type, so 1 and 2 choose the layouts in
        // onCreateViewHolder.
        return slidingList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the option layout.
        int layout = viewType == 1 ? R.layout.item_course_sliding_title : R.layout.item_course_sliding_child;
        return new SlidingViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlidingViewHolder viewHolder = (SlidingViewHolder) holder;
        final SlidingBean slidingBean = slidingList.get(position);
        viewHolder.tvName.setText(slidingBean.getName());
        // Only options get a selected state and a click listener; headings just show their name.
        // Holders are reused only within the same view type, so a heading holder never keeps an
        // option's listener.
        if (slidingBean.getType() == 2) {
            viewHolder.tvName.setSelected(slidingBean.isSelected());
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slidingBean.setSelected(!slidingBean.isSelected());
                    // Redraws every row so that the toggled option's selected state is rebound.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return slidingList.size();
    }

    /**
     * True once any rows, headings included, have been loaded.
     */
    public boolean getIsHaveData() {
        return slidingList.size() > 0;
    }

    public void setData(ArrayList<SlidingBean> slidingList) {
        this.slidingList.clear();
        this.slidingList.addAll(slidingList);
        notifyDataSetChanged();
    }

    //重置：取消全部选中
    public void resetSlidingList() {
        for (SlidingBean slidingBean : slidingList) {
            slidingBean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中的二级分类编码，形如[code1,code2]，没有选中时为[]
     */
    public String getChoiceCode() {
        // Selected codes a and c give "[a,c]". A comma goes in only after something beyond the
        // opening bracket has been written, and an empty selection yields "[]".
        StringBuilder sb = new StringBuilder("[");
        for (SlidingBean slidingBean : slidingList) {
            if (slidingBean.getType() == 2 && slidingBean.isSelected()) {
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(slidingBean.getCode());
            }
        }
        return sb.append("]").toString();
    }

    class SlidingViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        SlidingViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_itemCourseSliding);
        }
    }
}
