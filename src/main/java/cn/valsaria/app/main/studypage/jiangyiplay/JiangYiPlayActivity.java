/*
 * Shows a course handout in a WebView and lets the user queue it for download. A caller starts it
 * through navToJiangYiPlayActivity, which packs the handout and course fields into the Intent, and
 * initIntent reads them back into fields. initViewAndData then sets up the WebView, picks which
 * page to load and decides whether the download icon shows. Tapping that icon hands the same
 * fields to GetaLiYunAccessPresenter, and destroyResources detaches that presenter.
 */
package cn.valsaria.app.main.studypage.jiangyiplay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.IGetaLiYunAccess;
import cn.valsaria.app.main.studypage.download.presenter.GetaLiYunAccessPresenter;
import cn.valsaria.app.utils.DataBaseHelper;
import cn.valsaria.app.utils.WebViewHelper;

public class JiangYiPlayActivity extends BaseActivity implements IGetaLiYunAccess.View{

    @BindView(R.id.wb_acJiangyi)
    WebView wbAcJiangyi;
    @BindView(R.id.progressbar_acJiangYiPlay)
    ProgressBar progressBarJiang;
    @BindView(R.id.iv_back_titlebar)
    ImageView ivBackTitlebar;
    @BindView(R.id.tv_center_titlebar)
    TextView tvCenterTitlebar;
    @BindView(R.id.iv_right_down_JiangYi)
    ImageView ivRightDownJiangYi;
    @BindView(R.id.relativeLayout_titleBar)
    RelativeLayout relativeLayoutTitleBar;

    /**
     * pdfUrl is both the document given to the local viewer page and the address handed to the
     * download; jiangName is the title bar text.
     */
    private String pdfUrl,jiangName;//讲义pdf地址， 讲义的名字
    private String courseId;        //课程id
    private String courseName;      //课程标题
    private String handOutId;       //讲义id
    private String lessonId;        //课节id
    private String courseUrl;       //课程封面url
    private Integer type;           //知课类型

    /**
     * Null until initViewAndData creates it, which is why destroyResources checks it first.
     */
    private GetaLiYunAccessPresenter getaLiYunAccessPresenter;
    /**
     * When non-empty, this remote page is loaded instead of the bundled viewer.
     */
    private String pdfH5Url;

    @Override
    protected int initContentView() {
        return R.layout.activity_jiang_yi_play;
    }

    /**
     * Each argument travels as an extra keyed by its own parameter name, and initIntent must read
     * the same keys.
     */
    public static void navToJiangYiPlayActivity(Context context, String pdfH5Url, String pdfUrl,String courseId,
                                                String courseName, String handOutId, String jiangName, String lessonId,
                                                String courseUrl, Integer type){
        Intent intent=new Intent(context,JiangYiPlayActivity.class);
        intent.putExtra("pdfUrl",pdfUrl);
        intent.putExtra("pdfH5Url",pdfH5Url);
        intent.putExtra("courseId",courseId);
        intent.putExtra("courseName",courseName);
        intent.putExtra("handOutId",handOutId);
        intent.putExtra("jiangName",jiangName);
        intent.putExtra("lessonId",lessonId);
        intent.putExtra("courseUrl",courseUrl);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing string extra reads back as null, and a missing type as 0.
        Intent intent=getIntent();
        pdfUrl=intent.getStringExtra("pdfUrl");
        jiangName=intent.getStringExtra("jiangName");

        courseId = intent.getStringExtra("courseId");
        courseName = intent.getStringExtra("courseName");
        handOutId = intent.getStringExtra("handOutId");
        lessonId = intent.getStringExtra("lessonId");
        courseUrl = intent.getStringExtra("courseUrl");

        pdfH5Url = intent.getStringExtra("pdfH5Url");

        type = intent.getIntExtra("type",0);
    }

    @Override
    protected void initViewAndData() {
        tvCenterTitlebar.setText(jiangName);
        // JavaScript and file access are on for both load paths, and both WebViewHelper clients
        // get the same progress bar.
        WebSettings wbSettings = wbAcJiangyi.getSettings();
        wbSettings.setJavaScriptEnabled(true);
        wbSettings.setAllowFileAccess(true);
        wbAcJiangyi.setWebViewClient(WebViewHelper.getwebviewclient(progressBarJiang));
        wbAcJiangyi.setWebChromeClient(WebViewHelper.getwebchrome(progressBarJiang));
        wbSettings.setSupportZoom(true);
        wbSettings.setBuiltInZoomControls(true);//启用内置缩放
        wbSettings.setDisplayZoomControls(false);//不显示缩放按钮
        // A remote page gets file URLs barred from other files and origins; these two setters
        // exist only from API 16, hence the version check.
        if (!TextUtils.isEmpty(pdfH5Url)){
            if (Build.VERSION.SDK_INT >= 16) {
                wbSettings.setAllowFileAccessFromFileURLs(false);
                wbSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            wbAcJiangyi.loadUrl(pdfH5Url);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                wbSettings.setAllowFileAccessFromFileURLs(true);
                wbSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            wbAcJiangyi.loadUrl("file:///android_asset/index.html?" + pdfUrl);
        }

        getaLiYunAccessPresenter = new GetaLiYunAccessPresenter(this);

        //判断讲义是否下载过
        if (lessonId != null) {
            DownLoadInfo downLoadInfo = DataBaseHelper.getDownLoadInfo(lessonId, 2);
            if (!TextUtils.isEmpty(lessonId) && downLoadInfo == null) {
                ivRightDownJiangYi.setVisibility(View.VISIBLE);
            } else {
                ivRightDownJiangYi.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {
        if (getaLiYunAccessPresenter != null) {
            getaLiYunAccessPresenter.detachView();
        }
    }



    @OnClick({R.id.iv_back_titlebar,R.id.iv_right_down_JiangYi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar:
                finish();
                break;
            case R.id.iv_right_down_JiangYi:
                // Without both storage permissions only the request (code 1) is made, and nothing
                // is queued on this tap.
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (!checkPermissions(permissions)){
                    requestPermission(permissions,1);
                }else{
                    // Hiding the icon right after queuing stops the same handout from being queued
                    // twice from this screen.
                    getaLiYunAccessPresenter.startJiangDownload(pdfUrl,courseId,courseName,handOutId,jiangName,lessonId,courseUrl,type);
                    showToast("已加入下载队列");
                    ivRightDownJiangYi.setVisibility(View.GONE);
                }
                break;
        }
    }

}
