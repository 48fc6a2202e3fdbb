package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

public class ChannelPageSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final ChannelPageActivity activity;

    public ChannelPageSwipeListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Swiping to the previous item acts as back. Next item and double click do nothing.
     */
    @Override 
    public void showPreviousItem() {
        this.activity.onBack(null);
    }

    @Override 
    public void showNextItem() {
    }

    @Override 
    public void onDoubleClicked() {
    }
}
