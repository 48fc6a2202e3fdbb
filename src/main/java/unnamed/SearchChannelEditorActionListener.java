package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.ui.search.SearchChannelActivity;

public class SearchChannelEditorActionListener implements TextView.OnEditorActionListener {
    final SearchChannelActivity activity;

    public SearchChannelEditorActionListener(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the IME search action is handled. Any other action returns false, so the widget's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The tracker is reset before the source is set, so no earlier source carries over
            // into this search.
            SearchActionTracker.getInstance().createPendingEventId();
            SearchActionTracker.getInstance().setCurSearchEntry("search_button");
            SearchChannelActivity.search(this.activity, false);
            handled = true;
        }

        return handled;
    }
}
