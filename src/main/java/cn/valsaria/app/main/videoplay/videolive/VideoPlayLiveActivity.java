/*
 * Plays a live lesson stream beside a chat list, with an emoji picker and a function dialog for
 * homework, practice, questions, evaluation and handouts. The lesson id from the launch intent
 * drives a detail request through the presenter. Its reply, getLiveDetailData, stores the course
 * fields, prepares the player, chooses a local or remote handout path and then joins the chat
 * room. Chat messages arrive through the MessageListener callbacks, and other presenter results
 * come back through the IVideoPlayLiveActivity callbacks. The isHengPing flag is shared by the
 * fullscreen toggle, the back icon and system back, so back first leaves fullscreen, then closes
 * the emoji panel, and only then quits.
 */
package cn.valsaria.app.main.videoplay.videolive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.inter.PullClickListener;
import cn.valsaria.app.main.studypage.download.dataBase.DownLoadInfo;
import cn.valsaria.app.main.studypage.jiangyiplay.JiangYiPlayActivity;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;
import cn.valsaria.app.main.videoplay.videolive.adapter.EmoAdapter;
import cn.valsaria.app.main.videoplay.videolive.adapter.MessageAdapter;
import cn.valsaria.app.main.videoplay.videolive.bean.MessageBean;
import cn.valsaria.app.main.videoplay.videolive.inter.IVideoPlayLiveActivity;
import cn.valsaria.app.main.videoplay.videolive.listen.MessageListener;
import cn.valsaria.app.main.videoplay.videolive.listen.QuitListener;
import cn.valsaria.app.main.videoplay.videolive.presenter.VideoPlayLivePresenter;
import cn.valsaria.app.utils.DataBaseHelper;
import cn.valsaria.app.utils.EmoUtil;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.AbilityDialog;
import cn.valsaria.app.view.AfterAssessDialog;
import cn.valsaria.app.view.AskQuestionDialog;
import cn.valsaria.app.view.HomeworkDialog;
import cn.valsaria.app.view.NoneAfterAssessDialog;
import cn.valsaria.app.view.video.ALYVideoPlayer;

import java.util.List;

public class VideoPlayLiveActivity extends BaseActivity implements IVideoPlayLiveActivity, MessageListener {

    @BindView(R.id.alyVideoPlayer_acVideoPlayLive)
    ALYVideoPlayer videoPlayer;
    @BindView(R.id.iv_back_acVideoPlayLive)
    ImageView ivBackAcVideoPlayLive;
    @BindView(R.id.tv_chat_acVideoPlayLive)
    TextView tvChatAcVideoPlayLive;
    @BindView(R.id.et_acVideoPlayLive)
    EditText editText;
    @BindView(R.id.iv_send_acVideoPlayLive)
    ImageView ivSendAcVideoPlayLive;
    @BindView(R.id.recyclerView_videoPlayLiveActivity)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerEmo_videoPlayLiveActivity)
    RecyclerView recyclerView_emo;
    @BindView(R.id.ivEmo_videoPlayLiveActivity)
    ImageView ivEmo;
    @BindView(R.id.linearBottom_videoPlayLiveActivity)
    LinearLayout linearBottom;
    @BindView(R.id.ivMoreFunction_videoPlayLiveActivity)
    ImageView ivMoreFunction;
    /**
     * emoNameList and emoImageIdList are parallel arrays: one grid position indexes both, both in
     * setEmoData and in the click handler.
     */
    private String[] emoNameList;//表情名字列表
    private int[] emoImageIdList;//表情图片ID列表
    private EmoAdapter emoAdapter;
    private boolean emoFlag = false;//表情区域RecyclerView是否显示
    /**
     * 1 means homework and 2 means practice; it is set before each list request and read again in
     * getHomeworkList to pick the toast and the dialog mode.
     */
    private int homeworkType = 0;
    private AbilityDialog abilityDialog;
    private VideoPlayLivePresenter playLivePresenter;
    /**
     * pdfUrl holds either a local download path or the remote handout URL, and stays null until
     * the details arrive or when there is no handout.
     */
    private String lessonId, handOutId, pdfUrl, handoutWebUrl;
    private String lessonName, courseId, courseUrl, courseName;
    private Integer type;
    private HomeworkDialog homeworkDialog;
    private MessageAdapter messageAdapter;
    private AskQuestionDialog askQuestionDialog;
    private AfterAssessDialog afterAssessDialog;
    private NoneAfterAssessDialog noneAfterAssessDialog;
    /**
     * When this equals 2, the evaluate action fetches the existing evaluation instead of the blank
     * form; assessSuccess sets it to 2 after a submit.
     */
    private int evaluateStatus;
    /**
     * True while the player fills the screen in landscape; every fullscreen change goes through
     * changePullWindow, which flips it.
     */
    private boolean isHengPing = false;//标示当前是否为全屏播放状态

    /**
     * The passed id becomes lessonId in initIntent and keys every presenter request.
     */
    public static void toVideoPlayLiveActivity(Context context, String id) {
        Intent intent = new Intent(context, VideoPlayLiveActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_play_live;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        lessonId = intent.getStringExtra("id");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i1("当前为横屏");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i1("当前为竖屏");
        }
    }

    @Override
    protected void initViewAndData() {
        askQuestionDialog = new AskQuestionDialog(this);
        noneAfterAssessDialog = new NoneAfterAssessDialog(this);
        playLivePresenter = new VideoPlayLivePresenter(this);

        //设置列表管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        // A zero add duration makes each new chat message show up at once instead of animating in.
        recyclerView.getItemAnimator().setAddDuration(0);

        // Emoji are laid out six per row, in the same order as the two emoji arrays.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_emo.setLayoutManager(gridLayoutManager);
        emoAdapter = new EmoAdapter();
        recyclerView_emo.setAdapter(emoAdapter);
        EmoUtil emoUtil = new EmoUtil();
        emoNameList = emoUtil.getEmoNameList();
        emoImageIdList = emoUtil.getEmoImageIdList();
        emoAdapter.setEmoData(emoNameList, emoImageIdList);

        abilityDialog = new AbilityDialog(this, true, true);
        afterAssessDialog = new AfterAssessDialog(this);
    }

    @Override
    protected void initHttp() {
        // Only the detail request starts here; the player and the chat room wait for its reply in
        // getLiveDetailData.
        playLivePresenter.requestLiveDetail(lessonId);
    }

    @Override
    protected void initListener() {
        emoAdapter.setEmoItemClick(new EmoAdapter.EmoClick() {
            @Override
            public void clickEmoItem(int position) {
                // The editable keeps the text "[name]" while an ImageSpan over its full length
                // draws the icon. For a name "smile" the text is "[smile]", seven characters, and
                // the span covers 0 to 7.
                String emo = "[" + emoNameList[position] + "]";
                SpannableString ss = new SpannableString(emo);
                Drawable drawable = getResources().getDrawable(emoImageIdList[position]);
                //设置高度
                drawable.setBounds(0, 0, UIUtils.dip2px(20), UIUtils.dip2px(20));
                ImageSpan span = new ImageSpan(drawable);
                //用ImageSpan替换"[表情名]"
                ss.setSpan(span, 0, emo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //在光标所在处插入表情
                Editable editable = editText.getText();//获取EditText的内容
                int index = editText.getSelectionEnd();//获取光标所在位置
                // With the cursor at or past the end the emoji is appended; otherwise it is
                // inserted at the cursor and the text after it shifts right.
                if (index >= editable.length()) {
                    editable.append(ss);
                } else {
                    editable.insert(index, ss);
                }
            }
        });
        abilityDialog.setDialogListener(new AbilityDialog.AbilityDialogListener() {
            @Override
            public void lianXiClick() {
                homeworkType = 2;
                playLivePresenter.requestHomeworkList(homeworkType, lessonId);

            }

            @Override
            public void homeworkClick() {
                homeworkType = 1;
                playLivePresenter.requestHomeworkList(homeworkType, lessonId);

            }

            @Override
            public void questionClick() {
                askQuestionDialog.show();
            }

            @Override
            public void pingJiaClick() {
                // A first argument of 5 fills the same slot as the star count that changeStar
                // passes, so the blank form opens with five stars.
                if (evaluateStatus == 2) {
                    playLivePresenter.requestGetAfterAssess(lessonId);
                } else {
                    playLivePresenter.getNoneAfterAssess(5, 1);
                }
            }

            @Override
            public void jiangYiClick() {
                // pdfUrl is empty until the details arrive or when the lesson has no handout, so
                // the handout screen opens only with a path.
                if (pdfUrl == null || "".equals(pdfUrl)) {
                    UIUtils.showToast("暂无讲义");
                    return;
                }
                JiangYiPlayActivity.navToJiangYiPlayActivity(VideoPlayLiveActivity.this,
                        handoutWebUrl, pdfUrl, courseId, courseName, handOutId, lessonName, lessonId, courseUrl, type);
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
            public void ClickCommit(String content) {
                // On success the presenter calls showSuccessDialog, which clears and closes this
                // dialog.
                playLivePresenter.quiz(lessonId, content);
            }
        });

        noneAfterAssessDialog.setCommitClickListener(new NoneAfterAssessDialog.CommitAssessClickListener() {
            @Override
            public void ClickCommit(String content, int starScore, int[] assessItemArr, int templateId) {
                // On success the presenter calls assessSuccess, which closes the form and marks
                // the lesson as evaluated.
                playLivePresenter.submitAfterAssess(lessonId, 2, content, starScore, assessItemArr, templateId);
            }

            @Override
            public void changeStar(float starNum) {
                // The float rating is cut to an int, so 3.5 stars reloads the form data for 3.
                playLivePresenter.getNoneAfterAssess((int) starNum, 1);
            }
        });
        //点击全屏播放的监听事件，需要在这里面做改变
        videoPlayer.setPullClickListener(new PullClickListener() {
            @Override
            public void onPullClick() {
                changePullWindow();
            }

            @Override
            public void needCacheTime() {

            }
        });
    }

    /**
     * 改变全屏事件
     */
    private void changePullWindow() {
        // Entering fullscreen sets the player height to the display width read before the
        // rotation. In portrait on a display 1080 wide that is 1080, which becomes the screen
        // height after the turn to landscape. Leaving restores a 200dp height and portrait, and
        // both branches flip the flag.
        if (!isHengPing) {
            ivMoreFunction.setVisibility(View.GONE);
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The cast needs the player's parent to be a RelativeLayout; any other parent type
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            layoutParams.height = width;
            videoPlayer.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isHengPing = !isHengPing;
        } else {
            ivMoreFunction.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            layoutParams.height = UIUtils.dip2px(200);
            videoPlayer.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isHengPing = !isHengPing;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on every resume, paired with the pause in onPause.
        if (videoPlayer != null) {
            videoPlayer.playerStart();
        }
    }

    @Override
    protected void destroyResources() {
        if (videoPlayer != null) {
            // Releases the player and detaches the presenter from this view when the activity's
            // resources are torn down.
            videoPlayer.playerDestroy();
        }
        if (playLivePresenter != null) {
            playLivePresenter.detachView();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.playerPause();
        }
    }

    @OnClick({R.id.iv_back_acVideoPlayLive, R.id.iv_send_acVideoPlayLive, R.id.ivEmo_videoPlayLiveActivity, R.id.ivMoreFunction_videoPlayLiveActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_acVideoPlayLive:
                // Uses the same priority as onBackPressed: leave fullscreen, else hide the emoji
                // panel, else quit.
                if(isHengPing){
                    changePullWindow();
                }else {
                    if (recyclerView_emo.getVisibility() == View.VISIBLE) {
                        recyclerView_emo.setVisibility(View.GONE);
                    } else {
                        quiteActivity();
                    }
                }

                break;
            case R.id.iv_send_acVideoPlayLive:
                String trim = UIUtils.getEditTextString(editText);
                // Empty input sends nothing and leaves the field as it is; a sent message clears
                // the field.
                if (!"".equals(trim)) {
                    playLivePresenter.sendMessage(trim, false);
                    editText.setText("");
                }
                break;
            case R.id.ivEmo_videoPlayLiveActivity:
                // The soft keyboard is hidden before the emoji panel toggles, so the two do not
                // both take the bottom of the screen.
                if (UIUtils.isSoftShowing(VideoPlayLiveActivity.this)) {
                    UIUtils.hideSoft(VideoPlayLiveActivity.this);
                }
                int visibility = recyclerView_emo.getVisibility();
                if (visibility == View.VISIBLE) {
                    recyclerView_emo.setVisibility(View.GONE);
                } else {
                    recyclerView_emo.setVisibility(View.VISIBLE);
                    emoFlag = true;
                }

                break;
            case R.id.ivMoreFunction_videoPlayLiveActivity:
                // The dialog's buttons lead to the AbilityDialog listener set in initListener.
                abilityDialog.show();
                break;
            default:
                break;

        }
    }

    @Override
    public void getOtherMessage(MessageBean messageBean) {
        // Each incoming message is appended and the list scrolls to the last index, the item count
        // minus one; after a fifth message it scrolls to position 4.
        LogUtil.i1("好友消息：" + messageBean.getContent());
        if (messageAdapter != null) {
            messageAdapter.addMessage(messageBean);
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the activity closes only through quiteActivity.
        if(isHengPing){
           changePullWindow();
           return;
        }
        if (recyclerView_emo.getVisibility() == View.VISIBLE) {
            recyclerView_emo.setVisibility(View.GONE);
        } else {
            quiteActivity();
        }
    }

    private void quiteActivity() {
        // When the chat room login has succeeded, finish waits for the quitSuccess callback, and
        // the activity stays open until it comes; otherwise it finishes at once.
        if (playLivePresenter.isRoomLoginSuccess()) {
            playLivePresenter.quitRoom(new QuitListener() {
                @Override
                public void quitSuccess() {
                    VideoPlayLiveActivity.this.finish();
                }
            });
        } else {
            this.finish();
        }
    }

    @Override
    public void getMineMessage(MessageBean messageBean) {
        // Own messages get level 100 before being added, except those with level 3, which keep it.
        if (messageBean.getLevel() != 3) {
            messageBean.setLevel(100);
        }
        LogUtil.i1("自己消息：" + messageBean.getContent());
        if (messageAdapter != null) {
            messageAdapter.addMessage(messageBean);
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void getHomeworkList(List<HomeworkBean> allHomeworkList) {
        // Any earlier homework dialog is closed and dropped first, so repeated requests do not
        // stack dialogs.
        if (homeworkDialog != null) {
            homeworkDialog.dismiss();
            homeworkDialog.cancel();
            homeworkDialog = null;
        }
        // A null or empty list shows a toast chosen by homeworkType (1 for homework, otherwise
        // practice) and opens no dialog.
        if (allHomeworkList == null || allHomeworkList.size() <= 0) {
            if (homeworkType == 1) {
                UIUtils.showToast("老师还没有配置作业哦~");
            } else {
                UIUtils.showToast("老师还没有配置练习哦~");
            }

        } else {
            homeworkDialog = new HomeworkDialog(this, allHomeworkList, homeworkType);
            homeworkDialog.show();
        }
    }

    @Override
    public void getLiveDetailData(LiveOrAgoDetailBean liveOrAgoDetailBean) {
        // These fields feed the handout launch and the evaluate action in the function dialog.
        evaluateStatus = liveOrAgoDetailBean.getEvaluateStatus();
        courseName = liveOrAgoDetailBean.getCourseName();
        handOutId = liveOrAgoDetailBean.getHandOutId();
        lessonName = liveOrAgoDetailBean.getLessonName();
        courseUrl = liveOrAgoDetailBean.getCourseUrl();
        courseId = liveOrAgoDetailBean.getCourseId();
        type = liveOrAgoDetailBean.getType();
        int videoType = liveOrAgoDetailBean.getLiveProgressStatus();//0 直播未开始, 1 直播中, 2 直播已结束
        // Status 2 (ended) shows a toast and never prepares the player; status 0 shows a toast but
        // still prepares the stream; any other value just prepares it.
        if (videoType == 2) {
            UIUtils.showToast("直播已结束");
        } else if (videoType == 0) {
            UIUtils.showToast("直播未开始");
            videoPlayer.playerPrepare(liveOrAgoDetailBean.getLiveUrl(), ALYVideoPlayer.VideoType.Online);
        } else {
            videoPlayer.playerPrepare(liveOrAgoDetailBean.getLiveUrl(), ALYVideoPlayer.VideoType.Online);
        }
        //查本地库，讲义有没有下载成功。否则用返回的网络pdf链接
        DownLoadInfo downLoadInfo = DataBaseHelper.getDownLoadInfo(lessonId, 2);
        if (downLoadInfo != null) {
            pdfUrl = downLoadInfo.getSavePath();
        } else {
            String handoutUrl = liveOrAgoDetailBean.getHandoutUrl();
            if (handoutUrl != null && !"".equals(handoutUrl)) {
                pdfUrl = handoutUrl;
                handoutWebUrl = liveOrAgoDetailBean.getHandoutWebUrl();
            }
        }
        // The chat room is joined last, using the user id, signature and course period id from the
        // same details.
        playLivePresenter.getPlayLiveRoomMsg(this, liveOrAgoDetailBean.getUserId(), liveOrAgoDetailBean.getUserSig(), liveOrAgoDetailBean.getCoursePeriodId());
    }

    @Override
    public void getNoneAfterAssess(NoneAfterAssessBean noneAssessBean) {
        // The dialog is shown first and then filled with the returned data.
        noneAfterAssessDialog.show();
        noneAfterAssessDialog.setNoneAssessData(noneAssessBean);
    }

    @Override
    public void showSuccessDialog() {
        UIUtils.showToast("提问成功");
        askQuestionDialog.clearAndClose();
    }

    @Override
    public void assessSuccess() {
        noneAfterAssessDialog.dismiss();
        evaluateStatus = 2;
    }

    @Override
    public void getAfterAssess(AfterAssessBean afterAssessBean) {
        afterAssessDialog.show();
        String publicContent = afterAssessBean.getPublicContent();
        // A null public comment becomes an empty string before it reaches the dialog.
        if (publicContent == null) {
            publicContent = "";
        }
        afterAssessDialog.setData(afterAssessBean.getScore(), publicContent);
    }
}
