package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The advertorials that the list's cards show now: put when a card binds one, removed when its view is
 * recycled.
 */
public class AdvertorialRecycleCache {
	private final Set<NewsItem3> shown = new HashSet<NewsItem3>();

	public void put(NewsItem3 item) {
		shown.add(item);
	}

	public void remove(NewsItem3 item) {
		shown.remove(item);
	}

	public void clear() {
		shown.clear();
	}
}
