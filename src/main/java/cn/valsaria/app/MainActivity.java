/*
 * Runs the app's four-tab main screen: a radio group drives a non-swiping pager of home, course,
 * study and profile fragments, and the study and profile tabs send the user to LoginActivity when
 * the stored login flag is false. During setup it configures the Aliyun download manager and
 * builds its presenters. It then asks MainPresenter for the app update, the face-collection state,
 * pending downloads and the continue-study record, and handles each answer in an IMainActivity
 * callback. The continue-study banner appears only on pages 2 and 3, and only while the static
 * isOpenContinueStudy flag is true. The "position" intent extra picks the tab both at creation and
 * when the activity is reused through onNewIntent.
 */
package cn.valsaria.app;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.adapter.MainPagerAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.base.MyApplication;
import cn.valsaria.app.bean.AppUpdateBean;
import cn.valsaria.app.bean.ContinueStudyBean;
import cn.valsaria.app.inter.IAskListener;
import cn.valsaria.app.inter.IMainActivity;
import cn.valsaria.app.inter.UpdateApkUtilListener;
import cn.valsaria.app.main.coursepage.CourseFragment;
import cn.valsaria.app.main.homepage.HomeFragment;
import cn.valsaria.app.main.login.LoginActivity;
import cn.valsaria.app.main.minepage.MineFragment;
import cn.valsaria.app.main.minepage.face.FaceActivity;
import cn.valsaria.app.main.studypage.StudyFragment;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadHelper;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.download.inter.IGetaLiYunAccess;
import cn.valsaria.app.main.videoplay.videoago.VideoPlayAgoActivity;
import cn.valsaria.app.presenter.GetaLiYunAccessAndStopPresenter;
import cn.valsaria.app.presenter.MainPresenter;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.utils.fileutil.Commen;
import cn.valsaria.app.utils.update.UpdateApkUtil;
import cn.valsaria.app.view.FaceAskDialog;
import cn.valsaria.app.view.MainRadioButton;
import cn.valsaria.app.view.NoScrollViewPager;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity implements IMainActivity,IGetaLiYunAccess.View {
    @BindView(R.id.vp_mainac)
    NoScrollViewPager vpMainac;
    @BindView(R.id.main_homepage)
    MainRadioButton mainHomepage;
    @BindView(R.id.main_course)
    MainRadioButton mainCourse;
    @BindView(R.id.main_study)
    MainRadioButton mainStudy;
    @BindView(R.id.main_user_self)
    MainRadioButton mainUserSelf;
    @BindView(R.id.main_radio_group)
    RadioGroup mainRadioGroup;
    @BindView(R.id.rlv_continue_acMain)
    RelativeLayout rlvContinue;
    @BindView(R.id.iv_close_acMain)
    ImageView ivClose;
    @BindView(R.id.iv_continue_acMain)
    ImageView ivContinueAcMain;
    @BindView(R.id.tv_course_acMain)
    TextView tvCourseAcMain;
    @BindView(R.id.tv_section_name_acMain)
    TextView tvSectionNameAcMain;
    @BindView(R.id.tv_intoStudy_acMain)
    TextView tvIntoStudyAcMain;
    /**
     * Time of the last back press that showed the exit toast. The flag below is set only by a
     * confirmed second press, and it tells onDestroy to end the process.
     */
    private long exitTime = 0;
    private boolean canexit = false;
    private MainPagerAdapter pagerAdapter;
    /**
     * Tab index 0–3 taken from the "position" extra. It defaults to 0, the home page.
     */
    private int position = 0;
    private FaceAskDialog faceAskDialog;
    /**
     * Static, so it outlives this instance. showContinue sets it, the close icon clears it, and
     * onResume and the tab listener read it.
     */
    public static boolean isOpenContinueStudy = false;
    private ContinueStudyBean myContinueStudyBean;
    private MainPresenter mainPresenter;

    private UpdateApkUtil updateApkUtil;
    /**
     * Cached by sureClick so that permissionSuccess can run the same update after the storage
     * permission is granted.
     */
    private  int int_updateStatus;
    private  String str_address;
    private String str_versionNo;
    /**
     * Kept so onNewIntent can ask the study tab to reload its list.
     */
    private StudyFragment studyFragment;
    private GetaLiYunAccessAndStopPresenter getaLiYunAccessAndStopPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        position = getIntent().getIntExtra("position", 0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getIntExtra("position", 0);
        // A value of 1 reloads the study list, but only when position is 2.
        int isRefresh = intent.getIntExtra("isRefresh", 0);
       // The group is null until the views are bound. Checking a different button fires the
       // listener set in initListener, which moves the pager and applies the login check.
       if(mainRadioGroup!=null){
           switch (position) {
               case 0:
                   mainRadioGroup.check(R.id.main_homepage);
                   break;
               case 1:
                   mainRadioGroup.check(R.id.main_course);
                   break;
               case 2:
                   mainRadioGroup.check(R.id.main_study);
                   if (isRefresh == 1) {
                       studyFragment.refreshList();// 刷新课程列表
                   }
                   break;
               case 3:
                   mainRadioGroup.check(R.id.main_user_self);
                   break;
           }
       }

        // Each reuse of the activity fetches the continue-study record again, but only for a
        // logged-in user.
        if (UIUtils.isLogin()) {
            mainPresenter.getContinueStudyBean();
        }

    }

    @Override
    protected void initViewAndData() {
        LitePal.getDatabase();// 创建数据库
        // Installed before initHttp's pending-download query can lead getDownloadingInfos to
        // restart Aliyun downloads.
        aLiYunSetConfig();
        getaLiYunAccessAndStopPresenter =new GetaLiYunAccessAndStopPresenter(this);
        mainPresenter = new MainPresenter(this);
        updateApkUtil=new UpdateApkUtil(this);
        // The update runs through sureClick. Without WRITE_EXTERNAL_STORAGE, the arguments are
        // stored and a request with code 100 is made; permissionSuccess replays them once it is
        // granted.
        updateApkUtil.setSureClickListener(new UpdateApkUtilListener() {
            @Override
            public void sureClick(int updateStatus, String address, String versionNo) {
                MainActivity.this.int_updateStatus=updateStatus;
                MainActivity.this.str_address=address;
                MainActivity.this.str_versionNo=versionNo;
                if (checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    updateApkUtil.updateApk(int_updateStatus,str_address,str_versionNo);
                } else {
                    requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                }
            }
        });
        // The order from listFragment fixes the pager indices: 0 home, 1 course, 2 study, 3
        // profile. The radio listener relies on this mapping.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), listFragment());
        vpMainac.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every fragment in memory, so switching tabs does not
        // rebuild them.
        vpMainac.setOffscreenPageLimit(4);
        faceAskDialog = new FaceAskDialog(this);
    }


    @Override
    protected void initHttp() {
        // Logs the stored user id, or an empty string when there is none.
        LogUtil.i1("userid:" + SharedPreferenceUtils.get("userId", ""));
        // The update check and face state are requested for every user. Pending downloads and the
        // continue-study record need a login.
        mainPresenter.getAppUpdate();
        mainPresenter.getFaceState();
        if (UIUtils.isLogin()) {
            mainPresenter.selectDBIsDownloading();
            mainPresenter.getContinueStudyBean();
        }
    }

    @Override
    protected void destroyResources() {
        if (mainPresenter != null) {
            mainPresenter.detachView();
        }
    }

    @Override
    protected void initListener() {
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Read again on every tab change, so a login or logout elsewhere applies on the
                // next tap.
                Boolean isLogin = (Boolean) SharedPreferenceUtils.get("isLogin", false);
                switch (checkedId) {
                    case R.id.main_homepage:
                        vpMainac.setCurrentItem(0, false);
                        // The home and course pages never show the continue-study banner.
                        rlvContinue.setVisibility(View.GONE);
                        break;
                    case R.id.main_course:
                        vpMainac.setCurrentItem(1, false);
                        rlvContinue.setVisibility(View.GONE);
                        break;
                    case R.id.main_study:
                        // A logged-out user stays on the current page. goToLogin resets the radio
                        // selection and opens the login screen with the requested index.
                        if (isLogin) {
                            vpMainac.setCurrentItem(2, false);
                            // The banner shows here only after showContinue ran and the user has
                            // not closed it.
                            if (isOpenContinueStudy)
                                rlvContinue.setVisibility(View.VISIBLE);
                        } else {
                            goToLogin(2);
                        }


                        break;
                    case R.id.main_user_self:
                        if (isLogin) {
                            vpMainac.setCurrentItem(3, false);
                            if (isOpenContinueStudy)
                                rlvContinue.setVisibility(View.VISIBLE);

                        } else {
                            goToLogin(3);
                        }

                        break;
                    default:
                        vpMainac.setCurrentItem(0, false);
                        break;
                }
            }
        });



        // Position 0 needs no call, because the pager starts on item 0. Checking buttons 1–3 goes
        // through the listener above, including its login check.
        switch (position) {
            case 1:
                mainRadioGroup.check(R.id.main_course);
                break;
            case 2:
                mainRadioGroup.check(R.id.main_study);
                break;
            case 3:
                mainRadioGroup.check(R.id.main_user_self);
                break;
        }
        faceAskDialog.setAskListener(new IAskListener() {
            @Override
            public void askSure(Object o) {
                //人脸采集
                openActivity(FaceActivity.class);
                faceAskDialog.cancel();
            }

            @Override
            public void askCancel() {

            }
        });
    }

    /**
     * Checks the radio button of the page still in the pager, so the tab bar matches what is on
     * screen. Only pages 0 and 1 are handled. For example, on the course page a logged-out tap on
     * study flips the radio back to course and starts LoginActivity with position 2.
     */
    private void goToLogin(int currentPositon) {
        switch (vpMainac.getCurrentItem()) {
            case 0:
                mainRadioGroup.check(R.id.main_homepage);
                break;
            case 1:
                mainRadioGroup.check(R.id.main_course);
                break;

        }
        Intent intent = new Intent(MainActivity.this,LoginActivity.class);
        intent.putExtra("position", currentPositon);
        startActivity(intent);
    }

    private List<Fragment> listFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new CourseFragment());
        studyFragment=new StudyFragment();
        fragmentList.add(studyFragment);
        fragmentList.add(new MineFragment());
        return fragmentList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, or one more than 2000 ms after the last, shows a toast and records
        // the time. For example, a press at t=10000 ms shows the toast, and a press at t=11500 ms
        // gives a gap of 1500, which is not over 2000, so every activity is closed. Back always
        // returns true.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    canexit = true;
                    MyApplication.getInstance().removeAllActivity();
                }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the double-back exit ends the process. Any other destroy of this activity leaves it
        // running.
        if (canexit) {
            System.exit(0);
        }
    }


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Code 100 matches the request made in sureClick.
        if(requestCode == 100){
                updateApkUtil.updateApk(int_updateStatus,str_address,str_versionNo);
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }

    @Override
    public void getAppUpdate(final AppUpdateBean updateBean) {
        String description = updateBean.getDescription();
         int isForce = updateBean.getIsForce();
        String version =updateBean.getVersion();
        String fileUrl =updateBean.getFileUrl();
        // Only status 2 starts the update flow. UpdateApkUtil receives the force flag,
        // description, file URL and version, and its confirm button leads back to sureClick.
        if (updateBean.getStatus() == 2) {
               updateApkUtil.startDownload(isForce,description,fileUrl,version);
        }
    }

    @Override
    public void getDownloadingInfos(List<DownLoadInfo> downLoadInfos) {
        // Type 1 rows are restarted through the presenter with their stored course and lesson
        // data. All other rows are updated by vId, so every row sharing that vId changes too.
        for (int i = 0; i < downLoadInfos.size(); i++) {
            DownLoadInfo downLoadInfo = downLoadInfos.get(i);
            if (downLoadInfo.getType() == 1) {
                getaLiYunAccessAndStopPresenter.startVideoDownLoad(downLoadInfo.getvId(), downLoadInfo.getCourseId(), downLoadInfo.getCourseName(), downLoadInfo.getLessonId(), downLoadInfo.getCoverUrl(), downLoadInfo.getTitle());
            } else {// 其他类型的任务改为暂停状态
                ContentValues values = new ContentValues();
                values.put("status", DownLoadHelper.STOP);
                LitePal.updateAll(DownLoadInfo.class, values, "vId=?", downLoadInfo.getvId());
            }
        }
    }


    @Override
    public void showContinue(ContinueStudyBean continueStudyBean) {
        isOpenContinueStudy = true;
        // The banner shows at once only on pages 2 and 3. On other pages, the tab listener reveals
        // it later.
        if (vpMainac.getCurrentItem() == 2 || vpMainac.getCurrentItem() == 3) {
            rlvContinue.setVisibility(View.VISIBLE);
        }
        myContinueStudyBean = continueStudyBean;
        GlideUtil.setImageAngle(ivContinueAcMain, continueStudyBean.getImgUrl(), R.drawable.course_placeholder, 5);
        tvCourseAcMain.setText(continueStudyBean.getCourseName());
        tvSectionNameAcMain.setText(continueStudyBean.getLessonName());
    }

    @Override
    public void getFaceState(int state) {
        // Only state 0 opens the face-collection prompt.
        if (state == 0) {
            faceAskDialog.show();
        }
    }

    /**
     * Lets other code switch tabs by radio id, going through the same login check as a user tap.
     */
    public void setSelectPage(int checkId) {
        mainRadioGroup.check(checkId);
    }



    /**
     * Copies the "encrypt" asset to external storage and points the download config at the
     * resulting .dat file. It also creates the video cache directory and allows 4 downloads at
     * once. mkdir creates only the last path segment, so the parent must already exist.
     */
    private void aLiYunSetConfig() {

        AliyunDownloadConfig config = new AliyunDownloadConfig();
        // 将密钥文件复制到SD卡，并设置密钥路径
        Commen.getInstance(UIUtils.getContext()) .copyAssetsToSD("encrypt", "encryptedApp");
        config.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/encryptedApp/encryptedApp.dat");
        File file=new File(UIUtils.getSDCardCachePATH("videoPath"));
        if(!file.exists()){
            file.mkdir();
        }
        // 设置保存路径
        config.setDownloadDir(UIUtils.getSDCardCachePATH("videoPath"));
        // 设置同时下载个数
        config.setMaxNums(4);
        AliyunDownloadManager.getInstance(UIUtils.getContext()).setDownloadConfig(config);

    }


    @OnClick({R.id.rlv_continue_acMain, R.id.iv_close_acMain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlv_continue_acMain://播放记录
                // 跳转到播放界面
                if (myContinueStudyBean != null) {
                    // Opens the player with the saved course, lesson and type. A tap before any
                    // record arrives does nothing.
                    VideoPlayAgoActivity.toVideoPlayAgoActivity(MainActivity.this, myContinueStudyBean.getCourseId(), myContinueStudyBean.getLessonId(), myContinueStudyBean.getType());
                }
                break;
            case R.id.iv_close_acMain:
                // Clearing the static flag keeps the banner hidden on later tab changes and
                // resumes, until showContinue runs again.
                isOpenContinueStudy = false;
                rlvContinue.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only hides the banner; showing it is left to showContinue and the tab listener.
        if (!isOpenContinueStudy) {// 没有继续学习时，不能显示
            rlvContinue.setVisibility(View.GONE);
        }
    }
}
