package unnamed;

import com.wellatro.news.image.YdGifTextureView;

import java.util.ArrayDeque;

/**
 * The gifs waiting to download: one loads at a time, and the next starts when it finishes or
 * fails (GifTextureDownloadListener calls loadNext either way).
 */
public final class GifLoadQueue {
    private static final ArrayDeque<YdGifTextureView> waiting = new ArrayDeque<>();
    private static boolean loading;

    private GifLoadQueue() {
    }

    public static synchronized void add(YdGifTextureView view) {
        waiting.remove(view);
        waiting.add(view);
        if (!loading) {
            loadNext();
        }
    }

    /** The running download ended: the next waiting gif starts, if there is one. */
    public static synchronized void loadNext() {
        YdGifTextureView next = waiting.poll();
        loading = next != null;
        if (next != null) {
            next.download();
        }
    }
}
