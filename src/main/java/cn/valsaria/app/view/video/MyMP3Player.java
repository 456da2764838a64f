/*
 * Custom layout that plays one audio URL with a MediaPlayer and shows play/pause icons, a seek bar
 * in whole seconds and the total length. mp3Prepare must run before the play icon is tapped: it
 * creates the player, loads the source asynchronously and reveals the play icon only once
 * preparation finishes. While audio plays, a main-looper Handler polls the position every second
 * to move the seek bar and resets the icons at the end. Pausing and mp3Destroy cancel that
 * polling, and mp3Destroy also releases the player, so the next mp3Prepare creates a new one.
 */
package cn.valsaria.app.view.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.valsaria.app.R;
import cn.valsaria.app.base.MyApplication;

import java.io.IOException;

public class MyMP3Player extends RelativeLayout {
    private SeekBar seekBar;
    private MediaPlayer mediaPlayer;
    private ImageView ivPlay,ivPause;
    private TextView tvTime;

    public MyMP3Player(Context context) {
        this(context,null);
    }

    public MyMP3Player(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyMP3Player(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with the application context and a null parent, then added as a child of this
        // layout.
        View view = LayoutInflater.from(MyApplication.getmContext()).inflate(R.layout.view_mp3_player, null);
        ivPlay = (ImageView) view.findViewById(R.id.ivPlay_mp3Player);
        ivPause = (ImageView) view.findViewById(R.id.ivPause_mp3Player);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar_mp3Player);
        tvTime= (TextView) view.findViewById(R.id.time_mp3Player);
        addView(view);

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.start();
                ivPause.setVisibility(VISIBLE);
                ivPlay.setVisibility(GONE);
                // Starts the once-a-second polling; the handler queues itself again until the
                // track ends.
                handler.sendEmptyMessageDelayed(0,1000);
            }
        });
        ivPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.pause();
                ivPause.setVisibility(GONE);
                ivPlay.setVisibility(VISIBLE);
                // Clearing all queued messages stops the polling, so the seek bar holds at the
                // paused position.
                handler.removeCallbacksAndMessages(null);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer!=null){
                    // Progress is in seconds and is scaled to milliseconds: progress 75 seeks to
                    // 75000 ms.
                    mediaPlayer.seekTo(seekBar.getProgress()*1000);
                }
            }
        });
    }

    public void mp3Prepare(String mp3Url){
        if (mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
        }
        // Both icons stay hidden until onPrepared, so play cannot be tapped on an unprepared
        // player.
        ivPlay.setVisibility(INVISIBLE);
        ivPause.setVisibility(GONE);
        try {
            mediaPlayer.setDataSource(mp3Url);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IO error the method returns with both icons still hidden.
            return;
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivPlay.setVisibility(VISIBLE);
                // Seek bar max and the label use whole seconds: a 185000 ms track gives max 185
                // and the label 3'5''.
                seekBar.setMax(mediaPlayer.getDuration() / 1000);
                setTime(mediaPlayer.getDuration() / 1000);
            }
        });
    }

    public void mp3Pause(){
        if (mediaPlayer!=null){
            mediaPlayer.pause();
            ivPause.setVisibility(GONE);
            ivPlay.setVisibility(VISIBLE);
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void mp3Destroy(){
        if (mediaPlayer!=null){
            ivPlay.setVisibility(INVISIBLE);
            ivPause.setVisibility(GONE);
            seekBar.setProgress(0);
            mediaPlayer.stop();
            mediaPlayer.release();
            // The player is nulled after release, so pause and seeking do nothing until mp3Prepare
            // builds a new one.
            mediaPlayer=null;
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Positions are compared in whole seconds: with a 185400 ms duration, any position
            // from 185000 ms counts as finished, which resets the icons and stops polling;
            // otherwise the next poll is queued one second later.
            int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
            seekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000);
            Log.i("haha","currentPosition:"+currentPosition+",duration:"+mediaPlayer.getDuration());
            if (currentPosition==mediaPlayer.getDuration()/1000){
                ivPlay.setVisibility(VISIBLE);
                ivPause.setVisibility(GONE);
                seekBar.setProgress(0);
            }else{
                handler.sendEmptyMessageDelayed(0,1000);
            }
        }
    };

    /**
     * Formats seconds as minutes'seconds'' with no zero padding: 65 becomes 1'5''.
     */
    private void setTime(int time){
        int minu=time/60;
        int seco=time%60;
       tvTime.setText(minu+"\'"+seco+"\'\'");
    }
}
