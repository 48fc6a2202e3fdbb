package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the articles of one channel for offline reading on a small pool of threads: each
 * article's content, and its images when offline images are on. Every finished article is told
 * to an ItemDoneListener; waitFor polls a WaitListener until all have been told.
 */
public class OfflineDownloader {
    public interface WaitListener {
        /** Returns how many articles are done so far. */
        int onWait();
    }

    public interface ItemDoneListener {
        void onItemDone(String item, String channel, boolean success);
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /** The channel's articles, newest first; empty when the list cannot be fetched. */
    public static List<NewsItem3> fetchChannel(String channelId, int count) {
        ChannelNewsTask task = new ChannelNewsTask();
        if (task.fetchChannelNews(0, count, channelId) && task.getNews() != null) {
            return task.getNews();
        }
        return Collections.emptyList();
    }

    public void download(final String channel, final NewsItem3 item, final ItemDoneListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only news articles have content to keep; another item (a video, a joke) has
                // nothing to fetch and counts as done.
                boolean news = "news".equals(item.ctype);
                boolean success = !news || !NewsPrefetcher.fetchNewsContent(Collections.singletonList(item)).isEmpty();
                if (news && success && HipuApplication.getInstance().mbOfflineWithImage) {
                    success = NewsPrefetcher.cacheNewsImages(item.docId);
                }
                listener.onItemDone(item.docId, channel, success);
            }
        });
    }

    /** Blocks until the listener reports total done articles, or the thread is interrupted. */
    public void waitFor(int total, WaitListener listener) {
        while (listener.onWait() < total) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
