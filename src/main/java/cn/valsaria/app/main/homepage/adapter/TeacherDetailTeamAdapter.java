/*
 * Lists a teacher's teams as cards inflated from adapter_viewholder_teacher_team. Each card shows
 * the group image, name and description of the GroupListBean at its position. setGroupList feeds
 * groupList, which also sets the row count.
 */
package cn.valsaria.app.main.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homepage.bean.TeacherDetailBean;
import cn.valsaria.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailTeamAdapter extends RecyclerView.Adapter {

    /**
     * Never null, so getItemCount can return its size without a check.
     */
    private List<TeacherDetailBean.GroupListBean> groupList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_viewholder_teacher_team, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamViewHolder) {
            TeamViewHolder viewHolder = (TeamViewHolder) holder;
            // Position indexes groupList directly; the row count comes from the same list, so it
            // stays in range.
            TeacherDetailBean.GroupListBean teacherDetailTypeBeen = groupList.get(position);

            GlideUtil.setImageAngle(viewHolder.iv_teamIcon, teacherDetailTypeBeen.getGroupImgUrl(), R.drawable.course_placeholder, 2);
            viewHolder.tv_teamName.setText(teacherDetailTypeBeen.getGroupName());
            viewHolder.tv_teamContent.setText(teacherDetailTypeBeen.getDescription());

        }
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTeamIcon_teacherDetailTeam)
        ImageView iv_teamIcon;
        @BindView(R.id.tvTeamName_teacherDetailTeam)
        TextView tv_teamName;
        @BindView(R.id.tvTeamContent_teacherDetailTeam)
        TextView tv_teamContent;

        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends rather than replaces: two calls with two and three groups give five rows.
     * TeacherDetailAdapter builds a new adapter on every bind, so each adapter receives one list.
     * A null argument makes addAll throw.
     */
    public void setGroupList(List<TeacherDetailBean.GroupListBean> groupList) {
        this.groupList.addAll(groupList);
        notifyDataSetChanged();
    }
}
