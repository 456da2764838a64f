/*
 * Shows a question-and-answer thread in a RecyclerView, one row per QaBean, with the same layout
 * for every entry. setQaBeanList only stores the list reference, so the caller must call a notify
 * method on the adapter afterwards for the change to appear. Binding loads the avatar through
 * GlideUtil with a default head image as fallback, then sets the name, time and content, coloring
 * the name by the row's type.
 */
package cn.valsaria.app.main.minepage.question_answer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.minepage.question_answer.bean.QaBean;
import cn.valsaria.app.utils.GlideUtil;

import java.util.List;

/**
 * 问答详情适配器：学生提问（type 0）与老师回复（type 1）
 */
public class QaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<QaBean> qaBeanList;

    public QaDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's own list object, so later changes to it appear on the next bind.
     */
    public void setQaBeanList(List<QaBean> qaBeanList) {
        this.qaBeanList = qaBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: questions and replies share item_qa_detail and differ only in name
        // color.
        View view = LayoutInflater.from(context).inflate(R.layout.item_qa_detail, parent, false);
        return new QaDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QaDetailViewHolder viewHolder = (QaDetailViewHolder) holder;
        QaBean qaBean = qaBeanList.get(position);
        GlideUtil.setImageTiling(viewHolder.ivHead, qaBean.getPhotoUrl(), R.drawable.headimg_default);
        viewHolder.tvName.setText(qaBean.getName());
        // Type 1 gets colorMainText_select and any other type gets color_3; for example, a type 0
        // row shows its name in color_3.
        viewHolder.tvName.setTextColor(context.getResources().getColor(qaBean.getType() == 1 ? R.color.colorMainText_select : R.color.color_3));
        viewHolder.tvTime.setText(qaBean.getTime());
        viewHolder.tvContent.setText(qaBean.getContent());
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so an adapter attached before its data arrives shows
        // nothing.
        return qaBeanList == null ? 0 : qaBeanList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class QaDetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public QaDetailViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head_itemQaDetail);
            tvName = itemView.findViewById(R.id.tv_name_itemQaDetail);
            tvTime = itemView.findViewById(R.id.tv_time_itemQaDetail);
            tvContent = itemView.findViewById(R.id.tv_content_itemQaDetail);
        }
    }
}
