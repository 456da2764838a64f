/*
 * Shows a course's introduction as a vertical list built from a CourseDetailBean. It makes no
 * requests and registers no listeners, so content appears only when another class calls
 * setCourseDetailData after the view exists.
 */
package cn.valsaria.app.main.coursedetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.coursedetail.adapter.CourseDetailAdapter;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;

/**
 * 简介
 */
public class IntroduceFragment extends BaseFragment {

    @BindView(R.id.rv_frag_introduce)
    RecyclerView rlvFragIntroduce;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduce;
    }

    @Override
    protected void initViewAndData(View inflate, Bundle savedInstanceState) {
        rlvFragIntroduce.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {

    }

    /**
     * Each call builds a new CourseDetailAdapter that replaces the previous one; rlvFragIntroduce
     * must already be bound, or this throws a NullPointerException.
     */
    public void setCourseDetailData(CourseDetailBean courseDetailBean){
        CourseDetailAdapter courseDetailAdapter = new CourseDetailAdapter(courseDetailBean);
        rlvFragIntroduce.setAdapter(courseDetailAdapter);
    }
}
