/*
 * Collects a handwritten signature on a landscape screen and returns the address of the uploaded
 * signature to the caller. A tap on the confirm button turns the AutographView's bitmap into a
 * multipart body and hands it to FaceDetailPresenter. When the presenter calls uploadAuto back,
 * the address goes out under the extra "successUrl" with result code 777, which FaceFragment3
 * checks for its request 666.
 */
package cn.valsaria.app.main.minepage.face.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.minepage.face.inter.IFaceDetailActivity;
import cn.valsaria.app.main.minepage.face.presenter.FaceDetailPresenter;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.AutographView;

import okhttp3.MultipartBody;

/**
 * 填写面签信息
 */

public class FaceDetailActivity extends BaseActivity implements IFaceDetailActivity {

    @BindView(R.id.autographView_faceDetailActivity)
    AutographView autographView;
    /**
     * Created in initViewAndData; destroyResources detaches it only if it was created.
     */
    private FaceDetailPresenter detailPresenter;

    @Override
    protected void windowOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_face_detail;
    }

    @Override
    protected void initViewAndData() {
        detailPresenter = new FaceDetailPresenter(this);
    }

    @Override
    protected void initHttp() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void destroyResources() {
        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
    }

    @OnClick({R.id.tvRepeat_faceDetailActivity, R.id.tvSure_faceDetailActivity, R.id.tvClose_faceDetailActivity})
    public void click(View view) {
        // Proceeds only when UIUtils.isFastClick() returns true, so every button here is subject
        // to that throttle, close included.
        if (!UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvRepeat_faceDetailActivity:
                // Resets the signature pad for a new attempt; nothing is uploaded.
                autographView.clear();
                break;
            case R.id.tvSure_faceDetailActivity:
                //上传文件到指定地址，成功刷新H5面签内容
                Bitmap bitMap = autographView.getBitMap();
                //上传文件
                MultipartBody multipartBody = UIUtils.filesToMultipartBody(bitMap);
                detailPresenter.uploadAuto(multipartBody);

                break;
            case R.id.tvClose_faceDetailActivity:
                finish();
                break;
        }
    }

    @Override
    public void uploadAuto(String uploadSuccessUrl) {
        Intent intent = new Intent();
        intent.putExtra("successUrl", uploadSuccessUrl);
        // Both the code 777 and the "successUrl" key must match what
        // FaceFragment3.onActivityResult reads, or its next button stays locked.
        setResult(777, intent);
        finish();
    }
}
