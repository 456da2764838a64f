// Plain stand-in for the Aliyun VOD player (a video player not rebuilt here). It decodes and draws
// nothing: a prepared video lasts two minutes, and its position runs with the main-thread clock
// (SystemClock.uptimeMillis) while started, so completion comes only at the end. A play-auth
// source offers LD, SD and HD and starts in the quality asked for; a local file or URL offers OD.
// Every listener is called later on the main thread, never inside the call.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps one play state and a generation number that prepare, stop and release increase. Every
 * posted callback except onStopped compares the generation it captured, so one queued for an older
 * source or a stopped play is dropped. While started, the position is the saved position plus the
 * time since startedAt, and one posted completion runnable fires when the remaining time has
 * passed.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private static final long DURATION = 120000;
    private static final int IDLE = 0;
    private static final int PREPARED = 1;
    private static final int STARTED = 2;
    private static final int PAUSED = 3;
    private static final int STOPPED = 4;
    private static final int COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnRePlayListener onRePlayListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnLoadingListener onLoadingListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;
    private OnChangeQualityListener onChangeQualityListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;

    private int state = IDLE;
    /** Counts prepares and stops, so a callback posted for an older source is dropped. */
    private int generation;
    private AliyunMediaInfo mediaInfo;
    private List<String> qualities = new ArrayList<>();
    private String currentQuality = "LD";
    private long position;
    private long startedAt;
    private boolean firstFrameShown;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            position = DURATION;
            state = COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    /** Kept for the real player's replay; the stand-in never replays by itself. */
    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Kept for the real player's loading; nothing is loaded here. */
    public void setOnLoadingListener(OnLoadingListener listener) {
        onLoadingListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    /** Kept for the real player's buffering; nothing is buffered here. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    /**
     * Ignores the holder, so no frame ever reaches the surface, whereas the real player renders
     * decoded video onto it.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void prepareAsync(AliyunPlayAuth playAuth) {
        if (playAuth == null || TextUtils.isEmpty(playAuth.vid) || TextUtils.isEmpty(playAuth.playAuth)) {
            prepareFailed("vid or play auth missing");
            return;
        }
        List<String> offered = Arrays.asList("LD", "SD", "HD");
        prepare(offered, offered.contains(playAuth.quality) ? playAuth.quality : "LD");
    }

    public void prepareAsync(AliyunLocalSource localSource) {
        if (localSource == null || TextUtils.isEmpty(localSource.source)
                || (localSource.source.startsWith("/") && !new File(localSource.source).exists())) {
            prepareFailed("source missing");
            return;
        }
        prepare(Arrays.asList("OD"), "OD");
    }

    private void prepare(List<String> offered, String quality) {
        handler.removeCallbacks(completion);
        final int prepareGeneration = ++generation;
        state = IDLE;
        mediaInfo = null;
        position = 0;
        firstFrameShown = false;
        qualities = new ArrayList<>(offered);
        currentQuality = quality;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepareGeneration != generation) {
                    return;
                }
                state = PREPARED;
                mediaInfo = new AliyunMediaInfo(qualities);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    private void prepareFailed(final String msg) {
        handler.removeCallbacks(completion);
        final int prepareGeneration = ++generation;
        state = IDLE;
        mediaInfo = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepareGeneration == generation && onErrorListener != null) {
                    onErrorListener.onError(4003, 0, msg);
                }
            }
        });
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getDuration() {
        return state == IDLE ? 0 : DURATION;
    }

    public long getCurrentPosition() {
        if (state == STARTED) {
            return Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    public void start() {
        if (state != PREPARED && state != PAUSED) {
            return;
        }
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        // Completion is scheduled for the remaining time, so after a pause at 30000 ms, start
        // waits 90000 ms.
        handler.postDelayed(completion, DURATION - position);
        if (!firstFrameShown) {
            firstFrameShown = true;
            final int startGeneration = generation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (startGeneration == generation && onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state != STARTED) {
            return;
        }
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        if (state == IDLE || state == STOPPED) {
            return;
        }
        handler.removeCallbacks(completion);
        generation++;
        state = STOPPED;
        position = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onStoppedListener != null) {
                    onStoppedListener.onStopped();
                }
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        generation++;
        state = IDLE;
        mediaInfo = null;
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public void seekTo(int ms) {
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) {
            return;
        }
        // Seeks are clamped to 0..120000 and applied at once. A completed video goes to PAUSED, so
        // start can play from the new point.
        position = Math.max(0, Math.min(DURATION, ms));
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, DURATION - position);
        } else if (state == COMPLETED) {
            state = PAUSED;
        }
        final int seekGeneration = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekGeneration == generation && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public void changeQuality(final String quality) {
        // A change succeeds only for a name in the offered list while the player is prepared or
        // later, and a switch changes nothing but the reported quality name.
        final boolean offered = qualities.contains(quality) && state != IDLE && state != STOPPED;
        if (offered) {
            currentQuality = quality;
        }
        final int changeGeneration = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (changeGeneration != generation || onChangeQualityListener == null) {
                    return;
                }
                if (offered) {
                    onChangeQualityListener.onChangeQualitySuccess(quality);
                } else {
                    onChangeQualityListener.onChangeQualityFail(4004, "quality not offered: " + quality);
                }
            }
        });
    }
}
