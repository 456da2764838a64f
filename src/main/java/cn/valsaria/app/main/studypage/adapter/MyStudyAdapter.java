/*
 * Backs the study list's RecyclerView with one internal list of course beans that the fragment
 * replaces, extends or clears. Each replace, extend or clear calls notifyDataSetChanged to redraw
 * everything. On bind, each row is filled from its bean, and a row tap passes the bean's course ID
 * to the listener set by the caller.
 */
package cn.valsaria.app.main.studypage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.studypage.bean.StudyBean;
import cn.valsaria.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MyStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never handed out; callers' lists are copied in with addAll, so
     * later changes to those lists do not affect the rows shown.
     */
    private List<StudyBean> studyList;
    private StudyItemListener itemListener;

    public MyStudyAdapter() {
        studyList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent measure the row while RecyclerView itself
        // attaches the view.
        return new StudyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_study_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check always passes in the shown code.
        if (holder instanceof StudyViewHolder) {
            StudyViewHolder viewHolder = (StudyViewHolder) holder;
            final StudyBean studyBean = studyList.get(position);
            GlideUtil.setImageAngle(viewHolder.iv_icon, studyBean.getImgUrl(), R.drawable.course_placeholder, 6);
            viewHolder.tv_courseName.setText(studyBean.getCourseName());
            viewHolder.tv_time.setText(studyBean.getBuyTime() + "-" + studyBean.getEndTime());
            viewHolder.tv_testTime.setText(studyBean.getExamMessage());

            if (studyBean.getExpireType() ==1) //已过期1、未过期0
            {
                viewHolder.iv_guoQi.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_guoQi.setVisibility(View.GONE);
            }

            float progress = studyBean.getProgress();
            // The float progress is multiplied by 100 and truncated, not rounded: 0.756 gives 75.6
            // and then 75, shown as "75%".
            int int_progress = (int) (progress*100);
            viewHolder.progressBar.setProgress(int_progress);
            viewHolder.tv_progress.setText(int_progress+"%");
            final String courseId = studyBean.getCourseId();
            // A new click listener is set on each bind, replacing the one left from the row's
            // previous position when views are recycled, so taps always report the current bean.
            viewHolder.relativeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener set means a tap does nothing.
                    if (itemListener != null) {
                        itemListener.itemClick(courseId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return studyList.size();
    }


    /**
     * Clears and then copies the new items, so a refresh replaces all rows; the fragment checks
     * for null and empty before calling.
     */
    public void setRefreshStudyList(List<StudyBean> list) {
        this.studyList.clear();
        this.studyList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows but still redraws the whole list instead of notifying only
     * the inserted range.
     */
    public void setLoadMoreStudyList(List<StudyBean> list) {
        this.studyList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdapterData()
    {
        studyList.clear();
        notifyDataSetChanged();
    }

    public void setStudyItemListener(StudyItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter; its view fields are
     * filled by ButterKnife in the constructor.
     */
    class StudyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon_studyItem)
        ImageView iv_icon;
        @BindView(R.id.tvCourseName_studyItem)
        TextView tv_courseName;
        @BindView(R.id.tvTime_studyItem)
        TextView tv_time;
        @BindView(R.id.tvTestTime_studyItem)
        TextView tv_testTime;
        @BindView(R.id.progressbar_studyItem)
        ProgressBar progressBar;
        @BindView(R.id.tvProgress_studyItem)
        TextView tv_progress;
        @BindView(R.id.iv_guoQi)
        ImageView iv_guoQi;
        @BindView(R.id.relativeParent_myStudyAdapter)
        RelativeLayout relativeParent;

        public StudyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface StudyItemListener {
        void itemClick(String courseId);
    }
}
