/*
 * Hosts ALYVideoPlayer full screen and starts playback in a mode chosen from Intent extras.
 * onCreate sets the translucent status bar before inflating the layout, flags the player as
 * running in this activity and then prepares it. onPause pauses the same player and onDestroy
 * releases it.
 */
package cn.valsaria.app.main.videoplay;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.valsaria.app.R;
import cn.valsaria.app.view.video.ALYVideoPlayer;

public class VideoPullActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the lifecycle methods null-check it before use.
     */
    private ALYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_video_pull);

        videoPlayer = (ALYVideoPlayer) findViewById(R.id.videoplaer_videoPullActivity);
        videoPlayer.setIsPullActivity();
        // recordOrOnline picks the mode: 1 is recorded and 2 is live; anything else, including a
        // missing extra read as 0, is the trial mode.
        Intent intent = this.getIntent();
        //播放类型
        int recordOrOnline = intent.getIntExtra("recordOrOnline", 0);
        //地址
        String playUrl = intent.getStringExtra("playUrl");
        //ID
        String vId = intent.getStringExtra("vId");
        //授权码
        String authInfo = intent.getStringExtra("authInfo");
        if (recordOrOnline == 1) {//录播
            ALYVideoPlayer.VideoType videoType = ALYVideoPlayer.VideoType.Record;
            // Recorded video plays from playUrl when it is non-empty; otherwise it is prepared
            // from vId and authInfo, either of which is null if its extra was absent.
            if (playUrl != null && !"".equals(playUrl)) {//录播地址
                videoPlayer.playerPrepare(playUrl, videoType);
            } else {//录播ID
                videoPlayer.playerPrepare(vId, authInfo, videoType);
            }
        }else if (recordOrOnline == 2) {//直播
            // Live and trial modes always use playUrl, even when it is null.
            videoPlayer.playerPrepare(playUrl, ALYVideoPlayer.VideoType.Online);
        } else {//试听
            videoPlayer.playerPrepare(playUrl, ALYVideoPlayer.VideoType.TryListen);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer!=null){
            videoPlayer.playerPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.playerDestroy();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 是否透明状态栏
     * @param on 是否开启透明状态栏
     */
    protected void setTranslucentStatus(boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older versions change nothing. on
        // ORs the bit in, off ANDs with its complement, and writing the attributes back applies
        // the change.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }
}
