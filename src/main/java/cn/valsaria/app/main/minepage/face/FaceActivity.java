/*
 * Runs a four-step identity check flow. It asks the presenter for the current step and the
 * server's progress nodes, builds one fragment per step, then shows the current step's fragment,
 * marks its indicator as current and marks earlier indicators as done. fragmentList is filled only
 * in getFaceStep, and jumpStep reads it by step number, so no step can be shown before the step
 * data arrives. The system back key and the title-bar back icon both open a confirm dialog, and
 * only confirming it closes the activity.
 */
package cn.valsaria.app.main.minepage.face;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.OnQuestionOverDialogIKnowListener;
import cn.valsaria.app.main.minepage.face.bean.FaceStepBean;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment1;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment2;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment3;
import cn.valsaria.app.main.minepage.face.fragment.FaceFragment4;
import cn.valsaria.app.main.minepage.face.inter.IFaceActivity;
import cn.valsaria.app.main.minepage.face.presenter.FaceActivityPresenter;
import cn.valsaria.app.view.DeleteConfirmDialog;
import cn.valsaria.app.view.FaceItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证界面
 */
public class FaceActivity extends BaseActivity implements IFaceActivity {


    @BindView(R.id.face1_faceActivity)
    FaceItemView faceItemView_1;
    @BindView(R.id.face2_faceActivity)
    FaceItemView faceItemView_2;
    @BindView(R.id.face3_faceActivity)
    FaceItemView faceItemView_3;
    @BindView(R.id.face4_faceActivity)
    FaceItemView faceItemView_4;
    @BindView(R.id.tv_center_titleBarNoBg)
    TextView tvTitle;
    /**
     * Step fragments in order; step n is at index n - 1. getFaceStep appends four entries to it on
     * each call.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fm;

    @BindView(R.id.linearFaceParent_faceActivity)
    LinearLayout linearFaceParent;

    private FaceActivityPresenter faceActivityPresenter;
    /**
     * Opened by finishThis; its confirm listener set in initListener is the only place that calls
     * finish().
     */
    private DeleteConfirmDialog confirmDialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_face;
    }

    @Override
    protected void initViewAndData() {
        tvTitle.setText("身份认证");
        faceActivityPresenter = new FaceActivityPresenter(this);
        fragmentList = new ArrayList<>();

        fm = getSupportFragmentManager();

        confirmDialog = new DeleteConfirmDialog(this);
        confirmDialog.setBtnText("你还没有完成认证流程， 确认退出吗？","退出");
    }

    @Override
    protected void initHttp() {
        faceActivityPresenter.getFaceStep();
    }

    @Override
    protected void initListener() {
        confirmDialog.setConfirmListener(new OnQuestionOverDialogIKnowListener() {
            @Override
            public void onClickIKnow() {
                finish();
            }
        });
    }

    @Override
    protected void destroyResources() {
        if (faceActivityPresenter!=null){
            // The null check covers destruction before initViewAndData has created the presenter.
            faceActivityPresenter.detachView();
        }
    }

    @OnClick({R.id.iv_back_titleBarNoBg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titleBarNoBg:
                finishThis();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it only opens the dialog.
        finishThis();
    }

    /**
     * 退出
     */
    private void finishThis() {
        //提示
        confirmDialog.show();
    }


    /**
     * 跳到哪一步
     * @param step
     */
    public void jumpStep(int step) {
        // Step must be 1 to 4, because changeFragment reads fragmentList at step - 1 and one
        // getFaceStep call leaves four entries. An out-of-range step fails here, before the switch
        // runs.
        changeFragment(step);
        switch (step) {
            case 1:
                // setData(2) marks the current step's indicator, and the loop below sets 1 on
                // earlier ones.
                faceItemView_1.setData(2);
                tvTitle.setText("身份认证");
                break;
            case 2:
                faceItemView_2.setData(2);
                tvTitle.setText("面签须知");
                break;
            case 3:
                faceItemView_3.setData(2);
                tvTitle.setText("承诺书");
                break;
            case 4:
                faceItemView_4.setData(2);
                tvTitle.setText("学年缴费");
                break;
            default:

        }
        //遍历变成绿钩钩
        int childCount = linearFaceParent.getChildCount();
        for (int x = 0; x < childCount; x++) {
            View view = linearFaceParent.getChildAt(x);
            // Uses the child index, so a child that is not a FaceItemView still takes up a
            // position without being marked. For step 3, children 0 and 1 get setData(1).
            if (x < step - 1) {
                if (view instanceof FaceItemView) {
                    FaceItemView faceItemView = (FaceItemView) view;
                    faceItemView.setData(1);
                }
            }
        }
    }

    /**
     * 切换碎片
     *
     * @param index
     */
    private void changeFragment(int index) {
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment the frame held, so only the current step's fragment is
        // attached.
        ft.replace(R.id.frameLayout_faceActivity, fragmentList.get(index - 1));
        ft.commit();
    }


    @Override
    public void getFaceStep(FaceStepBean faceStepBean) {
        int currProgress = faceStepBean.getCurrProgress();
        List<FaceStepBean.ProgressNodesBean> progressNodes = faceStepBean.getProgressNodes();
        //生成fragment
        //第一步都是固定的
        fragmentList.add(new FaceFragment1());
        // Node 0 is skipped; nodes 1 to 3 become steps 2 to 4. A node with null data, or a missing
        // node, gets a fragment with empty values. Nodes beyond index 3 are ignored.
        if (progressNodes != null && progressNodes.size() > 1) {
            int size = progressNodes.size();
            for (int x = 0; x < size; x++) {
                FaceStepBean.ProgressNodesBean progressNodesBean = progressNodes.get(x);

                if (x == 1) {
                    //传url
                    FaceStepBean.ProgressNodesBean.DataBean data = progressNodesBean.getData();
                    if (data != null) {
                        fragmentList.add(FaceFragment2.newFragment(data.getUrl()));
                    } else {
                        fragmentList.add(FaceFragment2.newFragment(""));
                    }
                } else if (x == 2) {
                    FaceStepBean.ProgressNodesBean.DataBean data = progressNodesBean.getData();
                    if (data != null) {
                        fragmentList.add(FaceFragment3.newFragment(data.getUrl()));
                    } else {
                        fragmentList.add(FaceFragment3.newFragment(""));
                    }
                } else if (x == 3) {
                    FaceStepBean.ProgressNodesBean.DataBean data = progressNodesBean.getData();
                    if (data != null) {
                        // The step-4 fragment gets four values from the node: contact, contact
                        // name, work time and work time name, where steps 2 and 3 get only the
                        // url.
                        fragmentList.add(FaceFragment4.newFragment(data.getContact(), data.getContactName(), data.getWorktime(), data.getWorktimeName()));
                    } else {
                        fragmentList.add(FaceFragment4.newFragment("", "", "", ""));
                    }
                }
            }
            // Pads the list to four entries when the server sends too few nodes. For example, size
            // 2 gives FaceFragment1 plus FaceFragment2 from node 1, and these two lines add empty
            // FaceFragment3 and FaceFragment4.
            if (size < 3) {
                fragmentList.add(FaceFragment3.newFragment(""));
            }
            if (size < 4) {
                fragmentList.add(FaceFragment4.newFragment("", "", "", ""));
            }

        } else {
            //保证不空指针
            fragmentList.add(FaceFragment2.newFragment(""));
            fragmentList.add(FaceFragment3.newFragment(""));
            fragmentList.add(FaceFragment4.newFragment("", "", "", ""));
        }

        // Runs only after the list is complete. For example, currProgress 3 shows fragmentList[2],
        // titles the screen 承诺书, marks indicator 3 as current and marks the first two as done.
        jumpStep(currProgress);
    }
}
