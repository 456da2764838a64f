/*
 * Shows one course's detail as a list: a header row with the course summary, followed by one row
 * per introduction module whose HTML content is rendered in a WebView. The constructor filters the
 * module list once, getItemViewType marks position 0 as the header, and onBindViewHolder maps
 * every later position p to module p - 1. With a null bean the list is empty.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int HeadStyle = 1;
    private final int NormalStyle = 2;
    private CourseDetailBean courseDetailBean;
    private List<CourseDetailBean.ModelsBean> modelsList = new ArrayList<>();

    public CourseDetailAdapter(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
        if (courseDetailBean != null) {
            modelsList = courseDetailBean.getModels();
            //去掉无用数据
            for (int i = modelsList.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(modelsList.get(i).getContent())) {
                    modelsList.remove(i);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than HeadStyle inflates a module row.
        if (viewType == HeadStyle) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduce_course, parent, false);
            holder = new TopHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduce_single_course, parent, false);
            holder = new NormalHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopHolder) {
            TopHolder topHolder = (TopHolder) holder;
            // The header reads straight from courseDetailBean; it is reached only when the bean is
            // non-null, because getItemCount returns 0 otherwise.
            topHolder.tvItemCourseName.setText(courseDetailBean.getCourseName());
            topHolder.ratingBarCourse.setRating(UIUtils.getRoundFloat(courseDetailBean.getScore(), 1));
            topHolder.tv_endTime.setText("有效期至:"+courseDetailBean.getCloseDate());
            topHolder.tvPrice.setText("￥" + courseDetailBean.getPrice());
            topHolder.tvCreditCourse.setText("可获" + courseDetailBean.getCourseScore() + "学分");
            topHolder.tvClassCount.setText("共" + courseDetailBean.getTotalLesson() + "课时");
            topHolder.tvPersonNum.setText(courseDetailBean.getBuyerCountStr() + "已报名");
        } else {
            NormalHolder normalholder = (NormalHolder) holder;

            // Position 0 is the header, so module indexes are shifted down by one.
            normalholder.tv_title_course.setText(modelsList.get(position - 1).getName());
            //课程介绍，支持html内容
            normalholder.wb_introduce.getSettings().setJavaScriptEnabled(true);
            normalholder.wb_introduce.getSettings().setSupportZoom(false);
            normalholder.wb_introduce.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // Every img tag gets an inline style that limits its width to the WebView's width and
            // keeps its aspect ratio.
            normalholder.wb_introduce.loadDataWithBaseURL(null, modelsList.get(position - 1).getContent().replace("<img", "<img style='max-width:100%;height:auto')"), "text/html", "UTF-8", null);
        }

    }



    @Override
    public int getItemViewType(int position) {
        if (position == 0) {

            return HeadStyle;
        } else {
            return NormalStyle;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; for example, two modules left after filtering give three
        // rows.
        return courseDetailBean == null ? 0 : modelsList.size() + 1;
    }

    class TopHolder extends RecyclerView.ViewHolder{

        /**
         * Header row; its fields are filled by the binding class through ButterKnife.bind in the
         * constructor.
         */
        @BindView(R.id.tv_item_introduce_courseName) TextView tvItemCourseName;
        @BindView(R.id.RatingBar_item_introduce_course) RatingBar ratingBarCourse;
        @BindView(R.id.tv_endTime_item_introduce_course) TextView tv_endTime;
        @BindView(R.id.tv_price_item_introduce_course)
        TextView tvPrice;
        @BindView(R.id.tv_credit_item_introduce)
        TextView tvCreditCourse;//学分
        @BindView(R.id.tv_classCount_item_introduce) TextView tvClassCount;//课时数
        @BindView(R.id.tv_personNum_item_introduce) TextView tvPersonNum;//报名人数
        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Module row with a title and a WebView for the module's HTML.
     */
    class NormalHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name_item_introduce_singleCourse)
        TextView tv_title_course;
        @BindView(R.id.wb_introduce_itemCourse)
        WebView wb_introduce;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
