/*
 * Shows homework items with title, progress and remaining time, and opens a screen for an item
 * when its row is tapped. The list and the homework type are fixed at construction; the type
 * decides whether the time is shown and is passed on to the opened screen. An optional OnItemClick
 * listener is told about each tap before navigation starts.
 */
package cn.valsaria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.main.homework.HomeworkActivity;
import cn.valsaria.app.main.homework.activity.HomeworkResultActivity;

import java.util.List;

public class HomeworkListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held as given, so the caller's later changes show after a notify; null
     * counts as empty.
     */
    private List<HomeworkBean> homeworkList;
    private Context context;
    private int homeworkType;
    private OnItemClick onItemClick;

    public HomeworkListAdapter(Context context ,List<HomeworkBean> homeworkList, int homeworkType) {
        this.homeworkList = homeworkList;
        this.context = context;
        this.homeworkType = homeworkType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeworkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_homework_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeworkViewHolder) {
            HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;
            HomeworkBean homeworkBean = homeworkList.get(position);
            final String title = homeworkBean.getTitle();
            viewHolder.tvTitle.setText(title);
            // Shows answered over total questions, e.g. 3 answered of 10 gives 3/10.
            viewHolder.tvCount.setText(homeworkBean.getAnswerQuestionNum() + "/" + homeworkBean.getTotalQuestionNum());
            // Kept in final locals so the click listener below uses the values of the item bound
            // at this time.
            final String id = homeworkBean.getId();
            final String stuAnswerId = homeworkBean.getStuAnswerId();
            String remainingTime = homeworkBean.getRemainingTime();
            // A missing or empty remaining time shows a message that the submission deadline has
            // passed.
            if (remainingTime == null || "".equals(remainingTime)) {
                viewHolder.tvTime.setText("提交作业时间已截止");
            }else {
                viewHolder.tvTime.setText(remainingTime);
            }
            // Only homework type 1 shows the time line; every other type hides it and frees its
            // space.
            if (homeworkType == 1) {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTime.setVisibility(View.GONE);
            }
            homeworkBean.getCanEnter();
            viewHolder.relativeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.itemClick();
                    }
                    // An item with a student answer id opens the result screen with that id; one
                    // without it opens the homework screen to answer it.
                    if (stuAnswerId != null) {
                        HomeworkResultActivity.toHomeworkResultActivity(context, title, stuAnswerId, id, homeworkType);
                    }else {
                        HomeworkActivity.toHomeworkActivity(context, title, id, homeworkType);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return homeworkList == null ? 0 : homeworkList.size();
    }

    class HomeworkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle_homeworkListViewHolder) TextView tvTitle;
        @BindView(R.id.ivHomeworkCount_homeworkListViewHolder) TextView tvCount;
        @BindView(R.id.tvTime_homeworkListViewHolder) TextView tvTime;
        @BindView(R.id.relativeParent_homeworkListViewHolder) RelativeLayout relativeParent;
        public HomeworkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }

    public void setOnItemClick (OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Notified on every row tap before the next screen is started.
     */
    public interface OnItemClick {
        void itemClick();
    }
}
