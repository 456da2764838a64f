/*
 * Shows a marked homework paper page by page for review, with an answer card for moving between
 * questions. The presenter loads the paper using the type, paper id and answer id from the intent,
 * and hands it back through getHomeworkAnalysis. That method fills the pager and, when asked,
 * jumps to one question. Both that jump and a card tap go through letViewPagerJump. It stores a
 * sub-question target on the question bean, then either switches page or tells a ListenFragment
 * that is already shown to scroll.
 */
package cn.valsaria.app.main.homework;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.homework.adapter.HomeworkAnalysisAdapter;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.fragment.ListenFragment;
import cn.valsaria.app.main.homework.inter.IHomeworkAnalysisActivity;
import cn.valsaria.app.main.homework.listener.CardItemClickListener;
import cn.valsaria.app.main.homework.presenter.HomeworkAnalysisPresenter;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.HomeworkAnalysisDialog;

import java.util.List;

public class HomeworkAnalysisActivity extends BaseActivity implements IHomeworkAnalysisActivity {
    @BindView(R.id.tv_center_titlebar)
    TextView tvTitle;
    @BindView(R.id.viewPager_homeworkAnalysisActivity)
    ViewPager viewPager;
    private String id;
    private String stuAnswerId;
    /**
     * An index into the flat answer-card list, not a page index.
     */
    private int jumpPosition;
    private HomeworkAnalysisPresenter homeworkAnalysisPresenter;
    private List<HomeworkDetailBean.HomeworkDetail> homeworkDetailList;
    private HomeworkAnalysisAdapter homeworkAnalysisAdapter;
    private HomeworkAnalysisDialog analysisDialog;

    /**
     * Built on the first card tap and kept, so later taps only show the dialog again.
     */
    private List<SubmitBean> testCardList;
    private int homeworkType;

    public static void toHomeworkAnalysisActivity(Context context, String title, String id, String stuAnswerId, int jumpPosition,int homeworkType) {
        Intent intent = new Intent(context, HomeworkAnalysisActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("stuAnswerId", stuAnswerId);
        intent.putExtra("jumpPosition", jumpPosition);
        intent.putExtra("homeworkType", homeworkType);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_homework_analysis;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        stuAnswerId = intent.getStringExtra("stuAnswerId");
        // A missing extra gives 0, which causes no jump.
        jumpPosition = intent.getIntExtra("jumpPosition", 0);
        homeworkType=intent.getIntExtra("homeworkType",0);
        tvTitle.setText(title);
    }

    @Override
    protected void initViewAndData() {
        homeworkAnalysisPresenter = new HomeworkAnalysisPresenter(this);
        analysisDialog = new HomeworkAnalysisDialog(this);
    }

    @Override
    protected void initHttp() {
        // Uses the presenter created in initViewAndData, so that hook must have run first.
        homeworkAnalysisPresenter.requestHomeworkAnalysis(homeworkType, id, stuAnswerId);
    }

    @Override
    protected void initListener() {
        analysisDialog.setItemClickListener(new CardItemClickListener() {
            @Override
            public void cardItemClick(int parentPosition, int childPosition) {
                analysisDialog.dismiss();
                // Same path as the jump made when the paper first loads.
                letViewPagerJump(parentPosition, childPosition);
            }
        });
    }

    @Override
    protected void destroyResources() {

    }

    @OnClick({R.id.iv_back_titlebar, R.id.linearTestCard_homeworkAnalysisActivity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                this.finish();
                break;
            case R.id.linearTestCard_homeworkAnalysisActivity:
                // The first tap builds the list and gives it to the dialog; later taps reuse what
                // the dialog already holds.
                if (testCardList == null) {
                    testCardList = homeworkAnalysisPresenter.getTestCardList(homeworkDetailList);
                    analysisDialog.show();
                    analysisDialog.setSubmitList(testCardList);
                } else {
                    analysisDialog.show();
                }
                break;
        }
    }

    @Override
    public void getHomeworkAnalysis(HomeworkDetailBean homeworkDetail) {
        homeworkDetailList = homeworkDetail.getList();
        if (homeworkDetailList != null && homeworkDetailList.size() > 0) {
            homeworkAnalysisAdapter = new HomeworkAnalysisAdapter(getSupportFragmentManager(),
                    false, homeworkDetailList, homeworkAnalysisPresenter.getTestCount(homeworkDetail));
            viewPager.setAdapter(homeworkAnalysisAdapter);
            // Only positions above 0 jump, since the pager starts on its first page.
            if (jumpPosition > 0) {
                List<SubmitBean> testCardList = homeworkAnalysisPresenter.getTestCardList(homeworkDetailList);
                // The card entry turns the flat index into a page (parentPosition) and a
                // sub-question on it (childPosition). This local list shadows the field, so the
                // first card tap still builds its own.
                SubmitBean submitBean = testCardList.get(jumpPosition);
                int parentPosition = submitBean.getParentPosition();
                int childPosition = submitBean.getChildPosition();
                //跳转
                letViewPagerJump(parentPosition, childPosition);

            }
        } else {
            UIUtils.showToast("获取作业列表失败，请重新尝试");
        }
    }

    /**
     * For type 12 questions the target goes on their material bean, and for others on the question
     * itself; the page reads it from there.
     */
    private void letViewPagerJump(int parentPosition, int childPosition) {
        // A negative childPosition stores no target, so only the page changes.
        if (childPosition >= 0) {
            HomeworkDetailBean.HomeworkDetail homeworkDetail = homeworkDetailList.get(parentPosition);
            if (homeworkDetail.getType()==12) {
                homeworkDetailList.get(parentPosition).getMaterial().setJumpChildPosition(childPosition);
            } else {
                homeworkDetailList.get(parentPosition).setJumpChildPosition(childPosition);
            }
        }
        // On the same page, setting the item would not reach the page, so a ListenFragment is
        // asked to jumpTo directly; other fragment types do nothing.
        if (parentPosition == viewPager.getCurrentItem()) {
            Fragment currentFragment = homeworkAnalysisAdapter.getCurrentFragment();
            if (currentFragment instanceof ListenFragment) {
                ListenFragment listenFragment = (ListenFragment) currentFragment;
                listenFragment.jumpTo();
            }
        } else {
            // A different page picks up its stored target when it is shown.
            viewPager.setCurrentItem(parentPosition);
        }
    }
}
