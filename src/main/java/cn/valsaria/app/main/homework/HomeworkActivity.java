/*
 * Shows a homework paper as ViewPager pages, one per question, and submits the answers. The
 * lifecycle hooks read the intent extras, create the presenter and answer-card dialog, request the
 * paper and wire the dialog listeners. The presenter answers through getHomeworkDetailList and
 * submitResultSuccess. homeworkDetailList is shared state: it stays null until the paper arrives,
 * and until then the submit and answer-card buttons do nothing. Before submitting or opening the
 * card, the visible page's answer is copied onto its question bean so the presenter's answer list
 * includes it.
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
import cn.valsaria.app.main.homework.activity.HomeworkResultActivity;
import cn.valsaria.app.main.homework.adapter.HomeworkAdapter;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.SubmitBean;
import cn.valsaria.app.main.homework.fragment.ListenFragment;
import cn.valsaria.app.main.homework.fragment.SingleChoiceFragment;
import cn.valsaria.app.main.homework.inter.IHomeworkActivity;
import cn.valsaria.app.main.homework.listener.CardItemClickListener;
import cn.valsaria.app.main.homework.presenter.HomeworkDetailPresenter;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.TestCardDialog;

import java.util.List;

public class HomeworkActivity extends BaseActivity implements IHomeworkActivity {
    @BindView(R.id.tv_center_titlebar)
    TextView tvTitle;
    @BindView(R.id.viewPager_homeworkDetailActivity)
    ViewPager viewPager;
    private String title;
    private String id;
    private int type;
    private HomeworkDetailPresenter homeworkDetailPresenter;
    private List<HomeworkDetailBean.HomeworkDetail> homeworkDetailList;
    private HomeworkAdapter homeworkAdapter;
    private TestCardDialog testCardDialog;

    /**
     * Puts the three extras that initIntent reads back, so the keys in both places must match.
     */
    public static void toHomeworkActivity(Context context, String title, String id, int homeworkType) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("homeworkType", homeworkType);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_homework_detail;
    }

    @Override
    protected void initIntent() {
        // tvTitle must already be bound when this runs, since the title is set here.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        // A missing homeworkType extra becomes 0, and that 0 is then sent with both the request
        // and the submit.
        type = intent.getIntExtra("homeworkType", 0);
        tvTitle.setText(title);
    }

    @Override
    protected void initViewAndData() {
        homeworkDetailPresenter = new HomeworkDetailPresenter(this);
        testCardDialog = new TestCardDialog(this);
    }

    @Override
    protected void initHttp() {
        // Uses the presenter created in initViewAndData, so that hook must have run first.
        homeworkDetailPresenter.requestHomeworkDetailList(type, id);
    }

    @Override
    protected void initListener() {
        // parentPosition picks the pager page and childPosition a sub-question on it.
        testCardDialog.setItemClickListener(new CardItemClickListener() {
            @Override
            public void cardItemClick(int parentPosition, int childPosition) {
                testCardDialog.dismiss();
                // A negative childPosition stores no target, so the tap only changes the page.
                if (childPosition >= 0) {
                    // The target is stored on the question bean (a composite's on its material, which
                    // its page reads), so the page can scroll to it when it is shown.
                    HomeworkDetailBean.HomeworkDetail homeworkDetail = homeworkDetailList.get(parentPosition);
                    (homeworkDetail.getType() == 12 ? homeworkDetail.getMaterial() : homeworkDetail).setJumpChildPosition(childPosition);
                }
                // On the same page, changing the item would not reach the page, so a
                // ListenFragment is asked to jumpTo the stored target; other fragment types only
                // see the dialog close.
                if (parentPosition == viewPager.getCurrentItem()) {
                    Fragment currentFragment = homeworkAdapter.getCurrentFragment();
                    if (currentFragment instanceof ListenFragment) {
                        ListenFragment listenFragment = (ListenFragment) currentFragment;
                        listenFragment.jumpTo();
                    }
                } else {
                    // A different page reads its stored target when it is shown.
                    viewPager.setCurrentItem(parentPosition);
                }
            }
        });
        testCardDialog.setSubmitListener(new TestCardDialog.SubmitListener() {
            @Override
            public void dialogSubmitClick() {
                // The answer list is rebuilt here from the question beans as they stand. The
                // visible page was saved when the card button opened this dialog.
                homeworkDetailPresenter.submitResult(type, homeworkDetailPresenter.getTestCardList(homeworkDetailList), id);
            }
        });

    }

    @Override
    protected void destroyResources() {
        // The presenter is created only in initViewAndData, hence the null check.
        if (homeworkDetailPresenter != null) {
            homeworkDetailPresenter.detachView();
        }
    }

    @OnClick({R.id.iv_back_titlebar, R.id.linearSubmit_homeworkDetailActivity, R.id.linearTestCard_homeworkDetailActivity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.linearSubmit_homeworkDetailActivity:
                //提交
                if (homeworkDetailList == null) {
                    break;
                }
                // The adapter is null when the loaded list was empty, so the visible page is
                // looked up only when the adapter exists.
                Fragment currentFragment = homeworkAdapter == null ? null : homeworkAdapter.getCurrentFragment();
                if (currentFragment != null) {
                    if (currentFragment instanceof SingleChoiceFragment) {
                        SingleChoiceFragment singleChoiceFragment = (SingleChoiceFragment) currentFragment;
                        singleChoiceFragment.saveLocalAnswer();
                    } else if (currentFragment instanceof ListenFragment) {
                        ListenFragment listenFragment = (ListenFragment) currentFragment;
                        listenFragment.saveLocalAnswer();
                    }
                }
                // getTestCardList turns the question beans into the answer list sent with the type
                // and paper id.
                homeworkDetailPresenter.submitResult(type, homeworkDetailPresenter.getTestCardList(homeworkDetailList), id);
                break;
            case R.id.linearTestCard_homeworkDetailActivity:
                //答题卡
                if (homeworkDetailList == null) {
                    break;
                }
                // Saved first so the card shows the answer typed on the visible page.
                saveCurrentAnswer();
                List<SubmitBean> testCardList = homeworkDetailPresenter.getTestCardList(homeworkDetailList);
                testCardDialog.show();
                testCardDialog.setSubmitList(testCardList);
                break;
        }
    }

    @Override
    public void getHomeworkDetailList(HomeworkDetailBean homeworkDetail) {
        // An empty list is still stored. The buttons then pass their null check, find no adapter
        // and work on no questions.
        homeworkDetailList = homeworkDetail.getList();
        if (homeworkDetailList != null && homeworkDetailList.size() > 0) {
            // The adapter gets the question list and the count the presenter derives from the
            // whole bean.
            homeworkAdapter = new HomeworkAdapter(getSupportFragmentManager(),
                    false, homeworkDetailList, homeworkDetailPresenter.getTestCount(homeworkDetail));
            viewPager.setAdapter(homeworkAdapter);
        } else {
            // A null or empty list only shows a retry toast, and the pager stays without an
            // adapter.
            UIUtils.showToast("获取作业列表失败，请重新尝试");
        }
    }

    @Override
    public void submitResultSuccess(boolean flag,String stuTrainId,String totalScore) {
        LogUtil.i("result","提交情况："+flag+",id:"+id);
        // Only a successful submit opens the result page, with the returned stuTrainId, the title,
        // the paper id and the type, and then closes this page.
        if (flag) {
            HomeworkResultActivity.toHomeworkResultActivity(this, title,stuTrainId,id, type);
            finish();
        }
    }

    /**
     * Copies the visible page's typed answer to its question, as the submit button does, so the
     * answer card and its submit see it. An empty paper has no pages to save.
     */
    private void saveCurrentAnswer() {
        if (homeworkAdapter == null) {
            return;
        }
        Fragment currentFragment = homeworkAdapter.getCurrentFragment();
        if (currentFragment instanceof SingleChoiceFragment) {
            ((SingleChoiceFragment) currentFragment).saveLocalAnswer();
        } else if (currentFragment instanceof ListenFragment) {
            ((ListenFragment) currentFragment).saveLocalAnswer();
        }
    }
}
