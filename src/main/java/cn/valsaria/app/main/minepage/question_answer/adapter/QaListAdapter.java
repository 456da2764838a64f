/*
 * Binds each question row in a RecyclerView to its item layout: course name, question text,
 * creation time, avatar with a default head image, and a real name. The constructor keeps the same
 * list it hands to the superclass, cast to row beans, and convert reads the row by position from
 * that list rather than from the generic item. An unread tag is shown only when the row's seen
 * status is 0 and the adapter was built with status 2.
 */
package cn.valsaria.app.main.minepage.question_answer.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.minepage.question_answer.bean.QaListBean;
import cn.valsaria.app.utils.GlideUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 问答界面适配器
 */
public class QaListAdapter<T> extends CommonAdapter<T> {
    private List<QaListBean.RowsBean> rowsList;
    private int status;


    public QaListAdapter(Context context, int layoutId, List<T> datas, int status) {
        super(context, layoutId, datas);
        // Unchecked cast: callers must pass a list of QaListBean.RowsBean, or convert fails when
        // it reads a row.
        rowsList = (List<QaListBean.RowsBean>) datas;
        this.status = status;
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        QaListBean.RowsBean rowsBean = rowsList.get(position);
        holder.setText(R.id.tv_courseName_itemQa, rowsBean.getLessonName());
        holder.setText(R.id.tv_question_itemQa, rowsBean.getQuestionContent());
        holder.setText(R.id.tv_date_itemQa, rowsBean.getCreationTime());
        GlideUtil.setImageTiling((ImageView) holder.getView(R.id.iv_head_itemQa),rowsBean.getPhoto(),R.drawable.headimg_default);
        holder.setText(R.id.tv_teacher_itemQa, rowsBean.getRealName());
        // Both branches set visibility because holders are recycled; a tag left visible from an
        // earlier row would otherwise stay on.
        if (rowsBean.getStuSeeStatus().equals(0) && status == 2) holder.setVisible(R.id.view_tag_itemQa, true);
        else holder.setVisible(R.id.view_tag_itemQa, false);
    }
}
