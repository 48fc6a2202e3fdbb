/*
 * Lazily builds one shared ThreadPoolExecutor for download tasks. The object is reached through a
 * holder-class singleton, and DownloadThreadFactory names its threads.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载线程池，使用的 {@link ThreadPoolExecutor}
 */
public class DownloadExecutor {
    private int cpuCount;
    private int corePoolSize;
    private int maximumPoolSize;
    private long keepAliveTime;

    private ThreadFactory threadFactory;
    private ThreadPoolExecutor executor;

    public static DownloadExecutor getInstance() {
        return ExecutorHolder.INSTANCE;
    }


    private DownloadExecutor() {
        this.cpuCount = Runtime.getRuntime().availableProcessors();
        this.corePoolSize = 2;
        this.maximumPoolSize = 5;
        this.keepAliveTime = 10L;
        this.threadFactory = new DownloadThreadFactory(this);
    }


    public ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The LinkedBlockingDeque is unbounded, so ThreadPoolExecutor queues tasks instead of
            // adding threads past corePoolSize. At most 2 threads run, and maximumPoolSize 5 and
            // the 10 second keep-alive only concern threads beyond the core.
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                    TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        }

        return executor;
    }

    // Holder类
    static class ExecutorHolder {
        /**
         * The JVM initializes ExecutorHolder on the first getInstance call, which creates INSTANCE
         * once without explicit locking.
         */
        private static final DownloadExecutor INSTANCE = new DownloadExecutor();
    }
}
