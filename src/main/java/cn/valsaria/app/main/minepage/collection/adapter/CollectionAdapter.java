/*
 * Fills each list row with one collected course (image, name, credit, star rating, price and
 * number enrolled) and passes taps on the row's delete control to a listener set from outside. The
 * delete view gets the row position as its tag on every bind. The click listener is attached once
 * per view and reads that tag when tapped, so it reports the row the view shows at that moment.
 */
package cn.valsaria.app.main.minepage.collection.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.BaseRecyclerViewAdapter;
import cn.valsaria.app.adapter.RecyclerViewHolder;
import cn.valsaria.app.inter.OnDeleteClickLister;
import cn.valsaria.app.main.minepage.collection.bean.CollectionBean;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.RoundImageView;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerViewAdapter<CollectionBean.RowsBean> {

    /**
     * Null until setOnDeleteClickListener is called, so delete taps before then do nothing.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public CollectionAdapter(Context context, List<CollectionBean.RowsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CollectionBean.RowsBean rowsBean, int position) {
        View view = holder.getView(R.id.tv_delete);
        // Runs on every bind because a recycled holder can be bound to a new position, and the
        // click handler reads this tag only at tap time.
        view.setTag(position);
        // The guard means the listener is attached only the first time this view is bound, and it
        // stays with the view when the holder is reused.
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
        RoundImageView iv_course = holder.getView(R.id.riv_course_item_collection);
        TextView tv_courseName = holder.getView(R.id.tv_courseName_itemCollection);
        TextView tv_credit = holder.getView(R.id.tv_credit_itemCollection);
        RatingBar rtBar = holder.getView(R.id.rtBar_itemCollection);
        TextView tv_money = holder.getView(R.id.tv_money_itemCollection);
        TextView tv_studyPersons = holder.getView(R.id.tv_studyPersons_itemCollection);

        GlideUtil.setImageTiling(iv_course, rowsBean.getPic(), R.drawable.course_placeholder);
        tv_courseName.setText(rowsBean.getCourseName());
        // Credit text is written only for a non-null score, for example 3 gives "3学分".
        if (rowsBean.getCourseScore()!=null){
            tv_credit.setText(rowsBean.getCourseScore() + "学分");
        }
        //星级
        rtBar.setRating(UIUtils.getRoundFloat(rowsBean.getScore(), 1));
        if (rowsBean.getPrice()!=null){
            // For example a price of 99 is shown as "￥99".
            tv_money.setText("￥" + rowsBean.getPrice());
        }
        tv_studyPersons.setText( rowsBean.getBuyerCountStr()+ "已报名");

    }

    /**
     * Replaces any earlier listener, which then gets the tapped view and its bound position.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
