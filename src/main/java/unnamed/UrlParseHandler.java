package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Plays the video a list selects from its stream address, or its page address when it has none.
 */
class UrlParseHandler implements NetworkMonitor.ItemListener {
    final Context context;
    final NetworkMonitor monitor;

    UrlParseHandler(Context context, NetworkMonitor monitor) {
        this.context = context;
        this.monitor = monitor;
    }

    @Override
    public void onItemSelect(VideoItem item) {
        String url = item.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            url = item.getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            monitor.playItem(item, url);
        }
    }

    @Override
    public void onItemDeselect(VideoItem item) {
    }
}
