/*
 * Captures the arguments of a fetch completion in final fields and replays them as a single
 * NewsRecyclerView.onFetchComplete call when run. The call can therefore be deferred through
 * anything that takes a Runnable, such as View.post, with its values fixed when the runnable is
 * constructed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsRecyclerView;

public class FetchCompleteRunnableA implements Runnable {
    final NewsRecyclerView recyclerView;
    final int position;
    final boolean fromCache;
    final int loadedCount;
    final int pageSize;
    final int dataType;

    public FetchCompleteRunnableA(NewsRecyclerView newsRecyclerView, int position, boolean fromCache, int loadedCount, int pageSize, int dataType) {
        this.recyclerView = newsRecyclerView;
        this.position = position;
        this.fromCache = fromCache;
        this.loadedCount = loadedCount;
        this.pageSize = pageSize;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        this.recyclerView.onFetchComplete(this.position, this.fromCache, this.loadedCount, this.pageSize, this.dataType);
    }
}
