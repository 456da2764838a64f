/*
 * Plays one audio stream at a time through a single MediaPlayer owned by a bound service. onCreate
 * makes the player and the binder, onBind hands the binder to clients, and clients drive playback
 * through its methods: startMp3 resets the player and prepares the new source asynchronously,
 * after which the prepared callback starts playback. Status flows back through one shared
 * Mp3Listener set by the client, which receives prepareBegin, prepareSuccess, play, pause,
 * playOver and playError. Binder calls other than mp3Destroy must not be made once the player is
 * released, since the player is then null.
 */
package cn.valsaria.app.main.videoplay.mp3.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class Mp3Service extends Service {

    private MediaPlayer mediaPlayer;
    private Mp3Binder mp3Binder;
    private String playPath;

    public Mp3Service() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        mediaPlayer = new MediaPlayer();
        mp3Binder = new Mp3Binder();
    }

    @Override
    public void onDestroy() {
        mp3Binder.mp3Destroy();
        super.onDestroy();
    }

    public class Mp3Binder extends Binder {

        public void startMp3(String mp3Url, int defaultDuring) {
            playMp3(mp3Url, defaultDuring);
        }

        public void setMp3Listener(Mp3Listener mp3Listener) {
            Mp3Service.this.mp3Listener = mp3Listener;
        }

        /**
         * Calls the listener without a null check, as do mp3Play and mp3Pause, so setMp3Listener
         * must be called before any of them.
         */
        public void mp3PlayOrPause() {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mp3Listener.pause();
            } else {
                mediaPlayer.start();
                mp3Listener.play();
            }
        }

        public void mp3Play() {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                mp3Listener.play();
            }
        }

        public void mp3Pause() {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mp3Listener.pause();
            }
        }

        /**
         * 移动播放
         *
         * @param moveTime 目标位置 秒
         */
        public void mp3MoveTo(int moveTime) {
            // Converts seconds to the milliseconds seekTo expects: mp3MoveTo(90) seeks to 90000
            // ms.
            mediaPlayer.seekTo(moveTime * 1000);
        }

        public void mp3Destroy() {

            // The null check makes a repeat call a no-op, so a client may call this before
            // onDestroy calls it again.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * 获取本地播放时间
         *
         * @return 播放时间 秒
         */
        public int getLocalPlayPosition() {
            // Integer division truncates toward zero: 65400 ms reports as 65 s.
            return mediaPlayer.getCurrentPosition() / 1000;
        }

        /**
         * 获取总时间
         *
         * @return 播放时间 秒
         */
        public int getAllDuration() {
            return mediaPlayer.getDuration() / 1000;
        }

    }

    private void playMp3(String path, final int defaultDuring) {

        playPath = path;

        try {

            if (mp3Listener != null) {
                mp3Listener.prepareBegin();
            }

            // reset returns the player to its idle state so that setDataSource is accepted even
            // when a previous track was loaded or playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);//设置音频文件播放的地址。
            mediaPlayer.prepareAsync();
            //设置监听，当准备完了后，直接播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // Playback starts here whether or not a listener is set, and defaultDuring is
                    // passed through untouched; the service itself never seeks to it.
                    mediaPlayer.start();

                    if (mp3Listener != null) {
                        mp3Listener.prepareSuccess(defaultDuring);
                    }

                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    if (mp3Listener != null) {
                        mp3Listener.playOver();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                    if (mp3Listener != null) {
                        mp3Listener.playError();
                    }

                    // Returning false tells MediaPlayer the error was not handled, so it then also
                    // calls the completion listener and the client receives playOver after
                    // playError.
                    return false;
                }
            });

        } catch (Exception e) {
            // Exceptions thrown during setup are printed. The listener has already received
            // prepareBegin and is told of the failure through playError.
            e.printStackTrace();
            if (mp3Listener != null) {
                mp3Listener.playError();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mp3Binder;
    }

    /**
     * Shared by the binder and all player callbacks; it stays null until setMp3Listener, and only
     * playMp3 and its callbacks guard against that.
     */
    private Mp3Listener mp3Listener;

    public interface Mp3Listener {

        void prepareBegin();

        void prepareSuccess(int defaultDuring);

        void play();

        void pause();

        void playOver();

        void playError();
    }
}
