package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Per-key download front end over FileDownloadManager. At most maxConcurrent distinct URLs download
 * at once, further requests wait in a bounded list, and repeated requests for a URL already
 * downloading share that one download.
 */
public class DownloadQueueManager {

    private static final String TAG = DownloadQueueManager.class.getSimpleName();

    /**
     * Instances are cached per key behind soft references, so the GC may clear an entry under
     * memory pressure even while its count is positive; getInstance then builds a fresh instance
     * for that key.
     */
    private static volatile HashMap<String, SoftReference<DownloadQueueManager>> instanceCache = null;

    private int refCount = 0;
    private ObjectPool<DownloadTask> taskPool;
    private FileDownloadManager downloader;

    private HashMap<String, TaskListenerGroup> runningTasks;
    private final int maxConcurrent;

    private LinkedList<DownloadTask> waitingTasks;
    private int waitingCount;
    private final int maxWaiting;

    public static DownloadQueueManager getInstance(String key, int maxConcurrent, int maxWaiting) {
        // Double-checked creation: the volatile field lets threads that skip the lock see the
        // published map. The downloader is initialised once, together with the cache.
        if (instanceCache == null) {
            synchronized (DownloadQueueManager.class) {
                if (instanceCache == null) {
                    instanceCache = new HashMap<>();

                    // have to make sure downloader is init
                    FileDownloadManager.getInstance().init(AppContextHolder.getContext());
                }
            }
        }

        // A live cached instance is reused and its count raised; otherwise a new instance replaces
        // a missing or cleared reference under the same key.
        synchronized (DownloadQueueManager.class) {
            if (instanceCache.containsKey(key)) {
                SoftReference<DownloadQueueManager> reference = instanceCache.get(key);
                if (reference.get() != null) {
                    return reference.get().updateRefCount(true);
                }
            }

            DownloadQueueManager instance = new DownloadQueueManager(maxConcurrent, maxWaiting)
                    .updateRefCount(true);
            instanceCache.put(key, new SoftReference<>(instance));
            return instance;
        }
    }

    /**
     * Drops one reference. The key is removed once the count reaches 0 or the instance has already
     * been collected; unknown keys are ignored.
     */
    public static void release(String key) {
        if (instanceCache != null && instanceCache.containsKey(key)) {
            synchronized (DownloadQueueManager.class) {
                DownloadQueueManager instance = instanceCache.get(key).get();
                if (instance != null) {
                    instance.updateRefCount(false);
                    if (instance.getRefCount() <= 0) {
                        instanceCache.remove(key);
                    }
                } else {
                    instanceCache.remove(key);
                }
            }
        }
    }

    private DownloadQueueManager(int maxConcurrent, int maxWaiting) {
        // A non-positive maxConcurrent falls back to 3. A negative maxWaiting falls back to 10,
        // while 0 disables waiting, because addWaiting then refuses every task.
        this.maxConcurrent = (maxConcurrent > 0) ? maxConcurrent : 3;
        this.runningTasks = new HashMap<>(this.maxConcurrent);
        this.waitingTasks = new LinkedList<>();
        this.waitingCount = 0;
        this.maxWaiting = (maxWaiting >= 0) ? maxWaiting : 10;
        this.taskPool = new DownloadTaskPool(this);
        this.downloader = FileDownloadManager.getInstance();
    }

    public void addTask(String url, String savePath, UrlDownloadListener listener) {
        // An existing file at savePath counts as done: the listener gets onFinish and nothing
        // downloads. With a null listener the check is skipped and the download runs. Exceptions
        // from the File check are reported through onError.
        log("addTask; Url = " + url + "; Path = " + savePath);
        try {
            File file = new File(savePath);
            if (file.exists() && listener != null) {
                listener.onFinish(url, file);
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "addTask: " + url, e);
            if (listener != null) {
                listener.onError(url, e.getMessage());
            }
            return;
        }
        DownloadTask task = taskPool.acquire();
        task.url = url;
        task.path = savePath;
        // The listener is held weakly, so the caller must keep it reachable or its callbacks
        // silently stop.
        task.listener = new WeakReference<>(listener);
        tryExecute(task);
    }

    /**
     * Starts the task if a slot is free; otherwise it goes to the head of the waiting list.
     */
    private synchronized void tryExecute(DownloadTask task) {
        if (task != null) {
            log("tryExecute; " + task);
        }
        if (!executeTask(task)) {
            addWaiting(task);
        }
    }

    private synchronized boolean executeTask(DownloadTask task) {
        // Returns false for a null task or when every slot is busy with other URLs; callers then
        // queue the task.
        if (!allNotNull(task) || (runningTasks.size() >= maxConcurrent
                && !runningTasks.containsKey(task.url))) {
            log("executeTask; Fail");
            return false;
        }

        log("executeTask; " + task);
        // execute task
        for (String url : runningTasks.keySet()) {
            if (TextUtils.equals(url, task.url)) {
                TaskListenerGroup listener = runningTasks.get(url);
                listener.addTask(task);
                return true;
            }
        }

        // For a new URL, its group becomes the downloader's listener. runningTasks is keyed by
        // URL, so its size counts distinct downloads.
        TaskListenerGroup listener = new TaskListenerGroup(task);
        runningTasks.put(task.url, listener);

        FileDownloadManager.Builder builder = new FileDownloadManager.Builder();
        // The path is split at the last '/': "/a/b.jpg" gives directory "/a/" and file name
        // "b.jpg".
        builder.setSavePath(getDirectory(task.path));
        builder.setUrl(task.url);
        builder.setFileName(getFileName(task.path));
        builder.setListener(listener);
        builder.build().start();
        log("executeTask; Success");
        return true;
    }

    /**
     * Acts only while the URL is still running. In a group of several tasks, only the first call
     * cancels the download and returns its task to the pool.
     */
    private synchronized void removeTask(DownloadTask task) {
        if (allNotNull(task, runningTasks) && runningTasks.keySet().contains(task.url)) {
            log("removeTask; " + task);
            runningTasks.remove(task.url);
            downloader.cancel(task.url);
            downloader.removeTask(task.url);
            taskPool.release(task);
        }
    }

    /**
     * Cancelling goes through the group's onCancel, so every listener on that URL is told and each
     * task's file is deleted.
     */
    public synchronized void cancelTask(String url) {
        if (url == null) {
            return;
        }
        if (runningTasks.keySet().contains(url)) {
            runningTasks.get(url).onCancel(url);
        }
    }

    /**
     * Returns false when the file is missing or cannot be deleted.
     */
    private synchronized boolean deleteFile(DownloadTask task) {
        if (!allNotNull(task)) {
            return false;
        }

        File file = new File(task.path);
        return file.exists() && file.delete();
    }

    /**
     * New tasks go to the head, so the newest request starts first. Past maxWaiting the oldest
     * task, at the tail, is dropped without notifying its listener. A task equal to one already
     * waiting (same url and path) is moved to the head and not counted twice.
     */
    private synchronized boolean addWaiting(DownloadTask task) {
        if (!allNotNull(waitingTasks, task) || waitingCount < 0 || maxWaiting <= 0) {
            return false;
        }

        log("addWaiting; " + task);

        // If the task has been added into the waiting list, just move it to the first
        for (DownloadTask aWaitingTask : waitingTasks) {
            if (aWaitingTask.equals(task)) {
                waitingTasks.remove(aWaitingTask);
                waitingTasks.add(0, aWaitingTask);
                return true;
            }
        }

        waitingTasks.add(0, task);
        waitingCount++;

        if (waitingCount > maxWaiting) {
            waitingTasks.remove(waitingCount - 1);
            waitingCount--;
        }

        return true;
    }

    /**
     * Takes from the head, which holds the most recently added task.
     */
    private synchronized DownloadTask pollWaitingTask() {
        DownloadTask task = null;
        if (allNotNull(waitingTasks) && waitingCount > 0) {
            log("getWaiting");
            task = waitingTasks.remove(0);
            waitingCount--;
        }
        return task;
    }

    /**
     * Called after a download ends to fill the freed slot. A task that still cannot start goes
     * back to the head.
     */
    private synchronized void executeWaitingTask() {
        log("executeWaitingTask");
        if (waitingCount > 0) {
            DownloadTask task = pollWaitingTask();
            if (allNotNull(task) && !executeTask(task)) {
                addWaiting(task);
            }
        }
    }

    /**
     * The count is floored at 0, so extra release calls cannot push it negative.
     */
    private synchronized DownloadQueueManager updateRefCount(boolean increase) {
        refCount = refCount + (increase ? 1 : -1);
        if (refCount < 0) {
            refCount = 0;
        }
        return this;
    }

    /**
     * Returns null when the path ends in '/', e.g. "/a/". A path with no '/' is returned whole.
     */
    private String getFileName(String savePath) {
        String fileName = null;
        int index = savePath.lastIndexOf("/");
        if (index < savePath.length() - 1) {
            fileName = savePath.substring(index + 1);
        }
        return fileName;
    }

    /**
     * Keeps the trailing '/'. A path with no '/' gives "".
     */
    private String getDirectory(String savePath) {
        String directory = null;
        int index = savePath.lastIndexOf("/");
        if (index < savePath.length()) {
            directory = savePath.substring(0, index + 1);
        }
        return directory;
    }

    private int getRefCount() {
        return refCount;
    }

    private void log(String message) {
        if (FileDownloadManager.getInstance().isDebuggable()) {
            LogHelper.logError(TAG, message);
        }
    }

    /**
     * False for a null array or any null element; called with no arguments it returns true.
     */
    private boolean allNotNull(Object... objects) {
        if (objects == null) {
            return false;
        }

        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pooled request record. Equality compares url and path only, not the listener.
     */
    class DownloadTask {
        String url = null;
        String path = null;
        WeakReference<UrlDownloadListener> listener = null;

        @Override
        public boolean equals(Object o) {
            boolean equal = false;
            if (o instanceof DownloadTask) {
                DownloadTask task = (DownloadTask) o;
                equal = TextUtils.equals(url, task.url) && TextUtils.equals(path, task.path);
            }
            return equal;
        }

        @Override
        public String toString() {
            return "url = " + url + "; path = " + path;
        }
    }

    /**
     * Fans the callbacks of one download out to every task that asked for its URL. The download's
     * end returns its tasks to the pool and empties the group, so that a later call (the cancel
     * that removeTask asks for after an error or a pause comes after it) reaches no task that the
     * pool has handed on.
     */
    class TaskListenerGroup implements UrlDownloadListener {

        private LinkedList<DownloadTask> tasks;

        TaskListenerGroup(DownloadTask task) {
            tasks = new LinkedList<>();
            tasks.add(task);
        }

        @Override
        public void onStart(String url, long fileTotal, long fileLength, float progress) {
            for (DownloadTask task : tasks) {
                if (getListener(task) != null) {
                    getListener(task).onStart(url, fileTotal, fileLength, progress);
                }
            }
        }

        @Override
        public void onProgress(String url, long fileTotal, long fileLength, float progress) {
            for (DownloadTask task : tasks) {
                if (getListener(task) != null) {
                    getListener(task).onProgress(url, fileTotal, fileLength, progress);
                }
            }
        }

        @Override
        public void onPause(String url) {
            // For each task: delete its file, free the slot, try a waiting task, then notify. Only
            // the first removeTask frees the slot.
            for (DownloadTask task : tasks) {
                deleteFile(task);
                removeTask(task);
                executeWaitingTask();

                if (getListener(task) != null) {
                    getListener(task).onPause(url);
                }
            }
            tasks.clear();
        }

        @Override
        public void onCancel(String url) {
            for (DownloadTask task : tasks) {
                deleteFile(task);
                removeTask(task);
                executeWaitingTask();

                if (getListener(task) != null) {
                    getListener(task).onCancel(url);
                }
            }
            tasks.clear();
        }

        @Override
        public void onFinish(String url, File file) {
            // Same sequence as onPause, except the downloaded file is kept.
            for (DownloadTask task : tasks) {
                removeTask(task);
                executeWaitingTask();

                if (getListener(task) != null) {
                    getListener(task).onFinish(url, file);
                }
            }
            tasks.clear();
        }

        @Override
        public void onError(String url, String error) {
            for (DownloadTask task : tasks) {
                deleteFile(task);
                removeTask(task);
                executeWaitingTask();

                if (getListener(task) != null) {
                    getListener(task).onError(url, error);
                }
            }
            tasks.clear();
        }

        /**
         * Only tasks whose URL matches the first task's are added; others are ignored.
         */
        public void addTask(DownloadTask task) {
            if (tasks == null) {
                tasks = new LinkedList<>();
            }

            if (!allNotNull(task)) {
                return;
            }

            if (tasks.isEmpty()) {
                tasks.add(task);
            } else {
                if (TextUtils.equals(task.url, tasks.get(0).url)) {
                    tasks.add(task);
                }
            }
        }

        /**
         * Null when no listener was set or it has been collected.
         */
        private UrlDownloadListener getListener(DownloadTask task) {
            return (task != null && task.listener != null) ? task.listener.get() : null;
        }
    }
}
