/*
 * Feeds a RecyclerView with teacher rows, each showing a photo, name, course count and student
 * count, and reports taps on a row to a TeacherItemClickListener. Data arrives either as a full
 * replacement (refresh) or appended to the end (load more). Every change triggers a full
 * notifyDataSetChanged rather than per-item updates.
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
import cn.valsaria.app.main.homepage.bean.GoodTeacherBean;
import cn.valsaria.app.main.homepage.listener.TeacherItemClickListener;
import cn.valsaria.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list and copies the entries it is given into it, so callers' lists are
     * never held; it starts empty and is never reassigned, so it is never null.
     */
    private List<GoodTeacherBean.RowsBean> teacherList = new ArrayList<>();
    private TeacherItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GoodTeacherViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_good_teacher,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodTeacherViewHolder) {
            final GoodTeacherViewHolder viewHolder = (GoodTeacherViewHolder) holder;
            final GoodTeacherBean.RowsBean rowsBean = teacherList.get(position);

            final String teacherId = rowsBean.getId();

            GlideUtil.setImageAngle(viewHolder.imageLogo,rowsBean.getPic(),R.drawable.course_placeholder,5);
            viewHolder.tv_teacherName.setText(rowsBean.getRealName());
            // The count is followed by a Chinese unit word, e.g. a course count of 12 shows as
            // "12门课程".
            viewHolder.tv_courseCount.setText(rowsBean.getCourseCount()+"门课程");
            viewHolder.tv_studentCount.setText(rowsBean.getPersonCount()+"名学员");

            // The click handler captures the position and teacher id from this bind; a tap passes
            // those values on, and is ignored while no listener has been set.
            viewHolder.linear_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position,teacherId);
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
     * Replaces all rows with the given list; the argument must not be null, since ArrayList.addAll
     * throws on null.
     */
    public void setRefreshGoodTeacherData(List<GoodTeacherBean.RowsBean> teacherList) {
        this.teacherList.clear();
        this.teacherList.addAll(teacherList);
        notifyDataSetChanged();
    }

    /**
     * Appends another page after the existing rows, e.g. 10 rows plus 10 more gives 20; a null
     * list is rejected just as in refresh.
     */
    public void setLoadMoreGoodTeacherData(List<GoodTeacherBean.RowsBean> teacherList) {
        this.teacherList.addAll(teacherList);
        notifyDataSetChanged();
    }

    public void clearAdapterData() {
        // Notifies only when something was removed, so clearing an already empty adapter does not
        // redraw the list.
        if (teacherList.size() > 0) {
            teacherList.clear();
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(TeacherItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class GoodTeacherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_goodTeacherAdapter)
        LinearLayout linear_parent;
        @BindView(R.id.image_goodTeacherAdapter)
        ImageView imageLogo;
        @BindView(R.id.name_goodTeacherAdapter)
        TextView tv_teacherName;
        @BindView(R.id.courseCount_goodTeacherAdapter)
        TextView tv_courseCount;
        @BindView(R.id.studentCount_goodTeacherAdapter)
        TextView tv_studentCount;

        public GoodTeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
