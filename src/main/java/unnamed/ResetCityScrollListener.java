/*
 * Scroll listener for the city list that hides the keyboard once the list starts moving. onScroll
 * is left empty.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.settings.ResetCityActivity;

public class ResetCityScrollListener implements android.widget.AbsListView.OnScrollListener {

    final ResetCityActivity activity;

    public ResetCityScrollListener(ResetCityActivity resetcityactivity) {
        activity = resetcityactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // Every state but idle hides the keyboard.
        if(i != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Touch scrolling and flinging both count, so either one hides the keyboard.
            ResetCityActivity.hideKeyboard(activity);
        }
    }
}
