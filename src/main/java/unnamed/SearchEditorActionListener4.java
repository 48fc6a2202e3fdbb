package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellatro.news.ui.search.SearchChannelActivity;

public class SearchEditorActionListener4 implements TextView.OnEditorActionListener {
    final SearchChannelActivity activity;

    public SearchEditorActionListener4(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Action id 3 is the IME search action. Any other action returns false, so the widget's
        // default handling still runs.
        if (actionId == 3) {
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
