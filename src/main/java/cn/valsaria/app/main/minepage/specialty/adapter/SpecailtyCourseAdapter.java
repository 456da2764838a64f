/*
 * Lists the courses of one study period as rows, each showing a rounded cover image, the course
 * name, a date range, a required-course marker, the credits and a learning-status label. setData
 * swaps in the list and redraws. getItemCount and onBindViewHolder read the rows from that list,
 * and the view holder caches each row's child views.
 */
package cn.valsaria.app.main.minepage.specialty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.minepage.specialty.bean.SpecialtyBean;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.List;

//我的—专业选课—课程适配器
public class SpecailtyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setData is called, and it may be set back to null; getItemCount reports 0 in that
     * case.
     */
    private List<SpecialtyBean.CoursePeriodListBean.CourseClassListBean> courseClassList;

    public SpecailtyCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as is, so the caller's list is what gets bound; passing
     * null empties the list.
     */
    public void setData(List<SpecialtyBean.CoursePeriodListBean.CourseClassListBean> courseClassList) {
        this.courseClassList = courseClassList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_item_ac_specialty, parent, false);
        SpecailtyCourseViewHolder holder = new SpecailtyCourseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SpecailtyCourseViewHolder.
        SpecailtyCourseViewHolder viewHolder = (SpecailtyCourseViewHolder) holder;
        SpecialtyBean.CoursePeriodListBean.CourseClassListBean listBean = courseClassList.get(position);
        // Loads the cover with a 5 dp corner radius converted to pixels, using the placeholder
        // drawable until the image arrives.
        GlideUtil.setImageAngle(viewHolder.iv_item_course, listBean.getUrl(), R.drawable.course_placeholder, UIUtils.dip2px(5f));
        viewHolder.tv_coursename.setText(listBean.getCourseName());
        // Shows only the part of each timestamp before the first space, so "x y" becomes "x",
        // joined as start~end.
        viewHolder.tv_time.setText(replaceTime(listBean.getCurriculaTime())+"~"+ replaceTime(listBean.getCloseTime()));
        int courseType = listBean.getCourseType();//课程类型(2.必修)
        // The marker is hidden in the else branch too, because a recycled row may still show it
        // from an earlier course.
        if (courseType==2){
            viewHolder.iv_required.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_required.setVisibility(View.GONE);
        }
        viewHolder.tv_credit.setText(listBean.getCourseScore() + "学分");
        int status = listBean.getStatus();
        // Maps status to text: -1 not studied, 0 studying, 1 passed, 2 not passed, 3 awaiting
        // exam.
        if (status == -1) {
            viewHolder.tv_status.setText("未学习");
        } else if (status == 0) {
            viewHolder.tv_status.setText("学习中");
        } else if (status == 1) {
            viewHolder.tv_status.setText("已学习通过");
        } else if (status == 2) {
            viewHolder.tv_status.setText("未通过");
        } else if (status == 3) {
            viewHolder.tv_status.setText("待考试");
        }
    }

    /**
     * Returns the text before the first space; a string without a space comes back whole, and a
     * null input makes split throw, which is caught so the null is returned unchanged.
     */
    private String replaceTime(String time) {
        String reStr=time;
        try {
             reStr= time.split(" ")[0];
        } catch (Exception e) {
            //保留原始时间
        }
        return reStr;
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return courseClassList == null ? 0 : courseClassList.size();
    }

    /**
     * Inner class so it can sit in this adapter; looks up its views once per inflated row.
     */
    class SpecailtyCourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_course;
        private ImageView iv_required;
        private TextView tv_coursename;
        private TextView tv_time;
        private TextView tv_credit;
        private TextView tv_status;
        private TextView tv_testTime;

        public SpecailtyCourseViewHolder(View itemView) {
            super(itemView);
            iv_item_course = itemView.findViewById(R.id.iv_item_course);
            iv_required = itemView.findViewById(R.id.iv_required_item_course);
            tv_coursename = itemView.findViewById(R.id.tv_coursename_item_course);
            tv_time = itemView.findViewById(R.id.tv_time_item_course);
            tv_status = itemView.findViewById(R.id.tv_status_item_course);
            tv_testTime = itemView.findViewById(R.id.tv_testTime_item_course);
            tv_credit = itemView.findViewById(R.id.tv_credit_item_course);

        }
    }
}
