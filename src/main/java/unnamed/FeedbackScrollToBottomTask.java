package unnamed;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

class FeedbackScrollToBottomTask implements Runnable {

    final ListTouchScroller owner;

    FeedbackScrollToBottomTask(ListTouchScroller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Jumps to the last row without smooth scrolling.
        owner.activity.dataList.setSelection(owner.activity.dataList.getCount() - 1);
    }
}
