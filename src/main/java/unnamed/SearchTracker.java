package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the news lists that the user can see, so that a search started elsewhere can tell them.
 */
public class SearchTracker {
    private static final SearchTracker instance = new SearchTracker();
    private final List<NewsListFragment> fragments = new ArrayList<NewsListFragment>();

    public static SearchTracker getInstance() {
        return instance;
    }

    public void register(NewsListFragment fragment) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    public void unregister(NewsListFragment fragment) {
        fragments.remove(fragment);
    }
}
