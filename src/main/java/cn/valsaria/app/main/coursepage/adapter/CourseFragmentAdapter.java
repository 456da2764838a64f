/*
 * Binds course rows into cards inflated from adapter_viewholder_home_best and reports a tap on a
 * card to a CourseItemClickListener. The row list belongs to the adapter: setRefreshCourseData
 * replaces its contents, setLoadMoreCourseData appends to it, and clearAdapterData empties it.
 * Each of these redraws the whole list. setIsCourse changes how every card is styled when it is
 * bound.
 */
package cn.valsaria.app.main.coursepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.coursepage.bean.CourseCenterBean;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFragmentAdapter extends RecyclerView.Adapter {
    private List<CourseCenterBean.RowsBean> courseRows = new ArrayList<>();
    private CourseItemClickListener itemClickListener;
    /**
     * When false, the image gets side margins; when true, the card gets the shadow background
     * instead. Nothing here sets it back to false once it is true.
     */
    private boolean isCourse = false;

    public CourseFragmentAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one kind of card, so viewType is ignored.
        return new HomeBestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home_best, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeBestViewHolder) {
            HomeBestViewHolder viewHolder = (HomeBestViewHolder) holder;

            if (isCourse) {//这个adapter被哪个recyclerView调用
                viewHolder.linearLayout.setBackgroundResource(R.drawable.layer_list_yinying);
            } else {
                // Copies the image's current layout params and adds 12dp left and right margins;
                // this runs again on every bind.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewHolder.image_logo.getLayoutParams());
                lp.setMargins(UIUtils.dip2px(12), 0, UIUtils.dip2px(12), 0);
                viewHolder.image_logo.setLayoutParams(lp);
            }
            //数据的绑定
            CourseCenterBean.RowsBean courseBean = courseRows.get(position);
            GlideUtil.setImageAngle(viewHolder.image_logo, courseBean.getPic(), R.drawable.course_placeholder, 5);
            viewHolder.title.setText(courseBean.getCourseName());
            viewHolder.describe.setText(courseBean.getSummary());
            viewHolder.ratingBar.setRating(courseBean.getScore());
            // Both counts are shown as the value's string form followed by a fixed suffix.
            viewHolder.study_score.setText(courseBean.getCourseScore() + "学分");
            viewHolder.people_count.setText(courseBean.getBuyerCount() + "人已报名");

            // Read on each bind, so a recycled holder's click listener uses the id of the row it
            // now shows.
            String courseId = courseBean.getId();

            //子条目的监听
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the course id first and an empty second id; CourseFragment opens
                        // the detail page with the first one.
                        itemClickListener.clickCourseItem(courseId, "");
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return courseRows == null ? 0 : courseRows.size();
    }

    //设置课程相关，给背景进行阴影处理。
    public void setIsCourse() {
        isCourse = true;
        // Redraws the cards already bound so they pick up the shadow style.
        notifyDataSetChanged();
    }

    public void setRefreshCourseData(List<CourseCenterBean.RowsBean> courseRows) {
        // Copies the rows into the adapter's own list, so later changes to the caller's list do
        // not alter what is shown.
        this.courseRows.clear();
        this.courseRows.addAll(courseRows);

        notifyDataSetChanged();
    }

    public void setLoadMoreCourseData(List<CourseCenterBean.RowsBean> courseRows) {
        this.courseRows.addAll(courseRows);
        LogUtil.i("size", "count:" + this.courseRows.size());

        // notifyDataSetChanged rebinds every card, not just the appended range.
        notifyDataSetChanged();
    }

    public void clearAdapterData() {
        courseRows.clear();
        notifyDataSetChanged();
    }

    public void setCourseItemListener(CourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A non-static inner holder; its package-visible fields are filled by the view binding class
     * in this package.
     */
    class HomeBestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_homeBestAdapter)
        LinearLayout linearLayout;
        @BindView(R.id.image_homeBestAdapter)
        ImageView image_logo;
        @BindView(R.id.title_homeBestAdapter)
        TextView title;
        @BindView(R.id.describe_homeBestAdapter)
        TextView describe;
        @BindView(R.id.ratingBar_homeBestAdapter)
        RatingBar ratingBar;
        @BindView(R.id.studyScore_homeBestAdapter)
        TextView study_score;
        @BindView(R.id.imageIsOnline_homeBestAdapter)
        ImageView image_isOnLine;
        @BindView(R.id.peopleCount_homeBestAdapter)
        TextView people_count;


        public HomeBestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
