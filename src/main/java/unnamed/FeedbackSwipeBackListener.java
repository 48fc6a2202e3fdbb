package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

/**
 * Swiping to the previous item acts as back. Next-item swipes and double clicks are ignored.
 */
public class FeedbackSwipeBackListener implements SwipableVerticalLinearLayout.OnSwipingListener {

    final private FeedbackMessageActivity activity;

    public FeedbackSwipeBackListener(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        activity.onBack(null);
    }

    @Override
    public void showNextItem() {}

    @Override
    public void onDoubleClicked() {}
}
