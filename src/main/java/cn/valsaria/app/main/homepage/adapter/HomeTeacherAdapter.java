/*
 * Shows teacher rows in a RecyclerView, one row per TeacherOutListBean, loaded through
 * setTeacherList. onBindViewHolder fills the teacher's picture, name and student count. It gives
 * every row except the first a left padding of 10dp. A row click goes to the
 * TeacherItemClickListener with the row position and the teacher id.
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
import cn.valsaria.app.main.homepage.listener.TeacherItemClickListener;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师讲堂的adapter
 */

public class HomeTeacherAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list; setTeacherList only adds to it and never replaces or clears it.
     */
    private List<HomePageBean.TeacherOutListBean> teacherList = new ArrayList<>();//数据集合
    private TeacherItemClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeTeacherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_home_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeTeacherViewHolder) {
            final HomeTeacherViewHolder viewHolder = (HomeTeacherViewHolder) holder;
            // Position 0 gets no padding, and all other rows get 10dp on the left, so the gap
            // appears only between items. Both branches set the padding, because a recycled holder
            // may move between position 0 and later positions.
            if (position == 0){
                viewHolder.linear_out.setPadding(0,0,0,0);
            }else {
                viewHolder.linear_out.setPadding(UIUtils.dip2px(10),0,0,0);
            }
            HomePageBean.TeacherOutListBean teacherOutListBean = teacherList.get(position);
            // Loads the teacher picture with corners rounded by 6, using the course placeholder
            // image while it loads.
            GlideUtil.setImageAngle(viewHolder.imageHead, teacherOutListBean.getPic(), R.drawable.course_placeholder, 6);
            viewHolder.teacherName.setText(teacherOutListBean.getRealName());
            // Joins the count with a fixed suffix, for example 120 shows as "120名学员".
            viewHolder.describe.setText(teacherOutListBean.getPersonCount() + "名学员");
            final String teacherId = teacherOutListBean.getId();
            viewHolder.linear_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position passed here is the one captured when the row was bound.
                        clickListener.itemClick(position, teacherId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return teacherList == null ? 0 : teacherList.size();
    }

    /**
     * 设置老师列表数据
     *
     * @param teacherOutListBeen
     */
    public void setTeacherList(List<HomePageBean.TeacherOutListBean> teacherOutListBeen) {
        // New teachers are appended to the existing rows, so calling this twice with the same list
        // shows every teacher twice.
        this.teacherList.addAll(teacherOutListBeen);
        notifyDataSetChanged();
    }

    public void setTeacherClickListener(TeacherItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //名师讲堂ViewHolder
    class HomeTeacherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_homeTeacherAdapter)
        LinearLayout linear_out;//外层布局
        @BindView(R.id.imageHead_homeTeacherAdapter)
        ImageView imageHead;//老师头像
        @BindView(R.id.teacherName_homeTeacherAdapter)
        TextView teacherName;//老师名
        @BindView(R.id.describe_homeTeacherAdapter)
        TextView describe;//老师描述

        public HomeTeacherViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
