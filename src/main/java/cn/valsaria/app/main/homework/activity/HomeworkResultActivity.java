/*
 * Shows the score summary and a per-question grid for one submitted homework or test, and sends
 * the user on to the answer analysis or to a retake. toHomeworkResultActivity puts the title,
 * answer record id, homework id and type into the Intent, and initIntent reads them back.
 * initViewAndData creates the presenter and the five-column grid and picks which bottom panel to
 * show, and initHttp then asks the presenter for the result. The presenter answers through
 * getResult, which fills the score texts and gives the per-question list to the adapter.
 */
package cn.valsaria.app.main.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.main.homework.HomeworkActivity;
import cn.valsaria.app.main.homework.HomeworkAnalysisActivity;
import cn.valsaria.app.main.homework.adapter.HomeworkResultAdapter;
import cn.valsaria.app.main.homework.bean.HomeworkResultBean;
import cn.valsaria.app.main.homework.inter.IHomeworkResultActivity;
import cn.valsaria.app.main.homework.presenter.HomeworkResultPresenter;

import com.tencent.qalsdk.service.QalService;

/**
 * 作业/测试结果页
 */

public class HomeworkResultActivity extends BaseActivity implements IHomeworkResultActivity {
    @BindView(R.id.linearLookHomeworkResult_homeworkResultActivity)
    LinearLayout linearLookHomeworkResult;
    @BindView(R.id.linearTrain_homeworkResultActivity)
    LinearLayout linearTrainResult;
    @BindView(R.id.tvMyScore_homeworkResultActivity)
    TextView tvMyScore;
    @BindView(R.id.tvTime_homeworkResultActivity)
    TextView tvTime;
    @BindView(R.id.tvAllScore_homeworkResultActivity)
    TextView tvSumScore;
    @BindView(R.id.recyclerView_homeworkResultActivity)
    RecyclerView recyclerView;
    @BindView(R.id.tv_center_titlebar)
    TextView tvTitle;

    /**
     * Read from the launch Intent in initIntent and reused unchanged by every later navigation
     * from this screen.
     */
    private String title;
    private String stuAnswerId;
    private String id;
    /**
     * 1 selects the look-at-homework panel and any other value the training panel; 0 is also the
     * fallback when the extra is absent.
     */
    private int homeworkType = 0;
    private HomeworkResultAdapter resultAdapter;
    private HomeworkResultPresenter resultPresenter;

    /**
     * The answer record id arrives as stuTrainId but is stored under the key "stuAnswerId", which
     * is the key initIntent reads it back from.
     */
    public static void toHomeworkResultActivity(Context context, String title, String stuTrainId, String id,
                                                int homeworkType) {
        MyApplication.getInstance().finishSomeOneActivity(HomeworkResultActivity.class);
        Intent intent = new Intent(context, HomeworkResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("stuAnswerId", stuTrainId);
        intent.putExtra("id", id);
        intent.putExtra("homeworkType", homeworkType);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_homework_result;
    }

    @Override
    protected void initIntent() {

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        stuAnswerId = intent.getStringExtra("stuAnswerId");
        id = intent.getStringExtra("id");
        homeworkType = intent.getIntExtra("homeworkType", 0);
        // Setting the title here needs tvTitle to be bound already, so view binding must happen
        // before initIntent runs.
        tvTitle.setText(title);

    }

    @Override
    protected void initViewAndData() {
        resultPresenter = new HomeworkResultPresenter(this);

        // Five cells per row, so 12 questions show as rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(QalService.context, 5);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        resultAdapter = new HomeworkResultAdapter();
        recyclerView.setAdapter(resultAdapter);

        // For example, homeworkType 1 shows linearLookHomeworkResult and hides the training panel,
        // while 0 or 2 does the opposite.
        if (homeworkType == 1) {
            linearLookHomeworkResult.setVisibility(View.VISIBLE);
            linearTrainResult.setVisibility(View.GONE);
        } else {
            linearLookHomeworkResult.setVisibility(View.GONE);
            linearTrainResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initHttp() {
        // Relies on initViewAndData having created resultPresenter; the result comes back later
        // through getResult.
        resultPresenter.requestResult(homeworkType, stuAnswerId);


    }

    @Override
    protected void initListener() {
        // resultAdapter is created in initViewAndData, so this listener can only be set after that
        // method has run.
        resultAdapter.setResultItemListener(new HomeworkResultAdapter.ResultItemListener() {
            @Override
            public void resultItemClick(int clickPosition) {
                // clickPosition is the index of the tapped cell, so the analysis screen opens at
                // that question.
                HomeworkAnalysisActivity.toHomeworkAnalysisActivity(HomeworkResultActivity.this,
                        title, id, stuAnswerId, clickPosition, homeworkType);
            }
        });

    }

    @Override
    protected void destroyResources() {
        // The null check covers teardown that happens before initViewAndData has created the
        // presenter.
        if (resultPresenter != null)
            resultPresenter.detachView();

    }

    @OnClick({R.id.iv_back_titlebar,
            R.id.linearLookHomeworkResult_homeworkResultActivity,
            R.id.linearLookTestResult_homeworkResultActivity,
            R.id.linearRepeatTest_homeworkResultActivity
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            // Both look-result entries open the analysis at position 0, the first question.
            case R.id.linearLookHomeworkResult_homeworkResultActivity:
                //查看作业结果
                HomeworkAnalysisActivity.toHomeworkAnalysisActivity(HomeworkResultActivity.this,
                        title, id, stuAnswerId, 0, homeworkType);
                break;
            case R.id.linearLookTestResult_homeworkResultActivity:
                //查看测试成绩
                HomeworkAnalysisActivity.toHomeworkAnalysisActivity(HomeworkResultActivity.this,
                        title, id, stuAnswerId, 0, homeworkType);
                break;
            case R.id.linearRepeatTest_homeworkResultActivity:
                //重新答题
                HomeworkActivity.toHomeworkActivity(HomeworkResultActivity.this, title, id, homeworkType);
                break;
            default:
                break;
        }
    }

    @Override
    public void getResult(HomeworkResultBean resultBean) {
        // For example, a total score of 100 is shown as 共100分.
        tvSumScore.setText("共" + resultBean.getTotalScore() + "分");
        // Joining with "" turns the score into text, so setText gets a CharSequence whatever type
        // the score has.
        tvMyScore.setText(resultBean.getAnswerScore() + "");

        resultAdapter.setResultList(resultBean.getAnswerResults());
    }
}
