/*
 * Queues ad resource downloads and hands them, one task per refill, to a one-slot blocking queue
 * that a single worker thread drains. Callers add work with enqueueSmall or enqueueVideo.
 * fillWorkQueue runs on each enqueue, each finished image request, each finished video task and
 * each switch to network type code 1. It prefers the small queue and takes from the video queue
 * only while wifiConnected is set. The worker sends video tasks to an AsyncTask on the shared
 * thread pool and other tasks to a file request whose listeners report back. startWorker must run
 * before anything is dispatched, and clearAll stops the worker.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;

/**
 * Downloads ad resources one at a time.
 * 		Small files and videos wait in two unbounded queues; the task being worked on sits in a
 * 		work queue of capacity 1. Small files go first, videos only while on Wi-Fi.
 */
@NBSInstrumented
public class AdResourceDownloadManager {

    /**
     * Guards startWorker so only one worker thread is created; clearAll resets it so a later
     * startWorker can create a new one.
     */
    private boolean workerStarted = false;
    /**
     * Gate for the video queue; the constructor sets it to false, so videos wait until
     * onNetworkChanged sees network type code 1.
     */
    private boolean wifiConnected = true;
    /**
     * Capacity 1 means at most one task waits for the worker; fillWorkQueue adds to it only when
     * it is empty.
     */
    private BlockingQueue<DownloadTask> workQueue = new LinkedBlockingQueue<AdResourceDownloadManager.DownloadTask>(1);
    private Queue<DownloadTask> smallQueue = new LinkedList<AdResourceDownloadManager.DownloadTask>();
    private Queue<DownloadTask> videoQueue = new LinkedList<AdResourceDownloadManager.DownloadTask>();
    /**
     * The running video task, if any; set by startVideoDownload and cleared on completion or by
     * cancelVideoTask.
     */
    private VideoDownloadTask videoTask;
    private DownloadWorkerThread workerThread;

    /**
     * Holder idiom: the instance is created on the first call, and class initialization makes that
     * creation happen once across threads.
     */
    public static AdResourceDownloadManager getInstance(){
        return DownloadManagerHolder.instance;
    }

    static class DownloadManagerHolder {
        public static AdResourceDownloadManager instance = new AdResourceDownloadManager();
    }

    private AdResourceDownloadManager(){
        workerStarted = false;
        wifiConnected = false;
    }

    /**
     * An empty url or localPath drops the request without calling the callback. Synchronized with
     * enqueueVideo and fillWorkQueue so the two queues and the slot are not changed concurrently.
     */
    public synchronized void enqueueSmall(String url, String localPath, DownloadCallback callback) {
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(localPath)) {
            smallQueue.offer(new DownloadTask(url, localPath, callback, DownloadTask.TYPE_SMALL));
            fillWorkQueue();
        }

    }

    public synchronized void enqueueVideo(String url, String localPath, DownloadCallback callback) {
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(localPath)) {
            videoQueue.offer(new DownloadTask(url, localPath, callback, DownloadTask.TYPE_VIDEO));
            fillWorkQueue();
        }
    }

    /**
     * Builds a file request whose listeners call the callback and then fillWorkQueue, so the next
     * task is pulled once this image ends.
     */
    private void startImageDownload(DownloadTask task) {
        final String url = task.url;
        final String localPath = task.localPath;
        final DownloadCallback callback = task.callback;
        new FileDownloadRequest(url, new ImageResponseListener(this, url, localPath, callback),
                new ImageErrorListener(this, url, callback), localPath);
    }

    private void startVideoDownload(DownloadTask task) {
        final String url = task.url;
        final String localPath = task.localPath;
        // Stored so that cancelVideoTask can stop it on a network change, in startWorker or in
        // clearAll.
        videoTask = new VideoDownloadTask(task);
        // Above GINGERBREAD_MR1 the task runs on the shared pool executor, and older versions use
        // plain execute; a rejected execution is only logged.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                NBSAsyncTaskInstrumentation.executeOnExecutor(videoTask, ThreadPoolManager.getInstance().getExecutor(), url, localPath);
                // The toast depends on isUnderWifi, which checks build flags, not the network.
                if (isUnderWifi())
                    showWifiToast(R.string.ad_debug_reource_download_start_wifi_work);
            } catch (RejectedExecutionException e) {
                LogHelper.logVerbose("AdvertisementLog", "** AsyncTask Reject Execution occur.");
            }
        } else {
            NBSAsyncTaskInstrumentation.execute(videoTask, url, localPath);
            if (isUnderWifi())
                showWifiToast(R.string.ad_debug_reource_download_start_wifi_work);
            LogHelper.logVerbose("AdvertisementLog", "url = " + url);
        }
    }

    /**
     * Refills only when the slot is empty, and the first usable small task wins. The video queue
     * is tried only if no small task was placed and wifiConnected is set. Example: with one small
     * and one video task queued on Wi-Fi, the small task goes in and the video waits for the next
     * refill.
     */
    final synchronized void fillWorkQueue() {
        LogHelper.logError("AdvertisementLog", "trigger put work");

        if (workQueue.size() < 1) {
            LogHelper.logError("AdvertisementLog", "try to find a small work");
            boolean findSmallWork = moveToWorkQueue(smallQueue);

            if(!findSmallWork && wifiConnected) {
                    LogHelper.logError("AdvertisementLog", "Under Wifi, try to find a video work");
                    moveToWorkQueue(videoQueue);
            }

        }

    }

    /**
     * Polls until one task is placed. A task whose file already exists gets onSuccess at once and
     * is dropped. A task with no parent folder, or whose folders cannot be created, is dropped
     * with no callback. Returns true only when a task was put, and false when the queue runs out.
     */
    private boolean moveToWorkQueue(Queue<DownloadTask> queue) {
        boolean found = false;

        while (queue.size() > 0) {
            DownloadTask task = queue.poll();
            if(task == null)
                continue;

            File file = new File(task.localPath);
            if (file.exists()) {
                LogHelper.logError("AdvertisementLog", "AdResourceDownloadManager - file already on disk "	+ task.url);
                task.callback.onSuccess(task.url, task.localPath);
                continue;
            }

            File folder = file.getParentFile();
            if (folder == null){
                continue;
            }
            boolean success = true;
            if (!folder.exists() && !folder.mkdirs()) {
                success = false;
            }
            if (!success) {
                LogHelper.logInfo("AdvertisementLog", "Cannot create folders:" + folder);
                continue;
            }

            try{
                // put could block on a full slot, but every caller holds the lock and has just
                // seen the slot empty, and only the worker removes from it.
                workQueue.put(task);
                LogHelper.logError("AdvertisementLog", "AdResourceDownloadManager - add waiting task to work task " + task.url);
                found = true;
            } catch (InterruptedException e) {
                LogHelper.logError("AdvertisementLog", "AdResourceDownloadManager - addToWorkTask meet exception " + e.getMessage());
                continue;
            }

            // Stop after one task so that the slot holds a single item.
            break;
        }

        return found;
    }

    /**
     * Any code other than 1 clears the video gate and cancels a running video; code 1 sets the
     * gate and refills so waiting videos can start.
     */
    public void onNetworkChanged() {
        LogHelper.logError("AdvertisementLog", "Change Network Condition!");
        if(1 != NetworkUtil.getNetworkTypeCode()) {
            wifiConnected = false;
            cancelVideoTask();
        } else {
            wifiConnected = true;
            fillWorkQueue();
        }
    }

    /**
     * Cancels any running video first, then starts the worker thread only if none is marked as
     * started.
     */
    public void startWorker() {
        cancelVideoTask();

        if (!workerStarted) {
            workerStarted = true;
            workerThread = new DownloadWorkerThread();
            workerThread.start();
        }
    }

   /**
    * Drops queued small tasks and the waiting slot, cancels the running video and interrupts the
    * worker so that its loop ends.
    */
   public void clearAll() {
       smallQueue.clear();
       workQueue.clear();
       cancelVideoTask();
       if (workerStarted) {
           workerThread.interrupt();
           workerStarted = false;
       }
   }

    /**
     * cancel(true) asks the running work to be interrupted; videoTask is cleared here only when
     * the task was not already cancelled.
     */
    private void cancelVideoTask() {
        if (videoTask != null && !videoTask.isCancelled()) {
            LogHelper.logError("AdvertisementLog", "Shut down existing wifi work");
            videoTask.cancel(true);
            videoTask = null;
        }
    }

    /**
     * True only for an internal build or when the test UI is enabled; the network state is not
     * consulted.
     */
    public boolean isUnderWifi(){
        if (CommonBusinessModule.getInstance().isInternalBuild() || CommonBusinessModule.getInstance().isTestUiEnabled())
            return true;
        else
            return false;
    }

    /**
     * Looks up the text through the advertisement manager's context and shows it only when
     * isUnderWifi is true; a failing toast is logged, not thrown.
     */
    public void showWifiToast(int resId){
        Context context = AdvertisementManager.getInstance().getContext();
        String content = context.getString(resId);
        if(isUnderWifi()){
            try {
                ContextToastUtil.show(context, content);
            } catch (Exception e) {
                LogHelper.logInfo("AdvertisementLog", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * onSuccess receives the url and the local path the file is stored at; onFailure receives only
     * the url.
     */
    public interface DownloadCallback {

        void onSuccess(String url, String localPath);

        void onFailure(String url);

    }

    class DownloadWorkerThread extends Thread {

        @Override
        public void run() {
            // take blocks until fillWorkQueue puts a task; an interrupt ends the loop either at
            // this check or through the exception below.
            while (!isInterrupted()) {
                try {
                    DownloadTask work = workQueue.take();

                    // Work coudn't be null
                    if (work != null) {
                        // Any type other than TYPE_VIDEO takes the image path.
                        if (work.type == DownloadTask.TYPE_VIDEO) {
                            startVideoDownload(work);
                        } else {
                            startImageDownload(work);
                        }
                    }

                } catch (InterruptedException e) {
                    // Interrupted by clearAll(): stop the worker
                    break;
                }

            }
        }

    }

    /**
     * Immutable description of one download; type selects the worker path.
     */
    static class DownloadTask {

        static final int TYPE_SMALL = 0;
        static final int TYPE_VIDEO = 1;

        final String url;
        final String localPath;
        final int type;
        final DownloadCallback callback;

        DownloadTask(String url, String localPath, DownloadCallback callback, int type) {
            this.url=url;
            this.localPath = localPath;
            this.callback = callback;
            this.type = type;
        }
    }

    /**
     * The task is held through a weak reference. A strong reference keeps it alive until
     * completion, which calls its callback, clears videoTask and refills the queue.
     */
    class VideoDownloadTask extends BaseAsyncTask {

        WeakReference<DownloadTask> workRef;
        private final DownloadTask heldTask;

        @Override
        protected void onPostExecute(Object o) {
            String result = (String)o;
            onVideoDownloaded(result);
        }

        public VideoDownloadTask(DownloadTask task) {
            workRef = new WeakReference<DownloadTask>(task);
            heldTask = task;
        }

        /**
         * Success needs a non-empty result path that exists on disk; anything else, including a
         * null result, reports failure. A cancelled task skips the callbacks. Like a finished one,
         * it still clears videoTask and refills the queue so the next task can start.
         */
        protected void onVideoDownloaded(String result_path) {
            if(!isCancelled()) {

                DownloadTask work = workRef.get();

                if (null != work) {

                    boolean success = false;

                    if(!TextUtils.isEmpty(result_path) && new File(result_path).exists()) {
                        LogHelper.logError("AdvertisementLog","VideoDownloadTask - Download video successfully");
                        success = true;
                    }

                    if(success) {
                        work.callback.onSuccess(work.url, work.localPath);
                        if(isUnderWifi())
                            showWifiToast(R.string.ad_debug_reource_download_wifi_work_success);
                    } else {
                        LogHelper.logInfo("AdvertisementLog", "VideoDownloadTask - Download video error");
                        work.callback.onFailure(work.url);
                        if(isUnderWifi())
                            showWifiToast(R.string.ad_debug_reource_download_wifi_work_fail);
                    }
                }

            }

            videoTask = null;
            fillWorkQueue();
        }

    }
}
