/*
 * Screen holding two QaFragment pages in a NoScrollViewPager, switched by a radio group: the
 * answered button selects page 0 and the no-answer button selects page 1. It listens on the
 * default EventBus for QaEventMsg, which QaDetailActivity posts after a follow-up question is
 * sent. On that event it jumps to the no-answer page and reloads that fragment's list.
 */
package cn.valsaria.app.main.minepage.question_answer;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.MainPagerAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.question_answer.bean.QaEventMsg;
import cn.valsaria.app.main.minepage.question_answer.fragment.QaFragment;
import cn.valsaria.app.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:我的问答
 */
public class MyQaActivity extends BaseActivity {
    @BindView(R.id.iv_back_acMyQa)
    ImageView ivBackAcMyQa;
    @BindView(R.id.tv_center_acMyqa)
    TextView tvCenterAcMyqa;
    @BindView(R.id.rg_acMyQa)
    RadioGroup rgAcMyQa;
    @BindView(R.id.tv_text_include_noContent)
    TextView tvTextIncludeNoContent;
    @BindView(R.id.vp_acQa)
    NoScrollViewPager vpAcQa;
    /**
     * Second page, kept so the event handler can refresh it; it is assigned in listFragment.
     */
    private QaFragment qaFragment2;
    private MainPagerAdapter pagerAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_qa;
    }

    @Override
    protected void initViewAndData() {
        tvTextIncludeNoContent.setText(R.string.no_ques);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), listFragment());
        vpAcQa.setAdapter(pagerAdapter);
        // Registered only after listFragment has assigned qaFragment2, so an arriving event never
        // finds it null. It is unregistered in destroyResources.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void destroyResources() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onQaEventMsg(QaEventMsg qaEventMsg) {
        // Checking the radio button goes through the change listener set in initListener, which
        // moves the pager to page 1. Values other than 1 are ignored.
        if (qaEventMsg.getNeedRefresh() == 1) {//刷新未回复界面
            rgAcMyQa.check(R.id.rb_noAnswer_acMyQa);
            qaFragment2.refreshList();
        }
    }

    @Override
    protected void initListener() {
        // Checked before the listener is attached, so this initial selection does not call
        // setCurrentItem; the pager already starts on item 0.
        rgAcMyQa.check(R.id.rb_answered_acMyQa);
        rgAcMyQa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_answered_acMyQa:
                        vpAcQa.setCurrentItem(0);
                        break;
                    case R.id.rb_noAnswer_acMyQa:
                        vpAcQa.setCurrentItem(1);
                        break;
                    // Unknown ids fall back to the first page.
                    default:
                        vpAcQa.setCurrentItem(0);
                        break;
                }
            }
        });
    }


    @OnClick(R.id.iv_back_acMyQa)
    public void onViewClicked() {
       finish();
    }

    /**
     * Builds the fragments in page order: the "type" argument 1 goes with page 0 and 2 with page
     * 1, matching the radio mapping in initListener.
     */
    private List<Fragment> listFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        QaFragment qaFragment = new QaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        qaFragment.setArguments(bundle);
        qaFragment2 = new QaFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        qaFragment2.setArguments(bundle2);
        fragmentList.add(qaFragment);
        fragmentList.add(qaFragment2);
        return fragmentList;
    }
}
