/*
 * Lists study periods, each row with a title, course counts, a credit summary and a nested
 * vertical list of that period's courses. SetData copies the periods into the adapter's own list.
 * Each bind gives the row's inner RecyclerView a fresh SpecailtyCourseAdapter and fills it from
 * that period. When a period has no courses, the adapter shows an empty-state view and a text
 * built from the period name.
 */
package cn.valsaria.app.main.minepage.specialty.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.minepage.specialty.bean.SpecialtyBean;

import java.util.ArrayList;
import java.util.List;

//我的—专业选课适配器
public class SpecialtyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty and is never reassigned, so SetData changes only its contents.
     */
    private List<SpecialtyBean.CoursePeriodListBean> coursePeriodList = new ArrayList<>();

    public SpecialtyAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the current rows stay; otherwise the contents are replaced
     * and the list redraws.
     */
    public void SetData(List<SpecialtyBean.CoursePeriodListBean> coursePeriodList) {
        if (coursePeriodList != null) {
            this.coursePeriodList.clear();
            this.coursePeriodList.addAll(coursePeriodList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ac_specialty, parent, false);
        SpecialtyViewHolder holder = new SpecialtyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialtyViewHolder viewHolder = (SpecialtyViewHolder) holder;
        SpecialtyBean.CoursePeriodListBean coursePeriodListBean = coursePeriodList.get(position);
        List<SpecialtyBean.CoursePeriodListBean.CourseClassListBean> courseClassList = coursePeriodListBean.getCourseClassList();
        // Each bind creates a new inner adapter, which replaces any adapter the recycled row had
        // before.
        SpecailtyCourseAdapter specailtyCourseAdapter = new SpecailtyCourseAdapter(context);
        viewHolder.rcv.setAdapter(specailtyCourseAdapter);
        int obligatoryCount = coursePeriodListBean.getObligatoryCount();//必修课数量
        int totalCount = coursePeriodListBean.getTotalCount();//总课程数量
        viewHolder.tv_title.setText(coursePeriodListBean.getName());
        viewHolder.tvNoDataText.setText("还没有添加"+coursePeriodListBean.getName()+"哦，快去选课吧~");
        // Builds e.g. "（共5门课程，其中2门必选课）" from totalCount 5 and obligatoryCount 2.
        viewHolder.tv_coursenum.setText("（共" + totalCount + "门课程，其中" + obligatoryCount + "门必选课）");
        // Shows chosen credits, earned credits and the minimum credits required for the period in
        // one line.
        viewHolder.tv_footer.setText("已选" + coursePeriodListBean.getChooseScore() + "学分，已获" + coursePeriodListBean.getObtainScore() + "学分（最低需修" + coursePeriodListBean.getMiniScore() + "学分）");
        // Only a non-null, non-empty course list fills the inner adapter; otherwise that adapter
        // keeps no data, so it shows zero rows beneath the empty-state view.
        if (courseClassList != null && courseClassList.size() > 0) {
            specailtyCourseAdapter.setData(courseClassList);
            specailtyCourseAdapter.notifyDataSetChanged();
            viewHolder.include.setVisibility(View.GONE);
            viewHolder.tvNoDataText.setVisibility(View.GONE);
        } else {
            // Both empty-state views are set in each branch, so a recycled row never keeps the
            // previous period's state.
            viewHolder.include.setVisibility(View.VISIBLE);
            viewHolder.tvNoDataText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return coursePeriodList == null ? 0 : coursePeriodList.size();
    }

    class SpecialtyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rcv;
        private final TextView tv_title;
        private final TextView tv_coursenum;
        private final TextView tv_footer;
        private final View include;
        private TextView tvNoDataText;

        public SpecialtyViewHolder(View itemView) {
            super(itemView);
            include=itemView.findViewById(R.id.include_item_acSpecialty);
            rcv = itemView.findViewById(R.id.rlv_item_acSpecialty);
            // Set once per holder; the nested list lays courses out vertically with the activity
            // context.
            rcv.setLayoutManager(new LinearLayoutManager(context));
            tv_title = itemView.findViewById(R.id.tv_title_item_acSpecialty);
            tv_coursenum = itemView.findViewById(R.id.tv_coursenum_item_acSpecialty);
            tv_footer = itemView.findViewById(R.id.tv_footer_item_acSpecialty);
            // This id belongs to the included empty-state layout, not to the row's own ids.
            tvNoDataText = itemView.findViewById(R.id.tvNoDataText_noContentSmallInclude);

        }
    }
}
