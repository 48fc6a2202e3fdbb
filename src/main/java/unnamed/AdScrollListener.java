/*
 * Watches the content layout's scroll position and posts a ListScrolledToTopEvent on the default
 * EventBus when the position returns to zero. The other scroll and touch callbacks are left empty.
 */
package unnamed;

import android.support.v4.widget.YdScrollContentLayout;

import com.wellatro.news.ui.content.NewsContentView;

import org.greenrobot.eventbus.EventBus;

public class AdScrollListener implements YdScrollContentLayout.ScrollListener {

    final NewsContentView view;
    /**
     * Starts at 0, so a first report of 0 posts nothing.
     */
    private int lastScrollPosition;

    public AdScrollListener(NewsContentView newsContentView) {
        view = newsContentView;
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    public void onScrollChanged(int currentScrollPosition) {
        // Fires only on a change from positive to zero: 120 then 0 posts, but 0 then 0 does not.
        if (currentScrollPosition == 0 && lastScrollPosition > 0) {
            LogHelper.logDebug("AdvertisementLog", "recyclerview scrolled out. Post an event.");
            EventBus.getDefault().post(new ListScrolledToTopEvent());
        }
        lastScrollPosition = currentScrollPosition;
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }
}
