/*
 * Reports an ad card the first time the linear layout scrolls into view. On each scroll change it
 * compares the layout's on-screen top with the screen height. On the first hit it reports and then
 * unregisters the scroll listener the layout holds, so the report is not repeated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.content.base.ContentAdLinearLayout;

public class ContentAdLinearScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public ContentAdLinearScrollListener(ContentAdLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollChanged() {
        Context context = layout.getContext();
        // A missing or non-Activity context returns early and leaves the listener registered, so
        // it checks again on the next scroll.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        int h = ScreenUtils.getScreenHeight();
        int[] loc = new int[2];
        layout.getLocationOnScreen(loc);
        int y = loc[1];
        // Report once the top of the layout is above the bottom of the screen
        if (y < h) {
            layout.reportAdCard();
            layout.getViewTreeObserver().removeOnScrollChangedListener(ContentAdLinearLayout.getScrollListener(layout));
        }
    }
    final ContentAdLinearLayout layout;
}
