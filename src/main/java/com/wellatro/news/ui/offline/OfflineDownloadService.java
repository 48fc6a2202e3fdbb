package com.wellatro.news.ui.offline;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadProgress;
import unnamed.DownloadProgressMap;
import unnamed.NewsItem3;
import unnamed.OfflineDownloader;
import unnamed.PendingDoneListener;
import unnamed.WaitCounterCallback;

/**
 * Downloads the chosen channels' articles for offline reading in the background. Bound clients
 * get the service through LocalBinder and follow the download through one Callback; started with
 * EXTRA_CHANNELS, it downloads those channels unless a download is already running.
 */
public class OfflineDownloadService extends Service {
    public static final String EXTRA_CHANNELS = "channels";
    /** Articles fetched per channel. */
    static final int ITEMS_PER_CHANNEL = 30;

    public interface Callback {
        void onOperationProgress(String itemId, String channelId, int progress);

        void onError(int errorId, String errorMsg);

        void onCompleted();

        boolean needTotalProgress();
    }

    public interface DownloadCallback extends Callback {
    }

    public interface ProgressCallback extends Callback {
    }

    public class LocalBinder extends Binder {
        public OfflineDownloadService getService() {
            return OfflineDownloadService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Callback callback;
    private volatile DownloadTask task;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String[] channels = intent == null ? null : intent.getStringArrayExtra(EXTRA_CHANNELS);
        if (channels != null && channels.length > 0 && !isRunning()) {
            task = new DownloadTask(this, String.valueOf(startId), channels);
            task.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DownloadTask running = task;
        if (running != null) {
            running.cancel();
        }
        super.onDestroy();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        DownloadTask running = task;
        return running != null && running.isAlive() && !running.cancelled;
    }

    /** Sends the running download's progress again, with the total when withTotal is set. */
    public void reportLastProgress(boolean withTotal) {
        DownloadTask running = task;
        if (running != null && running.progressMap != null) {
            running.report(running.progressMap, withTotal);
        }
    }

    /** One download of a set of channels: lists each channel, then fetches its articles. */
    public static class DownloadTask extends Thread {
        final OfflineDownloadService service;
        public final String taskId;
        final String[] channels;
        public volatile boolean cancelled;
        public volatile DownloadProgressMap progressMap;
        private final Object lock = new Object();
        private int doneCount;

        DownloadTask(OfflineDownloadService service, String taskId, String[] channels) {
            this.service = service;
            this.taskId = taskId;
            this.channels = channels;
        }

        public static Object getLock(DownloadTask task) {
            return task.lock;
        }

        public static int getDoneCount(DownloadTask task) {
            return task.doneCount;
        }

        public static void setDoneCount(DownloadTask task, int count) {
            task.doneCount = count;
        }

        public static void incrementDoneCount(DownloadTask task) {
            task.doneCount++;
        }

        public static void reportProgress(DownloadTask task, DownloadProgressMap map) {
            task.report(map, false);
        }

        void cancel() {
            cancelled = true;
            interrupt();
        }

        @Override
        public void run() {
            LinkedHashMap<String, ArrayList<String>> byTask = new LinkedHashMap<>();
            ArrayList<String> channelIds = new ArrayList<>();
            for (String channel : channels) {
                channelIds.add(channel);
            }
            byTask.put(taskId, channelIds);
            progressMap = DownloadProgressMap.create(byTask, true);

            Map<String, List<NewsItem3>> items = new LinkedHashMap<>();
            Map<String, List<String>> pending = new HashMap<>();
            Map<String, List<String>> failed = new HashMap<>();
            int total = 0;
            for (String channel : channels) {
                if (cancelled) {
                    break;
                }
                List<NewsItem3> news = OfflineDownloader.fetchChannel(channel, ITEMS_PER_CHANNEL);
                List<String> ids = new ArrayList<>();
                for (NewsItem3 item : news) {
                    if (item != null && item.docId != null && !ids.contains(item.docId)) {
                        ids.add(item.docId);
                    }
                }
                items.put(channel, news);
                pending.put(channel, ids);
                failed.put(channel, new ArrayList<String>());
                progressMap.markPrepared(taskId, channel);
                progressMap.setTotalProgress(taskId, channel, ids.size());
                total += ids.size();
            }
            report(progressMap, false);

            OfflineDownloader downloader = new OfflineDownloader();
            PendingDoneListener doneListener = new PendingDoneListener(this, pending, taskId, failed);
            for (Map.Entry<String, List<NewsItem3>> entry : items.entrySet()) {
                List<String> seen = new ArrayList<>();
                for (NewsItem3 item : entry.getValue()) {
                    if (!cancelled && item != null && item.docId != null && !seen.contains(item.docId)) {
                        seen.add(item.docId);
                        downloader.download(entry.getKey(), item, doneListener);
                    }
                }
                progressMap.markCompleted(taskId, entry.getKey());
            }
            if (!cancelled) {
                downloader.waitFor(total, new WaitCounterCallback(this));
            }
            downloader.shutdown();
            report(progressMap, true);
            final boolean wasCancelled = cancelled;
            int failures = 0;
            for (List<String> ids : failed.values()) {
                failures += ids.size();
            }
            final int failedCount = failures;
            service.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Callback target = service.callback;
                    if (target == null) {
                        return;
                    }
                    if (wasCancelled) {
                        target.onError(-1, "cancelled");
                    } else if (failedCount > 0) {
                        target.onError(failedCount, failedCount + " articles failed");
                    } else {
                        target.onCompleted();
                    }
                }
            });
        }

        /** Tells the callback each channel's progress, then the average when it is wanted. */
        void report(DownloadProgressMap map, boolean withTotal) {
            final Callback target = service.callback;
            HashMap<String, DownloadProgress> channelsProgress = map.progressMap.get(taskId);
            if (target == null || channelsProgress == null) {
                return;
            }
            final Map<String, Integer> values = new LinkedHashMap<>();
            int sum = 0;
            for (String channel : channels) {
                DownloadProgress progress = channelsProgress.get(channel);
                int value = progress == null ? 0 : progress.getProgress();
                values.put(channel, value);
                sum += value;
            }
            final int average = channels.length == 0 ? 0 : sum / channels.length;
            final boolean sendTotal = withTotal || target.needTotalProgress();
            service.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, Integer> value : values.entrySet()) {
                        target.onOperationProgress(taskId, value.getKey(), value.getValue());
                    }
                    if (sendTotal) {
                        target.onOperationProgress(taskId, null, average);
                    }
                }
            });
        }
    }
}
