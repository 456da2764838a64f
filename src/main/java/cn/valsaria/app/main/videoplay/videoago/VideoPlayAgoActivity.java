/*
 * Plays one recorded lesson in one of three modes: video in the ALYVideoPlayer, audio through a
 * bound Mp3Service, or a handout page in a PDF WebView. A horizontal strip lists the course's
 * lessons. Setup binds the service, and only when it connects does the activity ask the presenter
 * for the lesson list and the lesson detail. The presenter answers through the
 * IVideoPlayAgoActivity callbacks. The detail callback, or its failure fallback, picks the mode
 * from the lesson type and prefers locally downloaded files. localPlayType, lessonId and
 * lessonVideoId are shared with saveVideoLearnTime, which reports progress before lesson switches
 * and exits. A weakly referenced Handler finishes the activity after a delay and polls audio
 * progress once a second.
 */
package cn.valsaria.app.main.videoplay.videoago;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.inter.PullClickListener;
import cn.valsaria.app.main.coursedetail.CourseDetailActivity;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.jiangyiplay.JiangYiPlayActivity;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;
import cn.valsaria.app.main.videoplay.mp3.service.Mp3Service;
import cn.valsaria.app.main.videoplay.videoago.adapter.DirDetailAdapter;
import cn.valsaria.app.main.videoplay.videoago.bean.DirListBean;
import cn.valsaria.app.main.videoplay.videoago.inter.IVideoPlayAgoActivity;
import cn.valsaria.app.main.videoplay.videoago.presenter.VideoPlayAgoActivityPresenter;
import cn.valsaria.app.main.videoplay.videolive.VideoPlayLiveActivity;
import cn.valsaria.app.utils.DataBaseHelper;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.AbilityDialog;
import cn.valsaria.app.view.AfterAssessDialog;
import cn.valsaria.app.view.AskQuestionDialog;
import cn.valsaria.app.view.HomeworkDialog;
import cn.valsaria.app.view.NoneAfterAssessDialog;
import cn.valsaria.app.view.PdfWebView;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频回播界面
 */

public class VideoPlayAgoActivity extends BaseActivity implements IVideoPlayAgoActivity {


    @BindView(R.id.ivMoreFunction_videoPlayAgoActivity)
    ImageView ivMoreFunction;
    @BindView(R.id.aLYVideoPlayer_videoAgo)
    ALYVideoPlayer videoPlayer;
    @BindView(R.id.webView_videoPlayAgoActivity)
    WebView webView;
    @BindView(R.id.relativeJY_playAgoActivity)
    RelativeLayout relativeJY;
    @BindView(R.id.webViewPDF_videoAgo)
    PdfWebView webViewPDF;
    @BindView(R.id.recycler_videoAgo)
    RecyclerView recyclerView;
    //音频播放的进度条
    @BindView(R.id.seekBar_videoAgo)
    SeekBar seekBarMp3;
    //音频播放的时间控制
    @BindView(R.id.time_videoAgo)
    TextView tvTimeMp3;
    //音频播放的标题
    @BindView(R.id.tvMp3Title_videoAgo)
    TextView tvMp3Title;
    //音频播放的图片点击
    @BindView(R.id.ivMusicButton_videoAgo)
    ImageView ivMp3Button;
    //音频播放的父布局
    @BindView(R.id.linearMp3Parent_videoAgo)
    LinearLayout linearMp3Parent;
    /**
     * 总的课程ID
     */
    private String courseId;
    /**
     * 讲义地址
     */
    private String pdfUrl;
    /**
     * 讲义的网页地址
     */
    private String handoutWebUrl;
    private String lessonName;
    private String handOutId;
    private String courseName;
    /**
     * 测评状态  2:已测评
     */
    private int evaluateStatus;
    /**
     * Lesson type value copied from the last detail response; it is only passed on to the handout
     * player.
     */
    private Integer type;
    /**
     * 课程视频中显示的图片的url
     */
    private String courseUrl;
    //当前课程的标识
    private String lessonId;

    /**
     * Lesson list from getDirList; stays null until the list arrives, so every highlight call
     * first checks it.
     */
    private ArrayList<DirListBean> dirList;
    //服务的一个引用
    private Mp3Service.Mp3Binder mp3Binder;
    //主线程的Handler
    private MyHandler myHandler = new MyHandler(this);
    //课表的适配器
    private DirDetailAdapter dirAdapter;
    //更多功能的dialog
    private AbilityDialog abilityDialog;
    //提问的dialog
    private AskQuestionDialog askQuestionDialog;
    private NoneAfterAssessDialog noneAfterAssessDialog;
    private AfterAssessDialog afterAssessDialog;
    private VideoPlayAgoActivityPresenter playAgoPresenter;
    //展示练习的dialog
    private HomeworkDialog homeworkDialog;
    //用来记录是展示作业还是练习
    private int homeworkType = 0;
    //是否切换横屏的标识
    private boolean isHengPing = false;
    //是否退出
    private boolean isExit = false;
    /**
     * Kept in a field so setRecyclerViewPlayingPosition can scroll the strip to the playing
     * lesson.
     */
    private LinearLayoutManager layoutManager;
    /**
     * 课程视频Id
     */
    private String lessonVideoId;
    /**
     * 2：视频回播 3：音频回播 4:讲义
     */
    private int localPlayType = 2;
    /**
     * 线下课程的类型
     */
    private int underLineType = 2;
    /**
     * 播放的地址
     */
    private String localPlayUrl = null;
    /**
     * 播放的本地地址
     */
    private String videoPath;
    /**
     * Last vertical page offset reported by the PDF WebView's scroll listener.
     */
    private int pdfWebViewScrollY = 0;

    /**
     * Packs the three extras that initIntent reads back; underLineType later picks which
     * downloaded file to use if the detail request fails.
     */
    public static void toVideoPlayAgoActivity(Context context, String courseId, String lessonId, int underLineType) {
        Intent intent = new Intent(context, VideoPlayAgoActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("underLineType", underLineType);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_play_ago;
    }

    @Override
    protected void initViewAndData() {
        layoutManager = new LinearLayoutManager(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the lesson list scrolls sideways.
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);

        playAgoPresenter = new VideoPlayAgoActivityPresenter(this);

        dirAdapter = new DirDetailAdapter();
        recyclerView.setAdapter(dirAdapter);

        abilityDialog = new AbilityDialog(this, true, true);
        askQuestionDialog = new AskQuestionDialog(this);

        pdfWebViewSetting();

        //根据屏幕的高度设置讲义的高度
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            int height = outMetrics.heightPixels;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webViewPDF.getLayoutParams();

            // Handout height is the full real screen height minus the pixel sizes of 80dp and
            // 20dp; width -1 is MATCH_PARENT. Below API 17 the layout's own size is kept.
            linearParams.height = height - UIUtils.dip2px(80.0F) - UIUtils.dip2px(20.0F);
            linearParams.width = -1;
            webViewPDF.setLayoutParams(linearParams);
        }

        // Looks up a downloaded handout for the starting lesson, so pdfUrl is set before any
        // detail arrives.
        initPdfNoNet();

        noneAfterAssessDialog = new NoneAfterAssessDialog(VideoPlayAgoActivity.this);
        afterAssessDialog = new AfterAssessDialog(VideoPlayAgoActivity.this);

        //设置关闭自动跳转的标识
        MainActivity.isOpenContinueStudy = false;

        //初始化后台播放的服务
        initService();
    }

    /**
     * Sets up the PDF WebView. Scripts must run because saveVideoLearnTime later calls
     * window.App.getPage() in the page. File access lets it open the local asset viewer and
     * downloaded files.
     */
    public void pdfWebViewSetting() {
        WebSettings wbSettings = webViewPDF.getSettings();
        //设置js
        wbSettings.setJavaScriptEnabled(true);
        wbSettings.setAllowFileAccess(true);
        // 设置Web视图
        webViewPDF.setWebChromeClient(new WebChromeClient());
        webViewPDF.setWebViewClient(new WebViewClient());

        //监听webview滑动的位置
        webViewPDF.setWebViewScrollListener(new PdfWebView.WebViewScrollListener() {
            @Override
            public void onWebViewScroll(int pageY) {
                pdfWebViewScrollY = pageY;
            }
        });

        // 设置可以支持缩放
        wbSettings.setSupportZoom(true);
        // 设置出现缩放工具
        wbSettings.setBuiltInZoomControls(true);
        //隐藏webview缩放比例
        wbSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= 16) {
            // 允许本地文件访问其他文件
            wbSettings.setAllowFileAccessFromFileURLs(true);
            // File pages may read other files, but universal access from file URLs stays off.
            wbSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    //屏幕变化时调用的方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the player size is set in changePullWindow, not here.
        super.onConfigurationChanged(newConfig);
        //判断当前是否为横屏
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i1("当前为横屏");
        } else if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i1("当前为竖屏");
        }
    }

    @Override
    protected void initIntent() {

        // underLineType falls back to 2 when the extra is missing; that value matches no branch of
        // getAgoDetailFail, so the fallback then plays nothing.
        courseId = getIntent().getStringExtra("courseId");
        underLineType = getIntent().getIntExtra("underLineType", 2);
        //课程下的课程Id
        lessonId = getIntent().getStringExtra("lessonId");
    }

    @Override
    protected void initHttp() {

    }

    /**
     * Called only from onServiceConnected, so the detail callbacks, which call mp3Binder without a
     * null check, run after the binder is set.
     */
    private void requestHttp() {
        //请求课表
        playAgoPresenter.requestDirDetailList(courseId);
        //请求当前课程的详情
        playAgoPresenter.requestAgoDetail(lessonId);
    }


    @Override
    protected void initListener() {

        abilityDialog.setDialogListener(new AbilityDialog.AbilityDialogListener() {
            @Override
            public void lianXiClick() {
                // homeworkType is stored before the request because getHomeworkList reads it to
                // build the dialog and to choose the empty-list message: 2 here, 1 for homework.
                homeworkType = 2;
                playAgoPresenter.requestHomeworkList(homeworkType, lessonId);
            }

            @Override
            public void homeworkClick() {
                homeworkType = 1;
                playAgoPresenter.requestHomeworkList(homeworkType, lessonId);
            }

            @Override
            public void questionClick() {
                askQuestionDialog.show();
            }

            // evaluateStatus 2 opens the existing assessment; any other value loads the blank
            // assessment form.
            @Override
            public void pingJiaClick() {
                //点击课程评价
                if (evaluateStatus == 2) {
                    //已经测评
                    playAgoPresenter.requestGetAfterAssess(lessonId);
                } else {
                    //未测评
                    playAgoPresenter.getNoneAfterAssess(5, 1);
                }
            }

            @Override
            public void jiangYiClick() {
                //跳转到讲义播放器
                if (pdfUrl != null && !"".equals(pdfUrl)) {
                    // The handout player opens only when pdfUrl holds a local path from
                    // initPdfNoNet or a server URL from getAgoDetailData. The other fields come
                    // from the last detail response.
                    JiangYiPlayActivity.navToJiangYiPlayActivity(VideoPlayAgoActivity.this, handoutWebUrl, pdfUrl, courseId, courseName, handOutId, lessonName, lessonId, courseUrl, type);
                } else {
                    UIUtils.showToast("暂无讲义");
                }
            }

            @Override
            public void downloadClick() {

            }

            @Override
            public void closeDialogClick() {
                abilityDialog.cancel();
            }
        });

        askQuestionDialog.setCommitClickListener(new AskQuestionDialog.CommitClickListener() {
            @Override
            public void ClickCommit(String desc) {
                //点击提问后，上传提问
                playAgoPresenter.quiz(lessonId, desc);
            }
        });

        noneAfterAssessDialog.setCommitClickListener(new NoneAfterAssessDialog.CommitAssessClickListener() {
            @Override
            public void ClickCommit(String desc, int starNumber, int[] items, int templateId) {
                // The rating, selected items and template id from the form are sent for the
                // current lessonId; assessSuccess then closes the dialog.
                playAgoPresenter.submitAfterAssess(lessonId, 2, desc, starNumber, items, templateId);
            }

            @Override
            public void changeStar(float rating) {
                // Each change of star rating reloads the form contents for that rounded-down
                // rating.
                playAgoPresenter.getNoneAfterAssess((int) rating, 1);
            }
        });

        videoPlayer.setPullClickListener(new PullClickListener() {
            @Override
            public void onPullClick() {
                //切换横竖屏直播/回播共用的方法
                changePullWindow();
            }

            @Override
            public void needCacheTime() {
                // The player asks for progress to be stored; this goes through the same save path
                // as lesson switches and exits.
                saveVideoLearnTime();
            }
        });

        dirAdapter.setDirItemClickListener(new DirDetailAdapter.DirItemClickListener() {
            // Progress is saved before lessonId changes, so the save still belongs to the lesson
            // being left.
            @Override
            public void dirItemClickListener(int clickPosition) {
                //切换课程前，提交当前的学习时间
                saveVideoLearnTime();

                DirListBean dirListBean = dirList.get(clickPosition);
                //点击的是直播课程，先查询直播的状态
                if (dirListBean.getLessonType() == 1 && dirListBean.getType() == 0) {
                    // A live lesson (lessonType 1 and type 0) leaves lessonId and playback
                    // unchanged; isOnlineLogin decides where to go from the returned status.
                    playAgoPresenter.requestOnlineIsLogin(dirListBean.getId(), courseId);


                } else {
                    //显示加载的框
                    showLoading("正在加载...");
                    //切换当前的课程后
                    lessonId = dirListBean.getId();
                    //设置讲义  如果当前播放的课程有对应的讲义，那么设置讲义的模式
                    initPdfNoNet();
                    //点击课程的时候，停止视频的播放
                    videoPlayer.playerPause();
                    //根据课程Id请求 课程的详情
                    playAgoPresenter.requestAgoDetail(lessonId);
                }
            }
        });

        //设置seekbar拖拽的监听
        seekBarMp3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions the time label over the thumb. seekTemp is progress clamped between
                // 15% and 50% of max. For example, with max 600 it stays within 90..300.
                int seekTemp = 0;
                int jianguan = seekBar.getMax() * 15 / 100;
                int yakou = seekBar.getMax() * 50 / 100;
                if (progress < jianguan) {
                    seekTemp = jianguan;
                } else if (progress > yakou) {
                    seekTemp = yakou;
                } else {
                    seekTemp = progress;
                }
                // Example: with max 600 and progress 300, seekTemp is 300, so width =
                // px(290dp)*300/900, one third of 290dp. At progress 0 the label sits at x 0. The
                // result is capped at 200dp so the label stays on screen.
                int width = UIUtils.dip2px(290.0F) * progress / (seekBar.getMax() + seekTemp);
                if (width > UIUtils.dip2px(200.0F)) {
                    width = UIUtils.dip2px(200.0F);
                }
                // Also runs for the programmatic setProgress from the one-second poll, so the
                // label follows playback as well as drags.
                tvTimeMp3.setText(getTime(progress) + "/" + getTime(seekBar.getMax()));
                tvTimeMp3.setX(width);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mp3Binder != null) {
                    // The service seeks only when the drag ends, not on every change; the new
                    // position is then saved right away.
                    mp3Binder.mp3MoveTo(seekBar.getProgress());
                    saveVideoLearnTime();
                }
            }
        });
    }

    @OnClick({R.id.ivBack_videoAgoActivity, R.id.ivMoreFunction_videoPlayAgoActivity, R.id.ivMusicButton_videoAgo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack_videoAgoActivity:
                // Back from landscape only returns to portrait; otherwise the position is saved
                // and the activity finishes after the delayed message 1.
                if (isHengPing) {
                    changePullWindow();
                } else {
                    saveVideoLearnTime();
                    myHandler.sendEmptyMessageDelayed(1, 500L);
                }
                break;
            case R.id.ivMoreFunction_videoPlayAgoActivity:
                abilityDialog.show();
                break;
            case R.id.ivMusicButton_videoAgo:
                mp3Binder.mp3PlayOrPause();
                break;

        }
    }

    /**
     * Formats whole seconds as mm:ss with no hours field: 125 gives "02:05", and 3725 gives
     * "62:05".
     */
    private String getTime(int time) {
        String minute = time / 60 + "";
        String second = time % 60 + "";
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        return minute + ":" + second;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only the video is paused; audio keeps playing in the bound service while the activity is
        // in the background.
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.playerPause();
        }
    }

    @Override
    public void getDirList(List<DirListBean> dirList) {
        // The cast expects the presenter to deliver an ArrayList. Once the list arrives, the
        // current lesson is highlighted and scrolled into view.
        this.dirList = (ArrayList<DirListBean>) dirList;
        dirAdapter.setDirList(dirList);

        movePlayPosition();
    }


    //点亮播放的课程
    private void movePlayPosition() {
        // Highlights and scrolls to the entry whose id equals lessonId; it is also called after
        // each detail load, because lessonId may have changed.
        int playPosition = getPlayPosition(dirList, lessonId);
        dirAdapter.setPlayingPosition(playPosition);
        setRecyclerViewPlayingPosition(playPosition);
    }

    /**
     * Returns the index of the first entry whose id equals lessonId. When no entry matches, or the
     * list is empty, it returns 0 and the first lesson is highlighted.
     */
    private int getPlayPosition(List<DirListBean> dirList, String lessonId) {
        int position = 0;
        for (DirListBean dirListBean : dirList) {
            String id = dirListBean.getId();
            if (lessonId.equals(id)) {
                return position;
            }
            position += 1;
        }
        return 0;
    }


    /**
     * 保存当前的播放时间
     */
    private void saveVideoLearnTime() {
        //当前的播放时间
        int cacheTime = 0;
        // Saves progress for the current mode. Video and audio send the player position at once.
        // Handouts send the page number through an asynchronous script call. For any other
        // localPlayType nothing is sent.
        if (localPlayType == 2) {
            cacheTime = videoPlayer.getLocalPlayTime();
            playAgoPresenter.savePlayTime(lessonId, localPlayType, lessonVideoId, cacheTime);
        } else if (localPlayType == 3) {
            cacheTime = mp3Binder.getLocalPlayPosition();
            playAgoPresenter.savePlayTime(lessonId, localPlayType, lessonVideoId, cacheTime);
        } else if (localPlayType == 4) {

            // Values are copied because the callback runs later, after a lesson switch may already
            // have replaced lessonId and lessonVideoId.
            final String lastLessonID = lessonId;
            final int lastLocalPlayType = localPlayType;
            final String lastLessonVideoId = lessonVideoId;
            if (Build.VERSION.SDK_INT >= 19) {
                //讲义保存当前的页码
                webViewPDF.evaluateJavascript("javascript:window.App.getPage()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript hands back the result as JSON text. A plain number
                        // such as "3" parses to 3, and anything else, including null or a quoted
                        // string, saves page 1. Below API 19 no page is saved.
                        Integer int_value = 1;
                        try {
                            int_value = Integer.parseInt(value);
                        } catch (Exception e) {
                            int_value = 1;
                        } finally {
                            playAgoPresenter.savePlayTime(lastLessonID, lastLocalPlayType, lastLessonVideoId, int_value);
                        }
                    }
                });
            }
        }
        // For handouts this logs 0, because the page is only known inside the callback.
        LogUtil.i("cacheTime", "我上传的时间是：" + cacheTime);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: in landscape it first returns to portrait, and only from
        // portrait does it save and finish, 500 ms later.
        if (isHengPing) {
            changePullWindow();
        } else {
            saveVideoLearnTime();
            myHandler.sendEmptyMessageDelayed(1, 500L);
        }

    }

    //切换横竖屏直播/回播共用的方法
    private void changePullWindow() {
        // Toggles between the two layouts and flips isHengPing. The more-functions button is
        // hidden only in landscape.
        if (!isHengPing) {
            //当前切换为横屏模式
            //隐藏顶部的更多功能的按钮
            ivMoreFunction.setVisibility(View.GONE);
            //拿到窗口的引用
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            //得到宽度
            int width = wm.getDefaultDisplay().getWidth();
            //设置窗口
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
            // The player's height is set to the current display width before rotating, so after
            // rotation it fills the screen.
            linearParams.height = width;
            videoPlayer.setLayoutParams(linearParams);

            //设置当前的方向为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isHengPing = !isHengPing;
        } else {
            //当前切换为竖屏的模式
            //显示顶部的更多功能的按钮
            ivMoreFunction.setVisibility(View.VISIBLE);
            //设置窗口
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
            // Portrait restores the fixed 200dp player height.
            linearParams.height = UIUtils.dip2px(200.0F);
            videoPlayer.setLayoutParams(linearParams);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isHengPing = !isHengPing;
        }
    }

    /**
     * Any earlier dialog is closed and dropped before a new one is built, so repeated responses
     * never stack dialogs.
     */
    @Override
    public void getHomeworkList(List<HomeworkBean> homeworkList) {
        //防止这个接口多次调用，会加载多个dialog

        if (homeworkDialog != null) {
            homeworkDialog.dismiss();
            homeworkDialog.cancel();
            homeworkDialog = null;
        }
        // A null or empty list shows a toast instead; homeworkType 1 gets the homework message,
        // and any other value the practice message.
        if (homeworkList != null && homeworkList.size() > 0) {
            homeworkDialog = new HomeworkDialog(VideoPlayAgoActivity.this, homeworkList, homeworkType);
            homeworkDialog.show();
        } else if (homeworkType == 1) {
            UIUtils.showToast("老师还没有配置作业哦~");
        } else {
            UIUtils.showToast("老师还没有配置练习哦~");
        }
    }

    @Override
    public void getNoneAfterAssess(NoneAfterAssessBean noneAfterAssessBean) {
        // The dialog is shown first and then filled; a star change calls this again with new data
        // while the same dialog stays open.
        noneAfterAssessDialog.show();
        noneAfterAssessDialog.setNoneAssessData(noneAfterAssessBean);
    }


    @Override
    public void getAgoDetailData(LiveOrAgoDetailBean agoDetailByLessonId) {
        // The missing-handout notice is hidden first and shown again below only when neither a
        // local nor a server handout exists.
        relativeJY.setVisibility(View.GONE);
        evaluateStatus = agoDetailByLessonId.getEvaluateStatus();
        courseName = agoDetailByLessonId.getCourseName();
        handOutId = agoDetailByLessonId.getHandOutId();
        lessonName = agoDetailByLessonId.getHandOutName();

        courseUrl = agoDetailByLessonId.getCourseUrl();
        type = agoDetailByLessonId.getType();

        // courseId is replaced by the server's value, so later list, assessment and live requests
        // use the course the detail reports.
        courseId = agoDetailByLessonId.getCourseId();
        lessonVideoId = agoDetailByLessonId.getLessonVideoId();


        //获取上次学习的时间，通过这个时间来判别视频是从头开始播放还是从上次学到的地方开始播放。
        int jumpPlayTime = agoDetailByLessonId.getLearningDuration();


        //课程类型 3:音频 4:讲义 其他:视频
        int lessonType = agoDetailByLessonId.getLessonType();

        //得到播放地址
        String playerUrl = agoDetailByLessonId.getLiveId();


        // Audio mode. A downloaded audio file (download type 3) replaces the server URL, and
        // playback resumes at the saved learning duration. An empty address resets the audio
        // controls instead.
        if (lessonType == 3) {
            DownLoadInfo audioInfo= DataBaseHelper.getDownLoadInfo(lessonId, 3);
            if (audioInfo != null &&!TextUtils.isEmpty(audioInfo.getSavePath())) {
                videoPath = audioInfo.getSavePath();
                playerUrl = audioInfo.getSavePath();
            }
                //音频课程
                    localPlayType = 3;
                    localPlayUrl = playerUrl;
                    //音频播放的时候，停止视频回播的播放
                    videoPlayer.playerPause();
                    videoPlayer.setVisibility(View.GONE);
                    linearMp3Parent.setVisibility(View.VISIBLE);
                    //关闭pdf
                    webViewPDF.setVisibility(View.GONE);
                    tvMp3Title.setText(agoDetailByLessonId.getLessonName());
                    if (!TextUtils.isEmpty(playerUrl)) {
                        mp3Binder.startMp3(playerUrl, jumpPlayTime);
                    } else {
                        UIUtils.showToast("音频加载失败");
                        mp3Error();
                    }

        } else if (lessonType == 4) {
                    // Handout mode. Both the video and the audio are paused so that only the page
                    // view is active.
                    localPlayType = 4;
                    localPlayUrl = playerUrl;
                    videoPlayer.playerPause();
                    videoPlayer.setVisibility(View.GONE);
                    mp3Binder.mp3Pause();
                    linearMp3Parent.setVisibility(View.GONE);
                    // 切换可见
                    webViewPDF.setVisibility(View.VISIBLE);

                    DownLoadInfo lesPDFInfo= DataBaseHelper.getDownLoadInfo(lessonId, 4);
            if (lesPDFInfo != null &&!TextUtils.isEmpty(lesPDFInfo.getSavePath())) {
                        // 播放本地pdf
                        videoPath = lesPDFInfo.getSavePath();
                        // A downloaded handout (type 4) opens in the bundled asset viewer, with
                        // the file path passed as the query string.
                        webViewPDF.loadUrl("file:///android_asset/index.html?" + videoPath);
                    } else {
                        String encode = null;
                        try {
                            encode = URLEncoder.encode(playerUrl, "utf-8");
                            // Otherwise the remote viewer gets the URL-encoded address, and the
                            // saved learning duration is passed as the page number to reopen. If
                            // encoding fails, nothing loads.
                            String stringBuilder = "https://pdf.school.example/pdf-viewer/pdf-study.html?file=" +
                                    encode +
                                    "&page=" +
                                    jumpPlayTime;
                            webViewPDF.loadUrl(stringBuilder);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }



        } else {
                //线上回播
                //切换为视频回播的地址
                localPlayType = 2;
                // Video mode for every other lessonType. The jump time is set before preparing, so
                // playback resumes where it stopped. A downloaded video (type 1) plays without the
                // ticket; the stream needs the ticket from getAutoInfo.
                localPlayUrl = playerUrl;
                mp3Binder.mp3Pause();
                linearMp3Parent.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);

                videoPlayer.setImageUrl(courseUrl);
                webViewPDF.setVisibility(View.GONE);
                //设置在线回播的播放信息。
                videoPlayer.setJumpPlayTime(jumpPlayTime);
                DownLoadInfo downLoadInfo = DataBaseHelper.getDownLoadInfo(lessonId, 1);
                if (downLoadInfo != null && !TextUtils.isEmpty(downLoadInfo.getSavePath())) {
                    videoPath = downLoadInfo.getSavePath();
                    videoPlayer.playerPrepare(videoPath, ALYVideoPlayer.VideoType.Record);
                } else {
                    String ticket = agoDetailByLessonId.getAutoInfo();
                    videoPlayer.playerPrepare(playerUrl, ticket, ALYVideoPlayer.VideoType.Record);
                }


        }

        // pdfUrl is empty when initPdfNoNet found no download, so the server's handout URL is
        // used. Because lesson switches reset pdfUrl first, each lesson gets its own handout.
        if (pdfUrl == null || "".equals(pdfUrl)) {
            //讲义回放的路径
            String handoutUrl = agoDetailByLessonId.getHandoutUrl();
            if (handoutUrl == null || "".equals(handoutUrl)) {
                relativeJY.setVisibility(View.VISIBLE);
            } else {
                pdfUrl = handoutUrl;
                handoutWebUrl = agoDetailByLessonId.getHandoutWebUrl();
                UIUtils.webSettings(webView, handoutWebUrl);
            }
        }

        // The list may arrive after the detail; in that case getDirList does the highlighting
        // instead.
        if (dirList != null) {
            movePlayPosition();
        }
    }

    /**
     * 课程详情加载失败时，根据线下课程的类型播放本地的文件
     */
    @Override
    public void getAgoDetailFail() {

        // Fallback when the detail request fails: underLineType from the intent chooses both the
        // mode and the download type to look up. Values other than 1, 3 and 4 change nothing.
        DownLoadInfo downLoadInfo = DataBaseHelper.getDownLoadInfo(lessonId, underLineType);
        if (underLineType== 1) {
            //线下视频
            localPlayType = 2;
            mp3Binder.mp3Pause();
            linearMp3Parent.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);

            videoPlayer.setImageUrl(courseUrl);
            webViewPDF.setVisibility(View.GONE);
            if (downLoadInfo != null) {
                videoPath = downLoadInfo.getSavePath();
                videoPlayer.playerPrepare(videoPath, ALYVideoPlayer.VideoType.Record);
            } else {
                // With no downloaded video, videoPath is cleared and the player shows its error
                // state.
                videoPath = null;
                videoPlayer.playError();
            }


        } else if (underLineType== 3) {
            // Downloaded audio starts at 0, since no saved position is known without the detail.
            // Otherwise the audio controls are reset and disabled.
            if (downLoadInfo != null&&!TextUtils.isEmpty(downLoadInfo.getSavePath())) {
                videoPath = downLoadInfo.getSavePath();
                tvMp3Title.setText(downLoadInfo.getTitle());
                mp3Binder.startMp3(videoPath,0);
            }else{
                mp3Error();
            }
            //音频课程
            localPlayType = 3;
            videoPlayer.playerPause();
            videoPlayer.setVisibility(View.GONE);
            linearMp3Parent.setVisibility(View.VISIBLE);
            //关闭pdf
            webViewPDF.setVisibility(View.GONE);

        } else if (underLineType== 4) {
            // Handout fallback. Only a downloaded file can be shown; without one the page view
            // stays visible but nothing new is loaded.
            localPlayType = 4;
            //切换为讲义，停止视频和音频的播放。
            videoPlayer.playerPause();
            videoPlayer.setVisibility(View.GONE);
            mp3Binder.mp3Pause();
            linearMp3Parent.setVisibility(View.GONE);

            // 切换可见
            webViewPDF.setVisibility(View.VISIBLE);

            if (downLoadInfo != null && !TextUtils.isEmpty(downLoadInfo.getSavePath())) {
                // 播放本地pdf
                videoPath = downLoadInfo.getSavePath();
                webViewPDF.loadUrl("file:///android_asset/index.html?" + videoPath);
            }
        }


        if (dirList != null) {
            movePlayPosition();
        }
    }

    @Override
    public void assessSuccess() {
        noneAfterAssessDialog.dismiss();
        // Marking the lesson as assessed makes the next assessment click load the submitted
        // result.
        evaluateStatus = 2;
    }

    @Override
    public void getAfterAssess(AfterAssessBean afterAssessBean) {
        afterAssessDialog.show();
        String publicContent = afterAssessBean.getPublicContent();
        // A null comment is shown as empty text.
        if (publicContent == null) {
            publicContent = "";
        }
        afterAssessDialog.setData(afterAssessBean.getScore(), publicContent);
    }

    @Override
    public void showSuccessDialog() {
        UIUtils.showToast("提问成功");
        askQuestionDialog.clearAndClose();
    }

    @Override
    protected void destroyResources() {
        // Stops both players, detaches the presenter, and drops queued handler messages (the
        // progress poll and any pending finish). It then unbinds the service connection.
        if (videoPlayer != null) {
            videoPlayer.playerDestroy();
        }
        if (playAgoPresenter != null) {
            playAgoPresenter.detachView();
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }

        if (mp3Binder != null) {
            mp3Binder.mp3Destroy();
        }
        if (connection != null) {
            unbindService(connection);
        }

    }

    public void setRecyclerViewPlayingPosition(int num) {
        // Offset 0 puts the given lesson at the start of the horizontal strip.
        layoutManager.scrollToPositionWithOffset(num, 0);
    }

    /**
     * Holds the activity only weakly, so queued delayed messages do not keep it in memory.
     */
    private class MyHandler extends Handler {
        WeakReference<VideoPlayAgoActivity> weakReference;

        public MyHandler(VideoPlayAgoActivity context) {
            weakReference = new WeakReference<VideoPlayAgoActivity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message is passed to optMsg on the activity.
            weakReference.get().optMsg(msg);
        }
    }

    /**
     * Message 1 finishes the activity. Any other code refreshes the audio seek bar from the
     * service and queues message 0 again one second later, which forms a polling loop.
     */
    private void optMsg(Message msg) {
        switch (msg.what) {
            case 1:
                finish();
                break;
            default:
                //更新seekbar 的值
                if (mp3Binder != null) {
                    int currentPosition = mp3Binder.getLocalPlayPosition();
                    seekBarMp3.setProgress(currentPosition);
                }
                // The loop ends only when mp3Error or destroyResources removes all handler
                // messages.
                myHandler.sendEmptyMessageDelayed(0, 1000);
                break;
        }
    }

    @Override
    public void isOnlineLogin(OnlineIsLoginBean onlineIsLoginBean, String id, String courseId) {
        // Status 0 opens the course detail page and 3 opens the live player. Statuses 1 and 2 only
        // show a toast that the live lesson has not started or has ended. Any other status does
        // nothing.
        int status = onlineIsLoginBean.getStatus();
        if (status == 0) {
            CourseDetailActivity.navToCourseDetail(this, courseId);
        } else if (status == 3) {
            VideoPlayLiveActivity.toVideoPlayLiveActivity(this, id);
        } else if (status == 1) {
            UIUtils.showToast("直播未开始");
        } else if (status == 2) {
            UIUtils.showToast("直播已结束");
        }
    }

    //音频播放的代码
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps the binder and routes service events to the audio controls. Nothing clears
            // mp3Binder afterwards, since the disconnect callback is empty.
            mp3Binder = (Mp3Service.Mp3Binder) service;
            mp3Binder.setMp3Listener(new Mp3Service.Mp3Listener() {
                @Override
                public void play() {
                    playState(1);
                }

                @Override
                public void pause() {
                    playState(2);
                }

                @Override
                public void prepareBegin() {
                    showLoading("初始化音频...");
                }

                @Override
                public void prepareSuccess(int defaultDuring) {
                    // After preparing, the seek bar maximum becomes the track length, the service
                    // seeks to the saved position, and polling starts at once. The button and seek
                    // bar, disabled by mp3Error, are enabled again.
                    playState(1);
                    hideLoading();
                    seekBarMp3.setMax(mp3Binder.getAllDuration());
                    mp3Binder.mp3MoveTo(defaultDuring);
                    // Delay 0 makes the first progress update run immediately.
                    myHandler.sendEmptyMessageDelayed(0, 0);
                    ivMp3Button.setClickable(true);
                    seekBarMp3.setFocusable(true);
                }

                // The finished position is saved before rewinding to 0, so the stored progress is
                // the end of the track.
                @Override
                public void playOver() {
                    //保存播放时间
                    saveVideoLearnTime();
                    mp3Binder.mp3MoveTo(0);
                    playState(2);
                }

                @Override
                public void playError() {
                    hideLoading();
                    mp3Error();
                }
            });

            // Lesson data is requested only after binding succeeds, because every mode switch
            // calls mp3Binder.
            requestHttp();
        }

        // Nothing is reset here, so mp3Binder keeps pointing at the old binder.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * BIND_AUTO_CREATE creates the service when needed. The result arrives asynchronously in the
     * connection callback.
     */
    private void initService() {
        Intent intent = new Intent(VideoPlayAgoActivity.this, Mp3Service.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * Puts the audio panel into a stopped, non-interactive state. It pauses the service, stops all
     * handler messages, shows zero time and disables the button and seek bar until the next
     * successful prepare.
     */
    private void mp3Error() {
        mp3Binder.mp3Pause();
        myHandler.removeCallbacksAndMessages(null);
        tvTimeMp3.setText("00:00/00:00");
        ivMp3Button.setClickable(false);
        seekBarMp3.setProgress(0);
        seekBarMp3.setFocusable(false);
    }

    //设置播放按钮的显示状态
    private void playState(int flag) {
        // Flag 1 (playing) shows the pause icon; any other flag shows the play icon.
        ivMp3Button.setImageResource(flag == 1 ? R.drawable.icon_mp3_pause : R.drawable.icon_mp3_play);
    }


    /**
     * Uses download type 2 for the handout of the current lessonId. Found: pdfUrl holds its path
     * and it is shown in the handout view. Not found: pdfUrl is set to empty, so the next detail
     * response fills it from the server.
     */
    private void initPdfNoNet() {
        //优先使用本地下载的讲义
        DownLoadInfo pdfInfo= DataBaseHelper.getDownLoadInfo(lessonId, 2);
        if ( pdfInfo != null) {
            pdfUrl = pdfInfo.getSavePath();
            UIUtils.showJiangYi(webView, pdfUrl);
        } else {
            pdfUrl = "";
        }
    }
}
