/*
 * Shows live and online lesson rows in a RecyclerView, one row per LiveCourseListBean. Callers
 * load data with setRefreshOnlineData, setLoadMoreOnlineData or clearAdapterData. Three switches
 * change how rows look: setChangeBack, hideSoftware, and the click listener setter. Each of these
 * methods calls notifyDataSetChanged, so all rows bind again. onBindViewHolder picks the count
 * text and status label from the lesson type. It also shows the tvSoftware view on every row
 * except the last, and sends a row click to the listener with the lesson and course ids.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 在线课堂的adapter
 */

public class HomeOnlineAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this one list object; the mutators clear it or add to it but never replace
     * it.
     */
    private ArrayList<HomePageBean.LiveCourseListBean> onlineList = new ArrayList<>();//数据集合
    /**
     * Starts false and is only set to true, by setChangeBack.
     */
    private boolean isChangeBack = false;//是否设置layer-list
    private CourseItemClickListener itemClickListener;
    /**
     * Starts false and is only set to true, by hideSoftware. Once set, tvSoftware is made
     * invisible on every row.
     */
    private boolean isHideSoftware = false;//是否隐藏线

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeOnLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home_online, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeOnLineViewHolder) {
            HomeOnLineViewHolder viewHolder = (HomeOnLineViewHolder) holder;
            // When the flag is on, each row gets the layered background and 10dp of padding on all
            // four sides. When it is off, the row's background and padding are not touched here.
            if (isChangeBack) {
                viewHolder.linear_back.setBackgroundResource(R.drawable.layer_list_yinying);
                viewHolder.linear_back.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(10), UIUtils.dip2px(10), UIUtils.dip2px(10));
            }
            // The position is bounded by onlineList.size(), which getItemCount returns.
            HomePageBean.LiveCourseListBean onlineBean = onlineList.get(position);
            //课程名称
            viewHolder.courseName.setText(onlineBean.getCourseName());
            //章节
            viewHolder.chapter.setText(onlineBean.getLessonName());
            //人数&类型
            int onLineType = onlineBean.getLessonType();
            // A lesson type of 0 shows the enrolled student count and an empty status label. Any
            // other value shows the live count and the "直播中" label. For example, type 1 with a
            // live count of 35 shows "35人在上课".
            if (onLineType == 0) {
                viewHolder.peopleCount.setText(onlineBean.getStudentCount() + "人已报名");
                viewHolder.onLineTye.setText("");
            } else {
                viewHolder.peopleCount.setText(onlineBean.getLiveCount() + "人在上课");
                viewHolder.onLineTye.setText("直播中");
            }
            //老师头像&名称
            viewHolder.teacherName.setText("讲师：" + onlineBean.getTeacherName());
            // Loads the teacher's picture into the head image, cropped to a circle, with the
            // default head image as a placeholder.
            GlideUtil.setImageCircle(viewHolder.image_head, onlineBean.getTeacherUrl(), R.drawable.headimg_default);
            //时间
            viewHolder.onlineTime.setText(onlineBean.getStartTime());
            //item点击事件
            onlineBean.getTeacherId();
            final String lessonId = onlineBean.getLessonId();
            final String courseId = onlineBean.getCourseId();
            // Visibility is set in every branch, because holders are recycled and a row that was
            // last may later be bound to a middle position. INVISIBLE keeps the view's space in
            // the layout. For example, with 3 rows, positions 0 and 1 show tvSoftware and position
            // 2 does not.
            if (isHideSoftware){
                viewHolder.tvSoftware.setVisibility(View.INVISIBLE);
            }else if (position == onlineList.size() - 1) {
                viewHolder.tvSoftware.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvSoftware.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on each bind, and the ids are captured as final locals for
            // this row. The click is dropped while no listener is set.
            viewHolder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.clickOnlineItem(lessonId,courseId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return onlineList == null ? 0 : onlineList.size();
    }

    /**
     * 刷新
     *
     * @param onlineList
     */
    public void setRefreshOnlineData(ArrayList<HomePageBean.LiveCourseListBean> onlineList) {
        // Clears the list and then adds the new rows; passing null throws inside addAll, after the
        // existing rows are already gone.
        this.onlineList.clear();
        this.onlineList.addAll(onlineList);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param onlineList
     */
    public void setLoadMoreOnlineData(ArrayList<HomePageBean.LiveCourseListBean> onlineList) {
        // Appends with no duplicate check, then redraws every row.
        this.onlineList.addAll(onlineList);
        notifyDataSetChanged();
    }

    //设置可改变的背景
    public void setChangeBack() {
        this.isChangeBack = true;
        notifyDataSetChanged();
    }

    //清空数据
    public void clearAdapterData() {
        // Empties the list, so getItemCount returns 0 and the RecyclerView shows no rows.
        this.onlineList.clear();
        notifyDataSetChanged();
    }

    //设置课程点击事件监听
    public void setCourseItemListener(CourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void hideSoftware() {
        // The change reaches rows already on screen because notifyDataSetChanged rebinds them.
        isHideSoftware = true;
        notifyDataSetChanged();
    }

    //在线课堂viewHolder
    class HomeOnLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_homeOnlineAdapter)
        LinearLayout linear_back;//外层布局
        @BindView(R.id.imageHead_homeOnlineAdapter)
        ImageView image_head;//老师头像
        @BindView(R.id.courseName_homeOnlineAdapter)
        TextView courseName;//课程名称
        @BindView(R.id.chapter_homeOnlineAdapter)
        TextView chapter;//章节
        @BindView(R.id.onlineType_homeOnlineAdapter)
        TextView onLineTye;//直播中&课程类型
        @BindView(R.id.peopleCount_homeOnlineAdapter)
        TextView peopleCount;//人数
        @BindView(R.id.teacherName_homeOnlineAdapter)
        TextView teacherName;//老师名
        @BindView(R.id.onlineTime_homeOnlineAdapter)
        TextView onlineTime;//直播时间
        @BindView(R.id.tvSoftware_homeOnlineViewHolder)
        TextView tvSoftware;

        public HomeOnLineViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
