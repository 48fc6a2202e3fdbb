package unnamed;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Gives each card that enters or moves in a video list an id of its own when the server sent none,
 * so the list can tell its cards apart.
 */
class RandomIdAssigner implements NetworkMonitor.ItemEventListener {
    @Override
    public void onItemChanged(VideoItem item) {
        assign(item);
    }

    @Override
    public void onItemMoved(VideoItem item) {
        assign(item);
    }

    private static void assign(VideoItem item) {
        NewsItem2 card = item == null ? null : item.getStream();
        if (card != null && TextUtils.isEmpty(card.id)) {
            card.id = UUID.randomUUID().toString();
        }
    }
}
