/*
 * Runs the identity step of the face-signing flow: a camera-permission request, a verification
 * token from FaceFragment1Presenter, the RPSDK face check, and then a server query for the result.
 * localTemp records whether that check has passed. Until it has, the start button restarts the
 * sequence; afterwards the same button asks FaceActivity to jump to step 2. The result query is
 * sent whatever the SDK reports, and only a true flag from getFaceResult switches the layout to
 * its "next" state.
 */
package cn.valsaria.app.main.minepage.face.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseFragment;
import cn.valsaria.app.main.minepage.bean.FaceBean;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.minepage.face.inter.IFaceFragment1;
import cn.valsaria.app.main.minepage.face.presenter.FaceFragment1Presenter;
import cn.valsaria.app.utils.UIUtils;

import com.alibaba.security.rp.RPSDK;

/**
 * 第一步：身份认证
 */

public class FaceFragment1 extends BaseFragment implements IFaceFragment1 {

    @BindView(R.id.tvBeginAli_faceFragment1)
    TextView tvBeginAli;//开始认证
    @BindView(R.id.linearBegin_faceFragment1)
    LinearLayout linearBegin;
    @BindView(R.id.linearNext_faceFragment1)
    LinearLayout linearNext;
    private FaceFragment1Presenter facePresenter;
    /**
     * 1 means not yet verified and 2 means verified; only renZhengSuccess changes it.
     */
    private int localTemp = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_1;
    }


    @Override
    protected void initViewAndData(View view, Bundle savedInstanceState) {
        facePresenter = new FaceFragment1Presenter(this);
    }

    @Override
    protected void initHttp() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void destroyResources() {
        if (facePresenter != null) {
            facePresenter.detachView();
        }
    }

    @OnClick({R.id.tvBeginAli_faceFragment1})
    public void click(View view) {
        if (!UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvBeginAli_faceFragment1:
                // Before success, a tap requests the camera with code 1, and permissionSuccess
                // answers that by fetching the token.
                if (localTemp == 1) {
                    //请求相机权限，开始刷脸认证
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    ((FaceActivity) getActivity()).jumpStep(2);

                }
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 1:
                //获取阿里验证token
                facePresenter.getFaceToken();
                break;
        }
    }

    private void renZhengSuccess() {
        localTemp = 2;
        //身份认证成功，隐藏开始认证，显示下一步，TextView显示下一步
        linearBegin.setVisibility(View.GONE);
        linearNext.setVisibility(View.VISIBLE);
        tvBeginAli.setText("下一步");
    }

    @Override
    public void getFaceTokenSuccess(FaceBean faceBean) {
        RPSDK.start(faceBean.getVerifyToken(), getActivity(), new RPSDK.RPCompletedListener() {
            //每次认证完成后，均触发该回调，通过回调参数可以获取认证相关信息
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String code) {
                // The SDK callback is moved onto the UI thread through the button's post before
                // the presenter and the views are touched.
                tvBeginAli.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                            //认证通过
                        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                            //认证不通过
                        } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                            //刷脸中断
                        }
                        // Runs for pass, fail and interrupted alike, using the business id and
                        // type from the same FaceBean that carried the token.
                        facePresenter.getFaceResult(faceBean.getBizId(), faceBean.getBizType());
                    }
                });

            }
        });
    }

    @Override
    public void getFaceResult(boolean flag) {
        // A false flag leaves the screen unchanged, so the user can tap start and try again.
        if (flag) {
            //认证成功，更新界面
            renZhengSuccess();
        }
    }
}
