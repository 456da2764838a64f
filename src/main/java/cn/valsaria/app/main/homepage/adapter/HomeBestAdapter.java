/*
 * Shows a list of recommended courses in a RecyclerView, one row per CourseListBean. Callers fill
 * the list with setRefreshCourseData or setLoadMoreCourseData, and each call redraws the whole
 * list. onBindViewHolder copies one bean's fields into the row's views. It also wires a row click
 * to the CourseItemClickListener, which passes on the course id. setIsCourse switches every row to
 * the layered background style, and the other branch gives the logo side margins instead.
 */
package cn.valsaria.app.main.homepage.adapter;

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
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;

/**
 * 推荐课程的adapter
 */

public class HomeBestAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list and never swaps it for another object; the refresh and load-more
     * methods only change what it holds.
     */
    private ArrayList<HomePageBean.CourseListBean> courseList = new ArrayList<>();//数据集合
    private CourseItemClickListener itemClickListener;
    /**
     * Starts false and is only ever set to true, by setIsCourse; no method turns it off.
     */
    private boolean isCourse = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeBestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home_best, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only this adapter's own holder type is bound; any other holder passed in is left
        // untouched.
        if (holder instanceof HomeBestViewHolder) {
            final HomeBestViewHolder viewHolder = (HomeBestViewHolder) holder;
            if (isCourse) {
                viewHolder.linearLayout.setBackgroundResource(R.drawable.layer_list_yinying);
            } else {
                // Builds new LinearLayout params from the logo's current ones, so its width and
                // height stay the same, then adds 12dp margins on the left and right.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewHolder.image_logo.getLayoutParams());
                lp.setMargins(UIUtils.dip2px(12), 0, UIUtils.dip2px(12), 0);
                viewHolder.image_logo.setLayoutParams(lp);
            }
            // The position must be below courseList.size(), which getItemCount reports to the
            // RecyclerView.
            final HomePageBean.CourseListBean courseBean = courseList.get(position);
            //设置logo
            GlideUtil.setImageAngle(viewHolder.image_logo, courseBean.getPic(), R.drawable.course_placeholder, 5);
            //课程名称
            viewHolder.title.setText(courseBean.getCourseName());
            //课程description
            viewHolder.describe.setText(courseBean.getSummary());
            //评分
            viewHolder.ratingBar.setRating(courseBean.getScore());
            // The number and a fixed suffix are joined as a string, for example a course score of
            // 3 shows as "3学分".
            viewHolder.study_score.setText(courseBean.getCourseScore() + "学分");
            viewHolder.people_count.setText(courseBean.getBuyerCount() + "人已报名");
            //item点击事件
            final String courseId = courseBean.getId();
            // A new listener replaces the old one on each bind, so a recycled row reports the
            // course it now shows. The listener is read when the click happens, so one set after
            // binding still gets called. The second argument is always an empty string.
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.clickCourseItem(courseId, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    //设置class
    public void setIsCourse() {
        // notifyDataSetChanged makes every row bind again, so rows already on screen take the new
        // background.
        this.isCourse = true;
        notifyDataSetChanged();
    }

    /**
     * 刷新
     *
     * @param courseList
     */
    public void setRefreshCourseData(ArrayList<HomePageBean.CourseListBean> courseList) {
        // The old rows are cleared before the new ones are added; a null argument makes addAll
        // throw after the list has already been emptied.
        this.courseList.clear();
        this.courseList.addAll(courseList);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param courseList
     */
    public void setLoadMoreCourseData(ArrayList<HomePageBean.CourseListBean> courseList) {
        // Appends after the existing rows with no duplicate check, then redraws the whole list
        // rather than only the new range.
        this.courseList.addAll(courseList);
        notifyDataSetChanged();
    }

    public void setCourseClickListener(CourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //推荐课程ViewHolder
    class HomeBestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_homeBestAdapter)
        LinearLayout linearLayout;//外层布局
        @BindView(R.id.image_homeBestAdapter)
        ImageView image_logo;//课程logo
        @BindView(R.id.title_homeBestAdapter)
        TextView title;//课程名称
        @BindView(R.id.describe_homeBestAdapter)
        TextView describe;//课程描述
        @BindView(R.id.ratingBar_homeBestAdapter)
        RatingBar ratingBar;//课程评分
        @BindView(R.id.studyScore_homeBestAdapter)
        TextView study_score;//学分
        @BindView(R.id.imageIsOnline_homeBestAdapter)
        ImageView image_isOnLine;//是否直播
        @BindView(R.id.peopleCount_homeBestAdapter)
        TextView people_count;//报名人数

        public HomeBestViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView; this must run before
            // onBindViewHolder reads any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
