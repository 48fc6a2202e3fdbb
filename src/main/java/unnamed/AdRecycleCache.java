package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The ads that the list's cards show now: put when a card binds one, removed when its view is
 * recycled.
 */
public class AdRecycleCache {
	private final Set<AdItem> shown = new HashSet<AdItem>();

	public void put(AdItem item) {
		shown.add(item);
	}

	public void remove(AdItem item) {
		shown.remove(item);
	}

	public void clear() {
		shown.clear();
	}
}
