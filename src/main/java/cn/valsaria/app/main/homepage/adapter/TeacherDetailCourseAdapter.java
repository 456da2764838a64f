/*
 * Lists course cards, each inflated from adapter_viewholder_home_best and filled from one
 * CourseListBean with its image, name, summary, rating, credit score and sign-up count.
 * setRefreshData copies the given list into courseRows and refreshes the view, and
 * onBindViewHolder reads courseRows by position. A tap on a card's outer layout passes that
 * course's id to the listener set through setCourseItemClickListener, if one is present at tap
 * time.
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

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailCourseAdapter extends RecyclerView.Adapter {

    /**
     * An owned copy: setRefreshData replaces its contents rather than keeping the caller's list,
     * so later changes to that list are not shown.
     */
    private List<HomePageBean.CourseListBean> courseRows = new ArrayList<>();
    private boolean isCourse = false;
    private CourseItemClickListener courseItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherDetailCourseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_viewholder_home_best, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherDetailCourseViewHolder) {
            TeacherDetailCourseViewHolder viewHolder = (TeacherDetailCourseViewHolder) holder;
            viewHolder.linearLayout.setBackgroundResource(R.drawable.layer_list_yinying);
            HomePageBean.CourseListBean courseBean = courseRows.get(position);
            GlideUtil.setImageAngle(viewHolder.image_logo, courseBean.getPic(), R.drawable.course_placeholder, 5);
            viewHolder.title.setText(courseBean.getCourseName());
            viewHolder.describe.setText(courseBean.getSummary());
            viewHolder.ratingBar.setRating(courseBean.getScore());
            // Numbers are joined with the suffix text; for example, a course score of 3 is shown
            // as "3学分".
            viewHolder.study_score.setText(courseBean.getCourseScore() + "学分");
            viewHolder.people_count.setText(courseBean.getBuyerCount() + "人已报名");
            // The id is held in a final local so the handler reports the course bound here. The
            // listener is read only when tapped, so it can be set after binding.
            final String courseId = courseBean.getId();
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseItemClickListener != null) {
                        courseItemClickListener.clickCourseItem(courseId, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courseRows == null ? 0 : courseRows.size();
    }

    public void setIsCourse() {
        isCourse = true;
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so each call replaces the rows. An empty list empties the grid, and a
     * null list makes addAll throw.
     */
    public void setRefreshData(List<HomePageBean.CourseListBean> courseRows) {
        this.courseRows.clear();
        this.courseRows.addAll(courseRows);
        notifyDataSetChanged();
    }

    class TeacherDetailCourseViewHolder extends RecyclerView.ViewHolder {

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

        public TeacherDetailCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCourseItemClickListener(CourseItemClickListener courseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener;
    }
}
