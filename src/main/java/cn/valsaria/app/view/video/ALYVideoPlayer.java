/*
 * Wraps an Aliyun VOD player in a RelativeLayout that draws video onto a SurfaceView and lays its
 * own controls over it: play and pause, a seek bar, elapsed and total time, a quality list, a
 * loading GIF, and the try-play and failure panels. A caller prepares a source with one of the two
 * playerPrepare overloads, either vid plus auth or a URL, along with a VideoType. The player's
 * onPrepared callback then sets up the controls for that type and starts Online and Record videos
 * at once, while TryListen waits for the try-play button. The shared fields videoStatues,
 * videoType, playUrl, mVid and authInfo tie the callbacks, click handling and playerReplay
 * together, and a main-looper Handler refreshes progress once a second while playing. The UI keeps
 * times in whole seconds and multiplies them by 1000 for the player's millisecond API.
 */
package cn.valsaria.app.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.inter.PullClickListener;
import cn.valsaria.app.inter.VideoJumpDetailListener;
import cn.valsaria.app.utils.GlideUtil;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Acts as the click listener for every overlay view, so onClick tells them apart by view id.
 */
public class ALYVideoPlayer extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private SurfaceView surfaceView;
    private TextView tv_tryPlay;
    private SeekBar mySeekBar;
    private ImageView ivPlay, ivPause, ivPull;
    private LinearLayout linear_video;
    private AliyunVodPlayer aliyunVodPlayer;
    private TextView tvTime, tvNoVisible, tvOnFail, tvTimeAll, tvQuality;

    private ImageView ivVideoPlaceHolder, ivVideoLoading;
    private RelativeLayout relativeOnFail, relativeTryPlay, relativeLoading,
            relativeNoLearn, relativeLearnContinue;

    private int videoDetailType;

    private LinearLayout linearQuality;

    /**
     * Quality codes taken from the prepared media's info; index x matches the x-th button built in
     * linearQuality, and each button's listener reads back from this list.
     */
    private List<String> qualities;

    private String imgUrl;
    private TextView tvLearnContinue;
    private TextView tvOnFailTitle;

    public enum VideoType {
        Online,      //直播
        Record,      //录播
        TryListen    //试听
    }

    public ALYVideoPlayer(Context context) {
        this(context, null);
    }

    public ALYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ALYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initVideoPlayer();
    }

    private void initView() {
        // Inflated with a null root and then added, so the layout's root gets default params from
        // addView instead of the ones in its XML.
        View view = LayoutInflater.from(context).inflate(R.layout.view_aly_video_player, null);
        addView(view);
        surfaceView = (SurfaceView) view.findViewById(R.id.surfaceView_aLYVideoPlayer);
        tv_tryPlay = (TextView) view.findViewById(R.id.tvTryPlay_aLYVideoPlayer);
        relativeTryPlay = (RelativeLayout) view.findViewById(R.id.relativeTryPlay_aLYVideoPlayer);
        mySeekBar = (SeekBar) view.findViewById(R.id.seekBar_aLYVideoPlayer);
        ivPlay = (ImageView) view.findViewById(R.id.ivPlay_aLYVideoPlayer);
        ivPause = (ImageView) view.findViewById(R.id.ivPause_aLYVideoPlayer);
        ivPull = (ImageView) view.findViewById(R.id.ivPull_aLYVideoPlayer);
        linear_video = (LinearLayout) view.findViewById(R.id.linear_videoPlayer);
        tvTime = (TextView) view.findViewById(R.id.time_aLYVideoPlayer);
        ivVideoPlaceHolder = (ImageView) view.findViewById(R.id.videoPlaceHolder_aLYVideoPlayer);
        tvNoVisible = (TextView) view.findViewById(R.id.tvNoVisible_aLYVideoPlayer);
        ivVideoLoading = (ImageView) view.findViewById(R.id.ivVideoLoading_videoPlayer);
        tvOnFail = (TextView) view.findViewById(R.id.tvOnFail_aLYVideoPlayer);
        relativeOnFail = (RelativeLayout) view.findViewById(R.id.relativeOnFail_aLYVideoPlayer);
        tvQuality = (TextView) view.findViewById(R.id.tvQuality_aLYVideoPlayer);
        linearQuality = (LinearLayout) view.findViewById(R.id.linearQuality_videoPlayer);
        relativeLoading = (RelativeLayout) view.findViewById(R.id.relativeLoading_aLYVideoPlayer);
        tvOnFailTitle = (TextView) view.findViewById(R.id.tvOnFailTitle_aLYVideoPlayer);

        tvTimeAll = (TextView) view.findViewById(R.id.timeAll_aLYVideoPlayer);
        relativeNoLearn = (RelativeLayout) view.findViewById(R.id.relativeNoLearn_aLYVideoPlayer);
        relativeLearnContinue = (RelativeLayout) view.findViewById(R.id.relativeLearnContinue_aLYVideoPlayer);
        tvLearnContinue = (TextView) view.findViewById(R.id.tvLearnContinue_aLYVideoPlayer);

        //gif加载动画
        Glide.with(UIUtils.getContext()).load(R.drawable.video_loading).into(ivVideoLoading);

        // The control bar starts hidden and linearVisible mirrors it, because surface taps toggle
        // from the flag, not from the view's visibility.
        linear_video.setVisibility(View.GONE);
        linearVisible = false;
        surfaceView.setOnClickListener(this);
        tv_tryPlay.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivPull.setOnClickListener(this);
        tvOnFail.setOnClickListener(this);
        tvQuality.setOnClickListener(this);
        tvLearnContinue.setOnClickListener(this);

        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar counts seconds, because its max is the duration divided by 1000, so
                // the player gets progress times 1000: a release at 75 seeks to 75000 ms. The seek
                // is only sent when the drag ends, not on each change.
                if (aliyunVodPlayer != null) {
                    LogUtil.i("cacheTime", "我拖动进度条的时间：" + seekBar.getProgress());
                    aliyunVodPlayer.seekTo(seekBar.getProgress() * 1000);
                }
            }
        });
    }

    private SurfaceHolder.Callback callback;

    /**
     * Must run after initView, since initSurfaceView needs surfaceView. It creates the player and
     * registers every callback before any prepare call can fire them.
     */
    private void initVideoPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(context);
        // Scales the video to fill the surface and crops whatever overflows.
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        //准备完成
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtil.i("videoPlayer", "准备完成触发");

                // A successful prepare clears any earlier failure or loading panel, and setting
                // Prepare is what lets playerStart stop returning early.
                relativeOnFail.setVisibility(View.GONE);
                relativeLoading.setVisibility(GONE);

                //设置本地准备完成参数
                videoStatues = VideoStatues.Prepare;
                relativeTryPlay.setVisibility(VISIBLE);
                // Online is live: seek, time and quality controls are hidden, tvNoVisible is shown
                // and playback begins with no button press.
                if (videoType == VideoType.Online) {
                    relativeTryPlay.setVisibility(GONE);
                    ivPlay.setVisibility(GONE);
                    mySeekBar.setVisibility(GONE);
                    tvTime.setVisibility(GONE);
                    tvTimeAll.setVisibility(GONE);
                    tvQuality.setVisibility(GONE);
                    tvNoVisible.setVisibility(VISIBLE);
                    playerStart();
                } else {
                    AliyunMediaInfo aliyunMediaInfo = aliyunVodPlayer.getMediaInfo();
                    //获取视频质量选择
                    qualities = aliyunMediaInfo.getQualities();
                    // Rebuilds the quality buttons from the new source's list before the label is
                    // set from the player's current quality.
                    setQualityTabList();
                    //设置清晰度
                    tvQuality.setText(getLocalQualityName());
                    //设置图片地址
                    GlideUtil.setImageTiling(ivVideoPlaceHolder, imgUrl, R.drawable.course_video_placeholder);

                    // Duration turns from milliseconds into whole seconds; for example 125400 ms
                    // gives 125, shown as "/02:05", and 125 also becomes the seek bar max.
                    allDuration = aliyunVodPlayer.getDuration() / 1000;
                    videoTime(tvTime, 0, "");
                    videoTime(tvTimeAll, allDuration, "/");
                    mySeekBar.setMax((int) allDuration);
                    mySeekBar.setProgress(0);
                    // Only Record starts here; TryListen leaves the try-play panel shown until the
                    // user taps it.
                    if (videoType == VideoType.Record) {
                        playerStart();
                    }
                }
            }
        });
        //首帧显示
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                LogUtil.i("videoPlayer", "首帧显示触发");
            }
        });
        //重播
        aliyunVodPlayer.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                LogUtil.i("videoPlayer", "视频重播");
            }
        });
        //错误
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra, String msg) {
                LogUtil.i("videoPlayer", "错误信息：" + msg);
                // The failure panel is shown for every type, but its text is set only for Record.
                // A null mVid means the source came from the URL overload, so the title reads
                // "暂无视频" and the retry button is hidden; a vid source shows the retry button.
                relativeOnFail.setVisibility(View.VISIBLE);
                if (videoType == VideoType.Record) {
                    if (mVid == null) {
                        tvOnFailTitle.setText("暂无视频");
                        tvOnFail.setVisibility(GONE);
                    } else {
                        tvOnFailTitle.setText("视频加载失败");
                        tvOnFail.setVisibility(VISIBLE);
                    }
                }
                relativeLoading.setVisibility(GONE);
            }
        });
        //播放完成
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtil.i("videoPlayer", "播放正常完成时触发");
                allDuration = aliyunVodPlayer.getDuration() / 1000;
                // Recorded and try-listen videos re-prepare from the same source when they finish,
                // which for Record starts playback again from zero; the listener is asked to cache
                // the time first.
                if (videoType != VideoType.Online) {
                    playerReplay();
                    needCacheTime();
                    luBoVideoBegin = false;
                }
            }
        });
        //gif加载
        aliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {

            @Override
            public void onLoadStart() {
                // The loading GIF covers the periods when the player reports buffering.
                ivVideoLoading.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadEnd() {
                ivVideoLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadProgress(int i) {
                LogUtil.i("loading", "-------onLoadProgress:" + i);
            }
        });
        //seek完成
        aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                LogUtil.i("videoPlayer", "seek完成时触发");
                // Reads the position the player actually landed on, which can differ from the one
                // asked for, syncs the seek bar to it, then asks the listener to cache the time.
                long time = aliyunVodPlayer.getCurrentPosition() / 1000;
                mySeekBar.setProgress((int) time);
                needCacheTime();
                LogUtil.i("seekbar", "seekToTime:" + (int) time);
            }
        });
        //使用stop功能时触发
        aliyunVodPlayer.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                LogUtil.i("videoPlayer", "使用stop功能时触发");
            }
        });
        aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                // The label is refreshed from the player only after a switch succeeds; a failure
                // just shows a toast and keeps the old label.
                tvQuality.setText(getLocalQualityName());
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                UIUtils.showToast("清晰度切换失败");
            }
        });
        //缓冲
        aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {

            }
        });
        initSurfaceView();
    }

    private void initSurfaceView() {
        // The player can only render once the surface exists, so the display is attached in
        // surfaceCreated, and size changes are passed on so the picture is re-laid out.
        callback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                /*Surface就绪后设置显示画面*/
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                //通知播放器surface状态更新
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        };
        surfaceView.getHolder().addCallback(callback);
    }

    @Override
    public void onClick(View view) {
        // One handler for all overlay views, dispatched by the view's id.
        switch (view.getId()) {
            case R.id.tvQuality_aLYVideoPlayer:
                // Tapping the quality label toggles the list: if it is open it closes, otherwise
                // it opens just above the label.
                if (linearQuality.getVisibility() == VISIBLE) {
                    setQualityParentGone();
                } else {
                    // Both positions are in window coordinates; subtracting the parent's gives
                    // margins in the list parent's frame. The top is then raised by about one
                    // button height per child. Example: label at y=900, parent at y=600, three
                    // qualities with 23dp = 46px gives a top margin of 900 - 600 - 138 = 162.
                    int[] location = new int[2];
                    tvQuality.getLocationInWindow(location);
                    int[] parentLocation = new int[2];
                    ((View) linearQuality.getParent()).getLocationInWindow(parentLocation);
                    int childCount = linearQuality.getChildCount();
                    int distanceHeight = childCount * UIUtils.dip2px(23);
                    setQualityParentVisible();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                            .LayoutParams) linearQuality.getLayoutParams();
                    // Window coordinates are converted into the list parent's coordinates before
                    // being used as margins.
                    layoutParams.setMargins(location[0] - parentLocation[0],
                            location[1] - parentLocation[1] - distanceHeight, 0, 0);
                    linearQuality.setLayoutParams(layoutParams);

                }
                break;
            case R.id.tvOnFail_aLYVideoPlayer:
                // Retry hides the panel and re-prepares from the stored source through
                // playerReplay.
                relativeOnFail.setVisibility(View.GONE);
                playerReplay();
                break;
            case R.id.ivPlay_aLYVideoPlayer:
                playerStart();
                break;
            case R.id.ivPause_aLYVideoPlayer:
                playerPause();
                // Pausing also asks the listener to cache the current time.
                needCacheTime();
                break;
            case R.id.ivPull_aLYVideoPlayer:
                // Without a listener the pull button does nothing, not even close the quality
                // list.
                if (pullClickListener != null) {
                    setQualityParentGone();
                    pullClickListener.onPullClick();
                }
                break;
            case R.id.surfaceView_aLYVideoPlayer:
                // A tap on the video first dismisses an open quality list. Otherwise it toggles
                // the control bar, but only after playerStart has set surfaceIsNeedClick;
                // playError clears it again.
                if (linearQuality.getVisibility() == VISIBLE) {
                    setQualityParentGone();
                } else {
                    if (surfaceIsNeedClick) {
                        viewVisible(!linearVisible);
                    }
                }
                break;
            case R.id.tvTryPlay_aLYVideoPlayer:
                playerStart();
                break;
            case R.id.tvLearnContinue_aLYVideoPlayer:
                //跳到学习情况
                if (videoJumpDetailListener != null) {
                    videoJumpDetailListener.jumpDetail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts as NoPrepare. onPrepared sets Prepare, playerStart sets Playing and playerPause sets
     * Pause. The prepare path never sets NoPrepare again.
     */
    enum VideoStatues {
        Playing, Pause, NoPrepare, Prepare
    }

    /**
     * Record is the default type until a playerPrepare overload sets one.
     */
    private VideoType videoType = VideoType.Record;
    private String mVid;
    private String playUrl;
    private String vid = "2e0e87eb3e51419fbddef092e25c6d53";
    private String auth = "YOUR_PLAY_AUTH";

    private VideoStatues videoStatues = VideoStatues.NoPrepare;
    private boolean isNeedPause = true;

    /**
     * Runs on the main looper so it may touch views. Each message moves the seek bar and time text
     * to the current second and posts the next one a second later. The chain stops once the state
     * is no longer Playing or allDuration is 0.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (videoStatues == VideoStatues.Playing) {
                long time = aliyunVodPlayer.getCurrentPosition() / 1000;
                mySeekBar.setProgress((int) time);
                if (allDuration != 0) {
                    videoTime(tvTime, time, "");
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    /**
     * Prepares from a vid and play auth and clears playUrl, so playerReplay chooses this overload
     * again. The fields must be set before initPrepare, which reads videoType. Playback asks for
     * the "LD" quality first, and the result comes back later through onPrepared or onError.
     */
    public void playerPrepare(String mVid, String authInfo, VideoType videoType) {
        playUrl = null;
        this.mVid = mVid;
        this.authInfo = authInfo;
        this.videoType = videoType;
        initPrepare();
        //配置播放参数，完成设置后调用aliyunVodPlayer.prepareAsync(mPlayAuth);
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder =
                new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(mVid);
        aliyunPlayAuthBuilder.setPlayAuth(authInfo);
        aliyunPlayAuthBuilder.setQuality("LD");
        AliyunPlayAuth mPlayAuth = aliyunPlayAuthBuilder.build();
        aliyunVodPlayer.prepareAsync(mPlayAuth);
    }

    /**
     * Prepares from a URL and clears mVid and authInfo, so playerReplay reuses the URL and a
     * Record failure shows the "no video" title.
     */
    public void playerPrepare(String url, VideoType videoType) {
        playUrl = url;
        mVid = null;
        authInfo = null;
        this.videoType = videoType;
        initPrepare();
        //配置播放参数，完成设置后调用aliyunVodPlayer.prepareAsync(mLocalSource);
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(url);
        AliyunLocalSource mLocalSource = asb.build();
        aliyunVodPlayer.prepareAsync(mLocalSource);
    }

    /**
     * Resets the overlay and stops the current playback before a new prepare, so nothing from the
     * old source is still showing or ticking.
     */
    private void initPrepare() {
        //默认隐藏播放按钮
        relativeTryPlay.setVisibility(View.GONE);

        //隐藏失败提示
        relativeOnFail.setVisibility(View.GONE);

        //隐藏清晰度部分
        setQualityParentGone();

        aliyunVodPlayer.pause();
        aliyunVodPlayer.stop();
        // Drops any pending progress tick so it cannot move the seek bar with the stopped source's
        // position.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //显示加载控件
        relativeLoading.setVisibility(View.VISIBLE);
        // Online changes nothing here; the other two types show the placeholder image, label the
        // try-play button and close the control bar if it was open.
        if (videoType == VideoType.Online) {

        } else if (videoType == VideoType.TryListen) {
            ivVideoPlaceHolder.setVisibility(View.VISIBLE);
            tv_tryPlay.setText("试听");
            if (linearVisible) {
                viewVisible(!linearVisible);
            }

        } else {
            ivVideoPlaceHolder.setVisibility(View.VISIBLE);
            tv_tryPlay.setText("播放");
            if (linearVisible) {
                viewVisible(!linearVisible);
            }


        }
    }

    /**
     * Stops playback, shows the placeholder and hides the control bar, and turns off surface tap
     * toggling until the next playerStart. videoStatues is left as it was.
     */
    public void playError() {
        aliyunVodPlayer.pause();
        aliyunVodPlayer.stop();
        ivVideoPlaceHolder.setVisibility(View.VISIBLE);

        surfaceIsNeedClick = false;

        // 错误时隐藏进度条
        viewVisible(false);
    }

    public void playerStart() {
        // Does nothing until some prepare has completed; after that the state never returns to
        // NoPrepare.
        if (videoStatues == VideoStatues.NoPrepare) {
            return;
        }
        //准备播放需要控件的可操作
        surfaceIsNeedClick = true;

        videoStatues = VideoStatues.Playing;
        // Record and TryListen swap the play icon for pause, hide the try-play panel and start the
        // one-second progress ticks.
        if (videoType == VideoType.Record || videoType == VideoType.TryListen) {
            ivPause.setVisibility(View.VISIBLE);
            relativeTryPlay.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(0, 1000);
            // A pending jump applies only to Record and is used once: jumpPlayTime 90 seeks to
            // 90000 ms and is then reset to 0, so later starts do not seek again. The seek is sent
            // before start().
            if (videoType == VideoType.Record && jumpPlayTime > 0) {
                aliyunVodPlayer.seekTo(jumpPlayTime * 1000);
                jumpPlayTime = 0;
            }
        }
        aliyunVodPlayer.start();
        ivVideoPlaceHolder.setVisibility(View.GONE);
    }

    public void playerStop() {
        aliyunVodPlayer.stop();
    }

    public void playerPause() {
        // Only acts while the player reports playing, so a second call changes neither the state
        // nor the icons.
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
            videoStatues = VideoStatues.Pause;
            if (videoType == VideoType.Record || videoType == VideoType.TryListen) {
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches to a new URL and keeps the current videoType.
     */
    public void playerReplace(String playUrl) {
        replaceVideo();
        playerPrepare(playUrl, videoType);
    }

    /**
     * Record and TryListen re-prepare from the URL if one is set, otherwise from vid and auth.
     * Online always re-prepares from playUrl.
     */
    public void playerReplay() {
        replaceVideo();
        if (videoType == VideoType.Record || videoType == VideoType.TryListen) {
            if (playUrl != null) {
                playerPrepare(playUrl, videoType);
            } else {
                playerPrepare(mVid, authInfo, videoType);
            }
        } else {
            playerPrepare(playUrl, videoType);
        }
    }

    private void replaceVideo() {
        aliyunVodPlayer.pause();
        aliyunVodPlayer.stop();
    }

    /**
     * Releases the player after stopping it and removes pending ticks so no handler message reads
     * from it. Nothing in this class creates a new player afterwards.
     */
    public void playerDestroy() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            handler.removeCallbacksAndMessages(null);
        }
    }

    public int getLocalPlayTime() {
        // The cast applies to the millisecond position before the division, and the division
        // truncates: 61500 ms gives 61.
        return (int) aliyunVodPlayer.getCurrentPosition() / 1000;
    }

    private boolean linearVisible;// 控制栏是否显示

    private String authInfo;

    public void setIsPullActivity() {
        isPullActivity = true;
    }

    /**
     * Set by playerStart and cleared by playError; surface taps toggle the control bar only while
     * it is true.
     */
    private boolean surfaceIsNeedClick = false;
    /**
     * Total length in whole seconds, set in onPrepared for non-Online types; the handler keeps
     * ticking only while it is non-zero.
     */
    private long allDuration;
    private boolean isPullActivity = false; //是否为全屏页面
    private boolean luBoVideoBegin = true;  //录播视频开始

    /**
     * 显示或隐藏进度条
     */
    private void viewVisible(boolean flag) {
        // Keeps linearVisible in step with the bar's visibility, because both the surface tap and
        // initPrepare decide from the flag.
        if (flag) {
            linear_video.setVisibility(View.VISIBLE);
            linearVisible = true;
        } else {
            linear_video.setVisibility(View.GONE);
            linearVisible = false;
        }
    }

    /**
     * 计算时分秒
     */
    private void videoTime(TextView tvTime, long time, String dividingLine) {
        // Splits seconds into h:mm:ss. 3725 gives hours 1, minutes (3725 - 3600) / 60 = 1 and
        // seconds 125 % 60 = 5, so "1:01:05"; 125 gives "02:05". Hours are left out when zero and
        // never padded, and dividingLine, "/" for the total, is placed in front.
        long hours, minutes, second;
        hours = time / 3600;
        minutes = (time - 3600 * hours) / 60;
        second = (time - 3600 * hours) % 60;
        String str_hours = null;
        if (hours > 0) {
            str_hours = hours + "";
        }
        String str_minutes = minutes + "";
        if (str_minutes.length() == 1) {
            str_minutes = "0" + str_minutes;
        }
        String str_second = second + "";
        if (str_second.length() == 1) {
            str_second = "0" + str_second;
        }
        if (str_hours == null) {
            tvTime.setText(dividingLine + str_minutes + ":" + str_second);
        } else {
            tvTime.setText(dividingLine + str_hours + ":" + str_minutes + ":" + str_second);
        }
    }

    public void setVideoDetailType(int videoDetailType) {
        this.videoDetailType = videoDetailType;
        // 1 shows "开始学习" and 2 shows "继续学习" on the continue panel, and any other value shows
        // relativeNoLearn. Neither branch hides the other panel.
        if (videoDetailType == 1) {
            tvLearnContinue.setText("开始学习");
            relativeLearnContinue.setVisibility(View.VISIBLE);
        } else if (videoDetailType == 2) {
            tvLearnContinue.setText("继续学习");
            relativeLearnContinue.setVisibility(View.VISIBLE);
        } else {
            relativeNoLearn.setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////清晰度切换////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private String getQualityName(String strQuality) {
        String name = null;
        // Maps the player's quality codes to display names; an unknown code returns null, and a
        // null code throws NullPointerException because this is a switch on a String.
        switch (strQuality) {
            case "LD":
                name = "标清";
                break;
            case "SD":
                name = "高清";
                break;
            case "HD":
                name = "超清";
                break;
            case "OD"://原画
                name = "原画";
                break;
            case "FD":
                name = "流畅";
                break;
        }
        return name;
    }

    private void setQualityTabList() {
        // A null list leaves the old buttons in place. Otherwise each code gets one 35x20dp button
        // with a 2dp bottom margin, which is why onClick lifts the list by 23dp per child.
        if (qualities != null) {
            linearQuality.removeAllViews();
            int length = qualities.size();
            for (int x = 0; x < length; x++) {
                // Copies the loop index into a final local so each listener looks up its own code.
                final int clickNum = x;
                TextView textView = new TextView(context);
                textView.setText(getQualityName(qualities.get(x)));
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setBackgroundResource(R.drawable.shape_btn_white);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(35), UIUtils.dip2px(20));
                layoutParams.setMargins(0, 0, 0, UIUtils.dip2px(2));
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickQuality = qualities.get(clickNum);
                        String currentQuality = aliyunVodPlayer.getCurrentQuality();
                        // Only asks the player to switch when the chosen code differs from the
                        // current one; the list closes either way, and the label changes later in
                        // onChangeQualitySuccess.
                        if (!clickQuality.equals(currentQuality)) {
                            aliyunVodPlayer.changeQuality(clickQuality);
                        }
                        setQualityParentGone();
                    }
                });
                linearQuality.addView(textView);
            }
        }
    }

    private String getLocalQualityName() {
        String currentQuality = aliyunVodPlayer.getCurrentQuality();
        return getQualityName(currentQuality);
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////清晰度切换////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setImageUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Pending start position in seconds; 0 means no jump.
     */
    private int jumpPlayTime;

    /**
     * 设置视频跳转到播放时间
     */
    public void setJumpPlayTime(int jumpPlayTime) {
        this.jumpPlayTime = jumpPlayTime;
        // If a Record video is already playing, it seeks right away and clears the value;
        // otherwise the value waits for the next playerStart.
        if (videoStatues == VideoStatues.Playing && videoType == VideoType.Record && jumpPlayTime > 0) {
            aliyunVodPlayer.seekTo(jumpPlayTime * 1000);
            this.jumpPlayTime = 0;
        }
    }


    public void setPlayerSeekTo(int seekTime) {
        // seekTime is in seconds and is turned into milliseconds for the player.
        aliyunVodPlayer.seekTo(seekTime * 1000);
    }

    private PullClickListener pullClickListener;

    public void setPullClickListener(PullClickListener pullClickListener) {
        this.pullClickListener = pullClickListener;
    }

    private VideoJumpDetailListener videoJumpDetailListener;

    public void setVideoJumpDetail(VideoJumpDetailListener videoJumpDetailListener) {
        this.videoJumpDetailListener = videoJumpDetailListener;
    }

    private void needCacheTime() {
        // Forwards to the pull listener after a pause, a completed seek and playback completion,
        // and is skipped when no listener is set.
        if (pullClickListener != null) {
            pullClickListener.needCacheTime();
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled by the default RelativeLayout behaviour; the controls react through
        // their own click listeners.
        return super.onTouchEvent(event);
    }

    private void setQualityParentVisible() {
        linearQuality.setVisibility(VISIBLE);
    }

    private void setQualityParentGone() {
        linearQuality.setVisibility(GONE);
    }
}
