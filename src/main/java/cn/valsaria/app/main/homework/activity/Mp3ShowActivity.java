/*
 * Full-screen MP3 player that takes an audio URL from its Intent and hands it to MyMP3Player to
 * prepare. Tapping the parent layout closes the screen. onPause pauses playback, destroyResources
 * releases the player, and finish turns off the exit animation.
 */
package cn.valsaria.app.main.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.view.video.MyMP3Player;

/**
 * MP3 播放页
 */

public class Mp3ShowActivity extends BaseActivity {
    @BindView(R.id.mp3Player_mp3ShowActivity)
    MyMP3Player myMP3Player;
    @BindView(R.id.relativeParent_mp3ShowActivity)
    RelativeLayout relativeParent;

    private String mp3Url;

    public static void navigate(Context context, String mp3Url) {
        Intent intent = new Intent(context, Mp3ShowActivity.class);
        intent.putExtra("mp3Url", mp3Url);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.layout_mp3_show;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // initViewAndData uses mp3Url, so it depends on this having run first; a missing extra
        // leaves it null.
        mp3Url = getIntent().getStringExtra("mp3Url");
    }

    @Override
    protected void initViewAndData() {
        myMP3Player.mp3Prepare(mp3Url);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {
        relativeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void destroyResources() {
        myMP3Player.mp3Destroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing in every onPause stops the audio whenever the screen is covered or the app goes
        // to the background.
        myMP3Player.mp3Pause();
    }
}
