package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

/**
 * Hides the keyboard when a drag or fling starts. The idle state and scroll positions are ignored.
 */
public class FeedbackListScrollListener implements AbsListView.OnScrollListener {

    final private FeedbackMessageActivity activity;

    public FeedbackListScrollListener(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // hide the keyboard while the list is being scrolled
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
            activity.onHideKeyboard();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
