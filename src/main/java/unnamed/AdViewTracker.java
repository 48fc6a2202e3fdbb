package unnamed;

import android.view.View;

import com.wellatro.ad.ui.feed.AdBaseCardView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, per ad key, the list row that currently shows that ad. Rows are recorded when the list
 * binds them and dropped once they leave the list's visible children.
 */
public class AdViewTracker {

    /** Ad key to the row that shows it; AdCardTemplate37 hides its image while its key is here. */
    public static final HashMap<String, View> trackedViews = new HashMap<>();

    /** Keys of the ads the list's data holds. */
    static final Set<String> trackedKeys = new HashSet<>();

    /** Registers the list after its animation ends and checks its rows at once. */
    public static void track(View list) {
        trackVisibleViews(list);
    }

    /** Remembers the keys of the ads among the given items. */
    public static void trackItems(View list, List<? extends NewsItem2> items) {
        if (items == null) {
            return;
        }
        for (NewsItem2 item : items) {
            if (item instanceof AdItem) {
                trackedKeys.add(((AdItem) item).getAdKey());
            }
        }
    }

    /** Records a bound row under its ad's key; a null row or a row without an ad is skipped. */
    public static void trackView(View list, View row, AdItem cache) {
        if (!(row instanceof AdBaseCardView) || ((AdBaseCardView) row).adCard == null) {
            return;
        }
        String key = ((AdBaseCardView) row).adCard.getAdKey();
        if (trackedKeys.contains(key)) {
            trackedViews.put(key, row);
        }
    }

    /** Drops the rows that left the list or were rebound to another ad. */
    public static void trackVisibleViews(View list) {
        Iterator<Map.Entry<String, View>> it = trackedViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, View> entry = it.next();
            View view = entry.getValue();
            AdItem ad = view instanceof AdBaseCardView ? ((AdBaseCardView) view).adCard : null;
            if (view.getParent() == null || ad == null || !entry.getKey().equals(ad.getAdKey())) {
                it.remove();
            }
        }
    }
}
