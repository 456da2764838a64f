// Small working replacement for the FileDownloader library: downloads files over HTTP on
// background threads into a folder of the app, resumes paused files with a Range request, and
// tells every registered listener each status change on the main thread.
package org.wlf.filedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class FileDownloader {
    /**
     * Two downloads run at once, and that is fixed here, while the library reads its number of
     * parallel tasks from the configuration given to its init.
     */
    private static final int MAX_RUNNING = 2;
    private static final long NOTIFY_INTERVAL = 500;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ThreadFactory daemonThreads = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FileDownloader");
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(MAX_RUNNING, daemonThreads);
    private static final ExecutorService deleteExecutor = Executors.newSingleThreadExecutor(daemonThreads);
    /**
     * Tasks live only in this map, so they are gone when the process ends; the library keeps its
     * download records in a database and loads them again at start.
     */
    private static final Map<String, Task> tasks = new LinkedHashMap<>();
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    private static Context context;
    private static File downloadDir;

    private static class Task {
        final DownloadFileInfo info;
        volatile boolean stopRequested;
        volatile boolean deleted;
        Future<?> future;

        Task(DownloadFileInfo info) {
            this.info = info;
        }
    }

    /**
     * Called once from the Application; files go to FileDownloader/ in the app's external files
     * folder (or its internal one). A new application context (a new process, or a new
     * Robolectric test) stops the tasks and forgets the listeners kept for the old one.
     */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) {
            return;
        }
        for (Task task : tasks.values()) {
            task.stopRequested = true;
            task.deleted = true;
        }
        tasks.clear();
        listeners.clear();
        context = app;
        File base = app.getExternalFilesDir(null);
        // The folder is fixed here, while the library takes its download folder from its
        // configuration.
        downloadDir = new File(base != null ? base : app.getFilesDir(), "FileDownloader");
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    public static synchronized DownloadFileInfo getDownloadFile(String url) {
        Task task = tasks.get(url);
        return task == null ? null : task.info;
    }

    public static void start(List<String> urls) {
        for (String url : urls) {
            start(url);
        }
    }

    /** Starts or resumes the download of url; a running or finished task is left as it is. */
    public static synchronized void start(String url) {
        if (downloadDir == null) {
            throw new IllegalStateException("FileDownloader.init(Context) has not been called");
        }
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            notice(Notice.FAILED, url, null, 0, 0, new FileDownloadStatusFailReason(url, "url illegal",
                    FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, null));
            return;
        }
        Task task = tasks.get(url);
        if (task == null) {
            task = new Task(new DownloadFileInfo(url, newFilePath(url)));
            tasks.put(url, task);
        } else {
            int status = task.info.status;
            if (status == DownloadFileInfo.STATUS_WAITING || status == DownloadFileInfo.STATUS_PREPARING
                    || status == DownloadFileInfo.STATUS_PREPARED || status == DownloadFileInfo.STATUS_DOWNLOADING
                    || (status == DownloadFileInfo.STATUS_COMPLETED && new File(task.info.getFilePath()).exists())) {
                return;
            }
        }
        task.stopRequested = false;
        task.deleted = false;
        task.info.status = DownloadFileInfo.STATUS_WAITING;
        notice(Notice.WAITING, url, task.info, 0, 0, null);
        task.future = downloadExecutor.submit(new Worker(task));
    }

    public static synchronized void pause(String url) {
        Task task = tasks.get(url);
        if (task != null) {
            task.stopRequested = true;
        }
    }

    public static synchronized void pauseAll() {
        for (Task task : tasks.values()) {
            task.stopRequested = true;
        }
    }

    public static void delete(final String url, final boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final Task task;
        synchronized (FileDownloader.class) {
            task = tasks.get(url);
        }
        deleteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (task == null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDeleteDownloadFileFailed(null, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason("no task for " + url));
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeleteDownloadFilePrepared(task.info);
                    }
                });
                final boolean ok = deleteTask(task, deleteDownloadedFile);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            forget(task);
                            listener.onDeleteDownloadFileSuccess(task.info);
                        } else {
                            listener.onDeleteDownloadFileFailed(task.info, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason("file not deleted: " + task.info.getFilePath()));
                        }
                    }
                });
            }
        });
    }

    public static void delete(List<String> urls, final boolean deleteDownloadedFile, final OnDeleteDownloadFilesListener listener) {
        final List<Task> found = new ArrayList<>();
        synchronized (FileDownloader.class) {
            for (String url : urls) {
                Task task = tasks.get(url);
                if (task != null && !found.contains(task)) {
                    found.add(task);
                }
            }
        }
        deleteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<DownloadFileInfo> needDelete = new ArrayList<>();
                for (Task task : found) {
                    needDelete.add(task.info);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeleteDownloadFilesPrepared(new ArrayList<>(needDelete));
                    }
                });
                List<DownloadFileInfo> deleted = new ArrayList<>();
                List<DownloadFileInfo> skip = new ArrayList<>();
                for (final Task task : found) {
                    final boolean ok = deleteTask(task, deleteDownloadedFile);
                    if (ok) {
                        deleted.add(task.info);
                    } else {
                        skip.add(task.info);
                    }
                    final List<DownloadFileInfo> deletedNow = new ArrayList<>(deleted);
                    final List<DownloadFileInfo> skipNow = new ArrayList<>(skip);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) {
                                forget(task);
                            }
                            listener.onDeletingDownloadFiles(new ArrayList<>(needDelete), deletedNow, skipNow, task.info);
                        }
                    });
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeleteDownloadFilesCompleted(new ArrayList<>(needDelete), deleted);
                    }
                });
            }
        });
    }

    /**
     * Runs on the delete thread: stops the task without telling listeners and deletes its file.
     * The task is forgotten on the main thread just before its listener is told.
     */
    private static boolean deleteTask(Task task, boolean deleteDownloadedFile) {
        task.deleted = true;
        task.stopRequested = true;
        Future<?> future = task.future;
        if (future != null) {
            try {
                future.get();
            } catch (Exception ignored) {
            }
        }
        File file = new File(task.info.getFilePath());
        return !deleteDownloadedFile || !file.exists() || file.delete();
    }

    private static synchronized void forget(Task task) {
        if (tasks.get(task.info.getUrl()) == task) {
            tasks.remove(task.info.getUrl());
        }
    }

    private static String newFilePath(String url) {
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        name = name.substring(name.lastIndexOf('/') + 1);
        try {
            name = java.net.URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (name.length() == 0) {
            name = "file";
        }
        String path = new File(downloadDir, name).getAbsolutePath();
        int n = 1;
        while (pathTaken(path)) {
            path = new File(downloadDir, n++ + "_" + name).getAbsolutePath();
        }
        return path;
    }

    private static boolean pathTaken(String path) {
        for (Task task : tasks.values()) {
            if (task.info.getFilePath().equals(path)) {
                return true;
            }
        }
        return new File(path).exists();
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static void notice(int kind, String url, DownloadFileInfo info, float speed, long remaining, FileDownloadStatusFailReason reason) {
        post(new Notice(kind, url, info, speed, remaining, reason));
    }

    private static class Notice implements Runnable {
        static final int WAITING = 1;
        static final int PREPARING = 2;
        static final int PREPARED = 3;
        static final int DOWNLOADING = 4;
        static final int COMPLETED = 5;
        static final int PAUSED = 6;
        static final int FAILED = 7;
        final int kind;
        final String url;
        final DownloadFileInfo info;
        final float speed;
        final long remaining;
        final FileDownloadStatusFailReason reason;

        Notice(int kind, String url, DownloadFileInfo info, float speed, long remaining, FileDownloadStatusFailReason reason) {
            this.kind = kind;
            this.url = url;
            this.info = info;
            this.speed = speed;
            this.remaining = remaining;
            this.reason = reason;
        }

        @Override
        public void run() {
            for (OnFileDownloadStatusListener listener : listeners) {
                switch (kind) {
                    case WAITING:
                        listener.onFileDownloadStatusWaiting(info);
                        break;
                    case PREPARING:
                        listener.onFileDownloadStatusPreparing(info);
                        break;
                    case PREPARED:
                        listener.onFileDownloadStatusPrepared(info);
                        break;
                    case DOWNLOADING:
                        listener.onFileDownloadStatusDownloading(info, speed, remaining);
                        break;
                    case COMPLETED:
                        listener.onFileDownloadStatusCompleted(info);
                        break;
                    case PAUSED:
                        listener.onFileDownloadStatusPaused(info);
                        break;
                    default:
                        listener.onFileDownloadStatusFailed(url, info, reason);
                        break;
                }
            }
        }
    }

    private static class Worker implements Runnable {
        private final Task task;

        Worker(Task task) {
            this.task = task;
        }

        private boolean stopped() {
            if (!task.stopRequested) {
                return false;
            }
            if (!task.deleted) {
                task.info.status = DownloadFileInfo.STATUS_PAUSED;
                notice(Notice.PAUSED, task.info.getUrl(), task.info, 0, 0, null);
            }
            return true;
        }

        @Override
        public void run() {
            DownloadFileInfo info = task.info;
            String url = info.getUrl();
            if (stopped()) {
                return;
            }
            info.status = DownloadFileInfo.STATUS_PREPARING;
            notice(Notice.PREPARING, url, info, 0, 0, null);
            HttpURLConnection connection = null;
            try {
                File file = new File(info.getFilePath());
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long offset = file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                if (code == 416 && offset > 0 && offset == info.fileSize) {
                    info.downloadedSize = offset;
                    info.status = DownloadFileInfo.STATUS_COMPLETED;
                    notice(Notice.COMPLETED, url, info, 0, 0, null);
                    return;
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new FailException(FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, "HTTP " + code);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    offset = 0;
                }
                long length = connection.getContentLength();
                info.fileSize = length >= 0 ? offset + length : -1;
                info.downloadedSize = offset;
                info.status = DownloadFileInfo.STATUS_PREPARED;
                notice(Notice.PREPARED, url, info, 0, 0, null);
                if (stopped()) {
                    return;
                }
                info.status = DownloadFileInfo.STATUS_DOWNLOADING;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[8192];
                    long lastNotify = System.currentTimeMillis();
                    long lastSize = info.downloadedSize;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        info.downloadedSize += n;
                        if (stopped()) {
                            return;
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastNotify >= NOTIFY_INTERVAL) {
                            float speed = (info.downloadedSize - lastSize) / 1024f / ((now - lastNotify) / 1000f);
                            long remaining = info.fileSize > 0 && speed > 0 ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                            notice(Notice.DOWNLOADING, url, info, speed, remaining, null);
                            lastNotify = now;
                            lastSize = info.downloadedSize;
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (info.fileSize < 0) {
                    info.fileSize = info.downloadedSize;
                }
                info.status = DownloadFileInfo.STATUS_COMPLETED;
                notice(Notice.COMPLETED, url, info, 0, 0, null);
            } catch (FailException e) {
                fail(e.type, e.getMessage(), null);
            } catch (MalformedURLException e) {
                fail(FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, e.getMessage(), e);
            } catch (SocketTimeoutException e) {
                fail(FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT, e.getMessage(), e);
            } catch (IOException e) {
                String message = String.valueOf(e.getMessage());
                fail(message.contains("ENOSPC") || message.contains("No space")
                        ? FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL
                        : FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, e.getMessage(), e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void fail(String type, String message, Throwable cause) {
            if (task.deleted) {
                return;
            }
            task.info.status = DownloadFileInfo.STATUS_ERROR;
            notice(Notice.FAILED, task.info.getUrl(), task.info, 0, 0,
                    new FileDownloadStatusFailReason(task.info.getUrl(), message, type, cause));
        }
    }

    private static class FailException extends Exception {
        final String type;

        FailException(String type, String message) {
            super(message);
            this.type = type;
        }
    }
}
