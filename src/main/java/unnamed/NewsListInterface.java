package unnamed;

import android.view.View;

/**
 * The news list as the ad cards in it see it: whether its content loads, and where an ad's
 * dislike tap and exposure go.
 */
public interface NewsListInterface {
    boolean isContentLoadEnabled();

    void onItemClicked(View view, AdItem item);

    void onItemExposed(int displayedCount, long exposeSize);

    boolean isAdVisible();
}
