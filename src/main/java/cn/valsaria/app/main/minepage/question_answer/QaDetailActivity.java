/*
 * Shows one question thread for a course: the course photo and name, the teacher, and a list
 * holding the student's question followed by the reply when there is one. The thread arrives as a
 * serialized QaDetailBean in the launching intent. A follow-up button, shown unless the intent's
 * status is 1, opens an AskQuestionDialog whose text goes to QaDetailPresenter.quiz. The
 * presenter's showSuccessDialog callback then shows a non-cancelable confirmation that posts
 * QaEventMsg(1) for MyQaActivity and closes this screen.
 */
package cn.valsaria.app.main.minepage.question_answer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;
import cn.valsaria.app.main.minepage.question_answer.adapter.QaDetailAdapter;
import cn.valsaria.app.main.minepage.question_answer.bean.QaBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaDetailBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaEventMsg;
import cn.valsaria.app.main.minepage.question_answer.inter.IQaDetail;
import cn.valsaria.app.main.minepage.question_answer.presenter.QaDetailPresenter;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.view.AskQuestionDialog;
import cn.valsaria.app.view.QuestionOverDialog;
import cn.valsaria.app.view.RoundImageView;
import cn.valsaria.app.view.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:问答详情
 */
public class QaDetailActivity extends BaseActivity implements IQaDetail.View {
    @BindView(R.id.title_bar_acQaDetail)
    TitleBar titleBar;
    @BindView(R.id.iv_course_acQaDetail)
    RoundImageView ivCourseAcQaDetail;
    @BindView(R.id.tv_courseName_acQaDetail)
    TextView tvCourseNameAcQaDetail;
    @BindView(R.id.tv_teacher_acQaDetail)
    TextView tvTeacherAcQaDetail;
    @BindView(R.id.tv_continue_acQaDetail)
    TextView tvContinueAcQaDetail;
    @BindView(R.id.rlv_qadetail)
    RecyclerView rlvQadetail;
    private QaDetailAdapter qaDetailAdapter;
    private QaDetailPresenter qaDetailPresenter;
    /**
     * Read from the intent in initIntent and used by every later step, so the "qaDetailBean" extra
     * must be present.
     */
    private QaDetailBean qaDetailBean;
    private QuestionOverDialog questionOverDialog;
    /**
     * Created on the first click and then reused, so its commit listener is set only once.
     */
    private AskQuestionDialog askQuestionDialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_qa_detail;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Touches bound views, so view binding must be complete before this method runs.
        Intent intent = getIntent();
        qaDetailBean = (QaDetailBean) intent.getSerializableExtra("qaDetailBean");
        // A missing "status" counts as 1, which hides the follow-up button; any other value shows
        // it. This intent value is separate from the bean's own status, which decides whether a
        // reply row is added.
        int status = intent.getIntExtra("status", 1);
        if (status == 1) {
            tvContinueAcQaDetail.setVisibility(View.GONE);
        } else {
            tvContinueAcQaDetail.setVisibility(View.VISIBLE);
        }
        tvTeacherAcQaDetail.setText("讲师: " + qaDetailBean.getTeacherName());
    }

    @Override
    protected void initViewAndData() {
        titleBar.setTv_center("问答详情");
        rlvQadetail.setLayoutManager(new LinearLayoutManager(this));
        qaDetailAdapter = new QaDetailAdapter(this);
        rlvQadetail.setAdapter(qaDetailAdapter);
        //课程照片
        GlideUtil.setImageTiling(ivCourseAcQaDetail, qaDetailBean.getLessonPhoto(), R.drawable.course_placeholder);
        //课程名称
        tvCourseNameAcQaDetail.setText(qaDetailBean.getLessonName());
        // Rows are added in display order. The first QaBean argument marks the kind: 0 for the
        // student question, 1 for the teacher reply.
        List<QaBean> list = new ArrayList<>();
        //1.学生问题
        String correctTeacherName = qaDetailBean.getTeacherName();
        list.add(new QaBean(0, qaDetailBean.getCreationTime(), qaDetailBean.getQuestionContent(), qaDetailBean.getStuPhoto(), correctTeacherName));
        //2.老师回复且status=2
        if (qaDetailBean.getStatus() == 2) {
            StringBuffer sb = new StringBuffer();
            // The label is realName followed by a role in parentheses: teacherType 1 gives
            // "realName(讲师)", and any other value gives "realName(助教)".
            sb.append(qaDetailBean.getRealName()).append("(").append(qaDetailBean.getTeacherType() == 1 ? "讲师" : "助教").append(")");
            list.add(new QaBean(1, qaDetailBean.getCreationRepTime(), qaDetailBean.getAnswerContent(), qaDetailBean.getTeacherPhoto(), sb.toString()));
        }
        // The whole list is replaced and the adapter is told to redraw every row.
        qaDetailAdapter.setQaBeanList(list);
        qaDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initHttp() {
        // destroyResources detaches the presenter only if this method has run.
        qaDetailPresenter = new QaDetailPresenter(this);
    }

    @Override
    protected void destroyResources() {
        if (qaDetailPresenter != null) {
            qaDetailPresenter.detachView();
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_continue_acQaDetail)
    public void onViewClicked() {
        if (askQuestionDialog == null) {
            askQuestionDialog = new AskQuestionDialog(this);
            askQuestionDialog.setCommitClickListener(new AskQuestionDialog.CommitClickListener() {
                @Override
                public void ClickCommit(String content) {
                    // Sends the lesson id with the typed text; success comes back through
                    // showSuccessDialog.
                    qaDetailPresenter.quiz(qaDetailBean.getLessonId(), content);
                }
            });
        }
        askQuestionDialog.show();
    }

    @Override
    public void showSuccessDialog() {
        // Assumes the ask dialog exists, which holds because quiz is only triggered from that
        // dialog's commit listener.
        askQuestionDialog.dismiss();
        if (questionOverDialog == null) {
            questionOverDialog = new QuestionOverDialog(this);
        }
        questionOverDialog.show();
        // Not cancelable, so the only way out is the I-know button, which makes sure the refresh
        // event is posted.
        questionOverDialog.setCancelable(false);
        // The listener is set on every call and replaces the one set earlier.
        questionOverDialog.setOnIknowListener(new OnQuestionOverDialogIKnowListener() {
            @Override
            public void onClickIKnow() {
                questionOverDialog.dismiss();
                //返回问答列表页并刷新
                EventBus.getDefault().post(new QaEventMsg(1));
                // Finishing after the post returns to the question list, whose no-answer page has
                // just been told to refresh.
                finish();
            }
        });
    }
}
