/*
 * Shows a course's student reviews in a RecyclerView as one summary header followed by one row per
 * review. setEvaluateData swaps in a whole EvaluateBean and addListRows appends further rows; both
 * then call notifyDataSetChanged so the list redraws. getItemViewType gives position 0 the header
 * type and every later position the row type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the header from the bean's star summary and each row from listRows at
 * position minus one.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生评价
 */
public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder. Any value
     * other than HeadStyle gets the row layout.
     */
    private final int HeadStyle, NormalStyle;
    /**
     * Null until setEvaluateData gets a bean. While it is null, getItemCount reports 0, so the
     * header binding never reads it.
     */
    private EvaluateBean evaluateBean;
    /**
     * Rows behind positions 1 and up. This is null until setEvaluateData first runs.
     */
    private List<EvaluateBean.RowsBean> listRows;

    public EvaluateAdapter() {
        HeadStyle = 1;
        NormalStyle = 2;
    }


    /**
     * A null bean empties the list: listRows becomes a new empty list and getItemCount drops to 0,
     * which hides the header too. A non-null bean's rows are used as getRows returns them and are
     * not copied here.
     */
    public void setEvaluateData(EvaluateBean data) {
        evaluateBean = data;
        if (evaluateBean != null) {
            listRows = evaluateBean.getRows();
        } else {
            listRows = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setEvaluateData stored, so setEvaluateData must have run first.
     * With a non-null bean, that is the list getRows returned.
     */
    public void addListRows(List<EvaluateBean.RowsBean> list) {
        listRows.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;


        if (viewType == HeadStyle) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_top, parent, false);
            holder = new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_bottom, parent, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // The header shows the total from getRecords, not listRows.size(), so it can differ
            // from the number of rows loaded so far.
            topViewHolder.tvEvaluateCount.setText("共" + evaluateBean.getRecords() + "个评价");

            EvaluateBean.WebCourseEvaStarBean webCourseEvaStar = evaluateBean.getWebCourseEvaStar();
            if (webCourseEvaStar != null) {
                topViewHolder.tvScore.setText("" + UIUtils.getRoundFloat(webCourseEvaStar.getAvgStar(), 1));

                // Each star value is rounded once for the bar and again, identically, for the 分
                // text beside it, so bar and text always show the same number.
                topViewHolder.ratingBar1.setRating(UIUtils.getRoundFloat(webCourseEvaStar.getProfessionalStar(), 1));
                topViewHolder.tvScore1.setText(UIUtils.getRoundFloat(webCourseEvaStar.getProfessionalStar(), 1) + "分");

                topViewHolder.ratingBar2.setRating(UIUtils.getRoundFloat(webCourseEvaStar.getCourseStar(), 1));
                topViewHolder.tvScore2.setText(UIUtils.getRoundFloat(webCourseEvaStar.getCourseStar(), 1) + "分");

                topViewHolder.ratingBar3.setRating(UIUtils.getRoundFloat(webCourseEvaStar.getMaterialStar(), 1));
                topViewHolder.tvScore3.setText(UIUtils.getRoundFloat(webCourseEvaStar.getMaterialStar(), 1) + "分");
            }

        } else {

            // the header occupies position 0
            position--;
            // Example: with three rows, adapter positions 1, 2 and 3 read listRows entries 0, 1
            // and 2.
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            GlideUtil.setImageTiling(normalViewHolder.ivHeadImg, listRows.get(position).getStudentUrl(),
                    R.drawable.headimg_default);
            normalViewHolder.tvName.setText(listRows.get(position).getUserName());
            normalViewHolder.tv_content.setText(listRows.get(position).getContent());

            normalViewHolder.ratingbarNormal.setRating(UIUtils.getRoundFloat(listRows.get(position).getAvgStar(), 1));
            normalViewHolder.tvTime.setText(listRows.get(position).getEvaluateTime());
            // The reply line appears only when both the teacher name and the reply text are
            // non-empty. It is then built as the name in square brackets followed directly by the
            // reply, as in "[name]text". Otherwise it is set to GONE, which also hides a reply
            // left from a recycled row.
            if (!TextUtils.isEmpty(listRows.get(position).getReplyTeacherName()) && !TextUtils.isEmpty(listRows.get(position).getReplyContent())) {
                normalViewHolder.tvResponse.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                sb.append("[").append(listRows.get(position).getReplyTeacherName()).append("]");
                sb.append(listRows.get(position).getReplyContent());
                normalViewHolder.tvResponse.setText(sb.toString());
            } else {
                normalViewHolder.tvResponse.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra item for the header. Example: a bean with 4 rows gives 5 items, while a null
        // bean gives 0 even though listRows is then an empty list.
        return evaluateBean == null ? 0 : listRows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HeadStyle;
        } else {
            return NormalStyle;
        }

    }

    /**
     * Header views, bound by ButterKnife through the TopViewHolder binding class.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_evaluate_count_item_evaluate)
        TextView tvEvaluateCount;
        @BindView(R.id.tv_score_item_evaluateTop)
        TextView tvScore;
        @BindView(R.id.ratingBar1_item_evaluate)
        RatingBar ratingBar1;
        @BindView(R.id.tv_score1_item_evaluate)
        TextView tvScore1;
        @BindView(R.id.ratingBar2_item_evaluate)
        RatingBar ratingBar2;
        @BindView(R.id.tv_score2_item_evaluate)
        TextView tvScore2;
        @BindView(R.id.ratingBar3_item_evaluate)
        RatingBar ratingBar3;
        @BindView(R.id.tv_score3_item_evaluate)
        TextView tvScore3;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of one review row, bound the same way as the header.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_item_evaluate_bottom)
        ImageView ivHeadImg;
        @BindView(R.id.tv_name_item_evaluate_bottom)
        TextView tvName;
        @BindView(R.id.ratingBar_item_evaluate_bottom)
        RatingBar ratingbarNormal;
        @BindView(R.id.tv_evaluation_evaluate_bottom)
        TextView tv_content;
        @BindView(R.id.tv_time_item_evaluateBottom)
        TextView tvTime;
        @BindView(R.id.tv_response_item_evaluate_bottom)
        TextView tvResponse;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
