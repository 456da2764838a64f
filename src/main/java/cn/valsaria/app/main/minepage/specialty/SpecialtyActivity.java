/*
 * Shows a student's program details: the title, credit totals, a progress bar and a list of course
 * periods. initViewAndData sets up the list and creates SpecialtyPresenter, and initHttp asks that
 * presenter for the data. The presenter returns the data through getSpecialtyActicity, which
 * writes each value into its bound view. The presenter must exist before initHttp runs, so the two
 * setup methods have to be called in that order.
 */
package cn.valsaria.app.main.minepage.specialty;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.specialty.adapter.SpecialtyAdapter;
import cn.valsaria.app.main.minepage.specialty.bean.SpecialtyBean;
import cn.valsaria.app.main.minepage.specialty.inter.ISpecialtyActivity;
import cn.valsaria.app.main.minepage.specialty.presenter.SpecialtyPresenter;
import cn.valsaria.app.view.TitleBar;

import java.util.List;

/**
 * 专业信息
 */
public class SpecialtyActivity extends BaseActivity implements ISpecialtyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.progress_acSpecialty)
    ProgressBar progressAcSpecialty;
    @BindView(R.id.repeat_credits_acSpecialty)
    TextView repeatCreditsAcSpecialty;
    @BindView(R.id.rlv_acSpecialty)
    RecyclerView rlvAcSpecialty;
    @BindView(R.id.tv_needed_credit_acSpecialty)
    TextView tvNeededCredit;
    @BindView(R.id.tv_yiXuan_credit_acSpecialty)
    TextView tvChoicedCredit;
    @BindView(R.id.tv_yiHuo_credit_acSpecialty)
    TextView tvGotCredit;
    @BindView(R.id.tv_courseStudy_acSpecialty)
    TextView tvCourseStudy;
    @BindView(R.id.tv_renZheng_credit_acSpecialty)
    TextView tvRenZheng;


    /**
     * Created once in initViewAndData and refilled whenever new data arrives.
     */
    private SpecialtyAdapter specialtyAdapter;
    private SpecialtyPresenter presenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_specialty;
    }

    @Override
    protected void initViewAndData() {
        rlvAcSpecialty.setLayoutManager(new LinearLayoutManager(this));
        specialtyAdapter = new SpecialtyAdapter(this);
        rlvAcSpecialty.setAdapter(specialtyAdapter);
        presenter = new SpecialtyPresenter(this);
    }

    @Override
    protected void initHttp() {
        // Throws a NullPointerException if called before initViewAndData, since presenter is
        // assigned there.
        presenter.getSpecialData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {

    }

    @Override
    public void getSpecialtyActicity(SpecialtyBean specialtyBean) {

        //专业名字
        titleBar.setTv_center(specialtyBean.getName());

        //毕业所需要学分
        tvNeededCredit.setText(specialtyBean.getGraduateLowestScore() + "");
        // 已选学分
        tvChoicedCredit.setText(specialtyBean.getChooseScore() + "");
        // 已获学分
        tvGotCredit.setText(specialtyBean.getObtainScore() + "");
        //课程学习
        tvCourseStudy.setText(specialtyBean.getCourseScore() + "");
        // 认证学分
        tvRenZheng.setText(specialtyBean.getTotalCertPoint() + "");
        //重复学分
        repeatCreditsAcSpecialty.setText("重复学分：" + specialtyBean.getRepeatPoint() + "学分");
        // 进度条
        progressAcSpecialty.setProgress(specialtyBean.getProTotal());

        List<SpecialtyBean.CoursePeriodListBean> coursePeriodListBeans = specialtyBean.getCoursePeriodList();

        // A null course list leaves whatever rows the adapter already shows.
        if (coursePeriodListBeans != null) {
            specialtyAdapter.SetData(coursePeriodListBeans);
        }
    }
}
