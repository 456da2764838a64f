/*
 * Shows a teacher's detail as up to two stacked rows, each holding its own nested RecyclerView: a
 * vertical list of teams and a two-column grid of courses. setDetailData stores the bean and
 * rebuilds teacherDetailTypeBeen with one entry per non-empty list, team before course. That list
 * drives getItemCount and getItemViewType, and the view type picks the holder in
 * onCreateViewHolder. onBindViewHolder then reads the matching list from the stored bean, so
 * setDetailData must run before any bind.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.coursepage.view.GridSpacesItemDecoration;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.bean.TeacherDetailBean;
import cn.valsaria.app.main.homepage.bean.TeacherDetailTypeBean;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailAdapter extends RecyclerView.Adapter {

    /**
     * One entry per section to show, in display order; each entry's id is used as the row's view
     * type.
     */
    private List<TeacherDetailTypeBean> teacherDetailTypeBeen = new ArrayList<>();

    private TeacherDetailBean detailBean;

    /**
     * These values are stored as the entry ids by setDetailData and returned by getItemViewType,
     * so the two must stay in step.
     */
    private final int TEAM = 1;
    private final int COURSE = 2;
    private CourseItemClickListener courseItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TEAM yields a course holder. Both kinds inflate the same layout
        // and differ only in decoration and binding.
        return viewType == TEAM ?
                new DetailTeamViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_viewholder_teacher_detail, parent, false)) :
                new DetailCourseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_viewholder_teacher_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("position", "position:" + position);
        // Each bind creates a fresh layout manager and nested adapter, replacing whatever the
        // reused holder showed before.
        if (holder instanceof DetailTeamViewHolder) {
            DetailTeamViewHolder viewHolder = (DetailTeamViewHolder) holder;
            //配置RecyclerView
            LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getmContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            TeacherDetailTeamAdapter adapter = new TeacherDetailTeamAdapter();
            viewHolder.recyclerView.setAdapter(adapter);

            // detailBean comes from setDetailData; if a bind ran before that call, this line would
            // throw a NullPointerException.
            List<TeacherDetailBean.GroupListBean> groupList = detailBean.getGroupList();
            adapter.setGroupList(groupList);
        } else if (holder instanceof DetailCourseViewHolder) {
            DetailCourseViewHolder viewHolder = (DetailCourseViewHolder) holder;
            //配置RecyclerView
            GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.getmContext(), 2);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            TeacherDetailCourseAdapter adapter = new TeacherDetailCourseAdapter();
            viewHolder.recyclerView.setAdapter(adapter);
            // The listener current at bind time is handed on, so a listener set later reaches only
            // rows bound afterwards.
            adapter.setCourseItemClickListener(courseItemClickListener);

            List<HomePageBean.CourseListBean> courseList = detailBean.getCourseList();
            adapter.setRefreshData(courseList);
            // Resource 0 clears the recycler's background, and the margins below are zeroed, so
            // the course grid drops the background and margin the shared layout gives it.
            viewHolder.recyclerView.setBackgroundResource(0);

            // The cast requires the recycler's parent in adapter_viewholder_teacher_detail to be a
            // RelativeLayout; any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.recyclerView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        LogUtil.i("size", "itemCount:" + teacherDetailTypeBeen.size());
        return teacherDetailTypeBeen.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored id, for example 2 (COURSE) at position 0 when the teacher has courses
        // but no groups.
        return teacherDetailTypeBeen == null ? 0 : teacherDetailTypeBeen.get(position).getId();
    }

    /**
     * Null lists count as empty. For example, a bean with two groups and no courses yields one
     * TEAM entry and so a single row.
     */
    public void setDetailData(TeacherDetailBean detailBean) {
        this.detailBean = detailBean;
        teacherDetailTypeBeen.clear();
        List<HomePageBean.CourseListBean> courseList = detailBean.getCourseList();
        List<TeacherDetailBean.GroupListBean> groupList = detailBean.getGroupList();
        if (groupList != null && groupList.size() > 0) {
            teacherDetailTypeBeen.add(new TeacherDetailTypeBean("团队", TEAM));
        }
        if (courseList != null && courseList.size() > 0) {
            teacherDetailTypeBeen.add(new TeacherDetailTypeBean("课程", COURSE));
        }
        LogUtil.i("size", "size:" + teacherDetailTypeBeen.size());
        notifyDataSetChanged();
    }

    class DetailTeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView_detailItemViewHolder)
        RecyclerView recyclerView;

        public DetailTeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DetailCourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView_detailItemViewHolder)
        RecyclerView recyclerView;

        public DetailCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Added once per holder in the constructor rather than on bind, so reused holders do
            // not stack repeated decorations; the spacings are 10 and 5 dp converted to pixels.
            recyclerView.addItemDecoration(new
                    GridSpacesItemDecoration(UIUtils.dip2px(10), UIUtils.dip2px(5)));
        }
    }

    /**
     * Only stored here; it reaches the nested course adapters on the next bind.
     */
    public void setCourseItemClickListener(CourseItemClickListener courseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener;
    }
}
