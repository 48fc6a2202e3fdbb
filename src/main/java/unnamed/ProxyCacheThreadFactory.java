package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ProxyCacheThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber;

    ProxyCacheThreadFactory(ProxyCacheDownloadExecutor ProxyCacheDownloadExecutor) {
        threadNumber = new AtomicInteger();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Names threads download_task#0, download_task#1 and so on, counting from zero across the
        // factory's lifetime.
        return new Thread(runnable, "download_task#" +  threadNumber.getAndIncrement());
    }
}
