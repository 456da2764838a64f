// Plain stand-in for the Aliyun VOD download service (a protected media download service not
// rebuilt here). It fetches nothing: prepareDownloadMedia offers each video in LD, SD and HD, and a
// started download moves its progress with the main-thread clock (a quarter every 500 ms), then
// leaves a file of the offered size at its save path. All callbacks come later on the main thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Medias sit in one list and move through Wait, Start and then Complete or Error on the
 * main-thread handler. startDownloadMedia marks a media Wait. startWaiting then begins waiters in
 * list order while fewer than maxNums are Start. Each begun media keeps a repeating tick in the
 * ticks map until it reaches 100 and frees a slot, and stop and remove cancel that tick.
 */
public class AliyunDownloadManager {
    private static final String[] QUALITIES = {"LD", "SD", "HD"};
    private static final long[] SIZES = {5L << 20, 10L << 20, 20L << 20};
    private static final long DURATION = 120;
    private static final long STEP_DELAY = 500;
    private static final int STEP = 25;
    private static AliyunDownloadManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliyunDownloadConfig config = new AliyunDownloadConfig();
    private AliyunDownloadInfoListener infoListener;
    private final List<AliyunDownloadInfoListener> addedListeners = new ArrayList<>();
    private AliyunRefreshStsCallback refreshStsCallback;
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private final Map<AliyunDownloadMediaInfo, Runnable> ticks = new HashMap<>();

    private AliyunDownloadManager(Context context) {
        this.context = context;
    }

    /** One manager per application context (a new Robolectric test gets a new one). */
    public static synchronized AliyunDownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A call with another application context replaces the instance and drops its pending
        // callbacks, which loses its medias and listeners.
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.handler.removeCallbacksAndMessages(null);
            }
            instance = new AliyunDownloadManager(app);
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        infoListener = listener;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (listener != null && !addedListeners.contains(listener)) {
            addedListeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        addedListeners.remove(listener);
    }

    /** Kept for the real service's expired credentials; the stand-in's never expire. */
    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        refreshStsCallback = callback;
    }

    public void prepareDownloadMedia(AliyunVidSts vidSts) {
        if (vidSts == null || TextUtils.isEmpty(vidSts.getVid())) {
            AliyunDownloadMediaInfo failed = new AliyunDownloadMediaInfo(vidSts == null ? null : vidSts.getVid(),
                    vidSts == null ? null : vidSts.getQuality(), vidSts == null ? null : vidSts.getTitle(), 0, 0, null);
            failed.status = AliyunDownloadMediaInfo.Status.Error;
            notifyError(failed, 4001, "vid is empty");
            return;
        }
        final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        for (int i = 0; i < QUALITIES.length; i++) {
            String path = new File(downloadDir(), vidSts.getVid() + "_" + QUALITIES[i] + ".mp4").getAbsolutePath();
            infos.add(new AliyunDownloadMediaInfo(vidSts.getVid(), QUALITIES[i], vidSts.getTitle(), SIZES[i], DURATION, path));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners()) {
                    listener.onPrepared(new ArrayList<>(infos));
                }
            }
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info != null && !medias.contains(info)) {
            medias.add(info);
        }
    }

    /** The media waits (onWait), then starts (onStart) as soon as fewer than maxNums run. */
    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info == null || info.status == AliyunDownloadMediaInfo.Status.Start
                || info.status == AliyunDownloadMediaInfo.Status.Wait || info.status == AliyunDownloadMediaInfo.Status.Complete) {
            return;
        }
        addDownloadMedia(info);
        info.status = AliyunDownloadMediaInfo.Status.Wait;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners()) {
                    listener.onWait(info);
                }
            }
        });
        startWaiting();
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info == null || (info.status != AliyunDownloadMediaInfo.Status.Start && info.status != AliyunDownloadMediaInfo.Status.Wait)) {
            return;
        }
        cancelTick(info);
        info.status = AliyunDownloadMediaInfo.Status.Stop;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners()) {
                    listener.onStop(info);
                }
            }
        });
        startWaiting();
    }

    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AliyunDownloadMediaInfo info : new ArrayList<>(infos)) {
            stopDownloadMedia(info);
        }
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        cancelTick(info);
        medias.remove(info);
        if (info.status != AliyunDownloadMediaInfo.Status.Complete) {
            info.status = AliyunDownloadMediaInfo.Status.Stop;
        }
        startWaiting();
    }

    /** A copy of every media added, finished ones included. */
    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        return new ArrayList<>(medias);
    }

    /** A copy of the added medias that have not finished. */
    public List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        List<AliyunDownloadMediaInfo> unfinished = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.status != AliyunDownloadMediaInfo.Status.Complete) {
                unfinished.add(info);
            }
        }
        return unfinished;
    }

    private List<AliyunDownloadInfoListener> listeners() {
        List<AliyunDownloadInfoListener> all = new ArrayList<>();
        if (infoListener != null) {
            all.add(infoListener);
        }
        for (AliyunDownloadInfoListener listener : addedListeners) {
            if (!all.contains(listener)) {
                all.add(listener);
            }
        }
        return all;
    }

    private File downloadDir() {
        if (config != null && !TextUtils.isEmpty(config.downloadDir)) {
            return new File(config.downloadDir);
        }
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "aliyun_download");
    }

    private void startWaiting() {
        int running = 0;
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.status == AliyunDownloadMediaInfo.Status.Start) {
                running++;
            }
        }
        // A maxNums of zero or less counts as 1. With the default 3 and two medias already Start,
        // only the first waiting media in list order begins.
        int max = config == null || config.maxNums <= 0 ? 1 : config.maxNums;
        for (AliyunDownloadMediaInfo info : medias) {
            if (running >= max) {
                return;
            }
            if (info.status == AliyunDownloadMediaInfo.Status.Wait) {
                begin(info);
                running++;
            }
        }
    }

    private void begin(final AliyunDownloadMediaInfo info) {
        info.status = AliyunDownloadMediaInfo.Status.Start;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners()) {
                    listener.onStart(info);
                }
            }
        });
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (info.status != AliyunDownloadMediaInfo.Status.Start) {
                    return;
                }
                info.progress = Math.min(100, info.progress + STEP);
                for (AliyunDownloadInfoListener listener : listeners()) {
                    listener.onProgress(info, info.progress);
                }
                if (info.progress < 100) {
                    handler.postDelayed(this, STEP_DELAY);
                    return;
                }
                ticks.remove(info);
                finish(info);
                startWaiting();
            }
        };
        ticks.put(info, tick);
        handler.postDelayed(tick, STEP_DELAY);
    }

    private void finish(AliyunDownloadMediaInfo info) {
        try {
            File file = new File(info.getSavePath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                // This only sizes the file to getSize, so an LD download leaves 5 MiB with no
                // video data, which the real service would fetch.
                out.setLength(info.getSize());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Completion and this error reach listeners inside the tick itself, not in a
            // separately posted runnable.
            info.status = AliyunDownloadMediaInfo.Status.Error;
            for (AliyunDownloadInfoListener listener : listeners()) {
                listener.onError(info, 4002, String.valueOf(e.getMessage()), "");
            }
            return;
        }
        info.status = AliyunDownloadMediaInfo.Status.Complete;
        for (AliyunDownloadInfoListener listener : listeners()) {
            listener.onCompletion(info);
        }
    }

    private void cancelTick(AliyunDownloadMediaInfo info) {
        Runnable tick = ticks.remove(info);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    private void notifyError(final AliyunDownloadMediaInfo info, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners()) {
                    listener.onError(info, code, msg, "");
                }
            }
        });
    }
}
