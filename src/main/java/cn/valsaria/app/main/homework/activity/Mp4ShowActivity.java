/*
 * Video player screen that prepares a recorded video from the URL in its Intent and switches
 * between a 200dp-high portrait view and a landscape view. isHengPing records which view is
 * active. The player's pull button and the back key both go through changePullWindow, which
 * changes the player height, the requested orientation and the flag together. Tapping the parent
 * closes the screen, onPause pauses playback and destroyResources releases the player.
 */
package cn.valsaria.app.main.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.inter.PullClickListener;
import cn.valsaria.app.utils.UIUtils;
import cn.valsaria.app.view.video.ALYVideoPlayer;

/**
 * MP4 播放页
 */

public class Mp4ShowActivity extends BaseActivity {
    @BindView(R.id.aLYVideoPlayer_mp4ShowActivity)
    ALYVideoPlayer videoPlayer;
    @BindView(R.id.relativeParent_mp4ShowActivity)
    RelativeLayout relativeParent;

    private String mp4Url;
    /**
     * True while in landscape; every change goes through changePullWindow, so the flag matches the
     * orientation last requested.
     */
    private boolean isHengPing = false;

    public static void navigate(Context context, String mp4Url) {
        Intent intent = new Intent(context, Mp4ShowActivity.class);
        intent.putExtra("mp4Url", mp4Url);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.layout_mp4_show;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mp4Url = getIntent().getStringExtra("mp4Url");
    }

    @Override
    protected void initViewAndData() {
        videoPlayer.playerPrepare(mp4Url, ALYVideoPlayer.VideoType.Record);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the screen.
        if (isHengPing)
            changePullWindow();
        else
            finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initListener() {
        relativeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoPlayer.setPullClickListener(new PullClickListener() {

            @Override
            public void needCacheTime() {

            }

            @Override
            public void onPullClick() {
                changePullWindow();
            }
        });
    }

    private void changePullWindow() {
        if (isHengPing) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            // Restores the fixed portrait height before portrait is requested.
            layoutParams.height = UIUtils.dip2px(200);
            videoPlayer.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The flag flips only after the layout and orientation have changed, so the next call
            // takes the other branch.
            isHengPing = !isHengPing;
        } else {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The width is read before landscape is requested, so in portrait it is the screen's
            // short side (for example 1080px), which becomes the player's height.
            int width = wm.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            layoutParams.height = width;
            videoPlayer.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isHengPing = !isHengPing;
        }
    }

    @Override
    protected void destroyResources() {
        // Checks for a null player field, as onPause does.
        if (videoPlayer != null)
            videoPlayer.playerDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null)
            videoPlayer.playerPause();
    }
}
