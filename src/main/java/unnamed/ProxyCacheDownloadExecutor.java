package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ProxyCacheDownloadExecutor {


    static class SingletonHolder {
        private static final ProxyCacheDownloadExecutor INSTANCE = new ProxyCacheDownloadExecutor();
    }


    private ThreadPoolExecutor executor;

    /**
     * With an unbounded queue, ThreadPoolExecutor never creates threads beyond corePoolSize. At
     * most two downloads run at once and the rest wait in the queue.
     */
    private int processorCount = Runtime.getRuntime().availableProcessors();

    private int corePoolSize = 2;

    private int maxPoolSize = 5;

    private long keepAliveSeconds = 10;

    private ThreadFactory threadFactory;

    private ProxyCacheDownloadExecutor() {
        threadFactory = new ProxyCacheThreadFactory(this);
    }

    public static ProxyCacheDownloadExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            //这里不设置拒绝策略
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        }
        return executor;
    }


}
