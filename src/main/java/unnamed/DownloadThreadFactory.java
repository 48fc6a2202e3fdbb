/*
 * Thread factory for DownloadExecutor that names each thread download_task# followed by a counter
 * starting at 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DownloadThreadFactory implements ThreadFactory {
    final DownloadExecutor manager;
    private final AtomicInteger threadCount;

    DownloadThreadFactory(DownloadExecutor manager) {
        this.manager = manager;
        this.threadCount = new AtomicInteger();
    }


    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so concurrent calls never share a number: download_task#0,
        // #1, #2.
        return new Thread(r, "download_task#" + threadCount.getAndIncrement());
    }
}
