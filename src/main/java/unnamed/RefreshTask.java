/*
 * Rebuilds the feedback list adapter from the activity's loader.
 */
package unnamed;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class RefreshTask implements Runnable {

    final private FeedbackMessageActivity activity;

    public RefreshTask(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The old adapter is closed before the new one is created from the loader.
        activity.closeAdapter();
        activity.initDataAdapter(activity.getLoader());
    }
}
