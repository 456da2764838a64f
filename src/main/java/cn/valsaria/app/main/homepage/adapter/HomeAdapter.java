/*
 * Builds the home page as a vertical list of up to three sections: live courses, best courses and
 * teachers, all drawn from one HomePageBean. setAdapterData decides which sections exist and in
 * what order. getItemViewType maps each position to a section id, which picks the view holder, and
 * onBindViewHolder fills that holder with a fresh child adapter holding the section's list. Course
 * taps, teacher taps and taps on a section's title row go to three listeners set from outside,
 * which are handed down to the child adapters at bind time.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.coursepage.view.GridSpacesItemDecoration;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.bean.HomeTypeBean;
import cn.valsaria.app.main.homepage.listener.CourseItemClickListener;
import cn.valsaria.app.main.homepage.listener.TeacherItemClickListener;
import cn.valsaria.app.main.homepage.view.JumpType;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Handed to the live and best-course child adapters on each bind, so setting it later only
     * reaches sections that are bound again afterwards.
     */
    private CourseItemClickListener itemClickListener;
    /**
     * Receives the JumpType value of a tapped section title; such taps are dropped while it is
     * null.
     */
    private IJumpListener jumpListener;
    private TeacherItemClickListener teacherItemClickListener;
    /**
     * One entry per visible section, in display order; its size is the item count and each entry's
     * id is the view type.
     */
    private List<HomeTypeBean> homeTypeBeans = new ArrayList<>();
    /**
     * Source of every section's list. It is null until setAdapterData runs, but the section list
     * is empty until then too, so no bind reads it before that.
     */
    private HomePageBean homePageBeen;

    /**
     * These are the view types. The clickItem calls pass JumpType's values, which are the same
     * numbers.
     */
    private final int ONLINE = 1;
    private final int BEST = 2;
    private final int TEACHER = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // All sections inflate the same layout; the holder class decides the layout manager. Any
        // view type other than 1, 2 or 3 falls back to the live-course holder.
        switch (viewType) {
            case ONLINE:
                holder = new OnlineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home,parent,false));
                break;
            case BEST:
                holder = new BestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home,parent,false));
                break;
            case TEACHER:
                holder = new TeacherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home,parent,false));
                break;
            default:
                holder = new OnlineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home,parent,false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OnlineViewHolder) {
            OnlineViewHolder viewHolder = (OnlineViewHolder) holder;
            viewHolder.title.setText(R.string.str_homePage_online);
            // A new child adapter is created on every bind, so a recycled holder never keeps an
            // earlier list. The cast below requires getLiveCourseList to return an ArrayList,
            // otherwise it throws ClassCastException.
            HomeOnlineAdapter homeOnlineAdapter = new HomeOnlineAdapter();
            viewHolder.recyclerView.setAdapter(homeOnlineAdapter);
            ArrayList<HomePageBean.LiveCourseListBean> lists = (ArrayList<HomePageBean.LiveCourseListBean>) homePageBeen.getLiveCourseList();
            homeOnlineAdapter.setRefreshOnlineData(lists);
            homeOnlineAdapter.setCourseItemListener(itemClickListener);

            viewHolder.relativeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListener != null) {
                        jumpListener.clickItem(JumpType.ONLINE);
                    }
                }
            });
        } else if (holder instanceof BestViewHolder) {
            BestViewHolder viewHolder = (BestViewHolder) holder;
            viewHolder.title.setText(R.string.str_homePage_keCheng);
            HomeBestAdapter homeBestAdapter = new HomeBestAdapter();
            // Same ArrayList requirement as the live list; here the data and listener are set
            // before the adapter is attached.
            homeBestAdapter.setRefreshCourseData((ArrayList<HomePageBean.CourseListBean>) homePageBeen.getCourseList());
            homeBestAdapter.setCourseClickListener(itemClickListener);
            viewHolder.recyclerView.setAdapter(homeBestAdapter);
            // The more arrow is hidden for this section, yet the title row below still responds to
            // taps.
            viewHolder.imageMore.setVisibility(View.INVISIBLE);

            viewHolder.relativeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListener != null) {
                        jumpListener.clickItem(JumpType.BEST_COURSE);
                    }
                }
            });
        } else if (holder instanceof TeacherViewHolder) {
            TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
            viewHolder.title.setText(R.string.str_homePage_teacher);
            // Side padding of 13 dp, converted by UIUtils.dip2px, is applied to the horizontal
            // teacher strip on every bind.
            viewHolder.recyclerView.setPadding(UIUtils.dip2px(13),0,UIUtils.dip2px(13),0);
            HomeTeacherAdapter homeTeacherAdapter = new HomeTeacherAdapter();
            viewHolder.recyclerView.setAdapter(homeTeacherAdapter);
            homeTeacherAdapter.setTeacherClickListener(teacherItemClickListener);
            homeTeacherAdapter.setTeacherList(homePageBeen.getTeacherOutList());
            viewHolder.imageMore.setVisibility(View.INVISIBLE);

            viewHolder.relativeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListener != null) {
                        jumpListener.clickItem(JumpType.GOOD_TEACHER);
                    }
                }
            });
        }
    }

    /**
     * The view type is the id stored in the section entry at this position, which picks the
     * matching holder in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return homeTypeBeans == null ? 0 : homeTypeBeans.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return homeTypeBeans == null ? 0 : homeTypeBeans.size();
    }

    class OnlineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_homeAdapter)
        TextView title;
        @BindView(R.id.recyclerView_homeAdapter)
        RecyclerView recyclerView;
        @BindView(R.id.relativeTitle_homeAdapter)
        RelativeLayout relativeTitle;

        private OnlineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Live courses stack vertically in a single column.
            LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getmContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }
    }

    class BestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_homeAdapter)
        TextView title;
        @BindView(R.id.recyclerView_homeAdapter)
        RecyclerView recyclerView;
        @BindView(R.id.imageMore_homeAdapter)
        ImageView imageMore;
        @BindView(R.id.relativeTitle_homeAdapter)
        RelativeLayout relativeTitle;

        private BestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // Best courses show in a two-column vertical grid. The spacing decoration is added
            // here in the constructor, once per holder, because addItemDecoration appends and
            // adding it on each bind would stack extra spacing.
            GridLayoutManager manager = new GridLayoutManager(MyApplication.getmContext(),2);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new GridSpacesItemDecoration(UIUtils.dip2px(10),UIUtils.dip2px(-5)));
        }
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_homeAdapter)
        TextView title;
        @BindView(R.id.recyclerView_homeAdapter)
        RecyclerView recyclerView;
        @BindView(R.id.imageMore_homeAdapter)
        ImageView imageMore;
        @BindView(R.id.relativeTitle_homeAdapter)
        RelativeLayout relativeTitle;

        private TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getmContext());
            // Teachers scroll sideways in a single row.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        }
    }

    /**
     * Rebuilds the section list from the bean, which must not be null. A section is added only
     * when its list is non-null and non-empty, always in the order live, best, teacher. Example:
     * no live courses, 4 best courses and 2 teachers give the sections BEST then TEACHER, so two
     * rows are shown. The whole list is then redrawn.
     */
    public void setAdapterData(HomePageBean homePageBean) {
        this.homePageBeen = homePageBean;

        homeTypeBeans.clear();
        List<HomePageBean.LiveCourseListBean> onlineCourse = homePageBean.getLiveCourseList();
        List<HomePageBean.CourseListBean> bestCourse = homePageBean.getCourseList();
        List<HomePageBean.TeacherOutListBean> teachers = homePageBean.getTeacherOutList();

        if (onlineCourse != null && onlineCourse.size() > 0) {
            homeTypeBeans.add(new HomeTypeBean("直播列表",ONLINE));
        }
        if (bestCourse != null && bestCourse.size() > 0) {
            homeTypeBeans.add(new HomeTypeBean("精品课",BEST));
        }
        if (teachers != null && teachers.size() > 0) {
            homeTypeBeans.add(new HomeTypeBean("老师",TEACHER));
        }

        notifyDataSetChanged();
    }

    public void setJumpListener(IJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public void setTeacherClickListener(TeacherItemClickListener itemClickListener) {
        this.teacherItemClickListener = itemClickListener;
    }

    public void setCourseItemListener(CourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called with a JumpType constant naming the tapped section: ONLINE, BEST_COURSE or
     * GOOD_TEACHER.
     */
    public interface IJumpListener {
        void clickItem(int id);
    }
}
