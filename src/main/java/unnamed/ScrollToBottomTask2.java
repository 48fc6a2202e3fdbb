package unnamed;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

class ScrollToBottomTask2 implements Runnable {

    final ListTouchScroller owner;

    ScrollToBottomTask2(ListTouchScroller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Jumps to the last row without smooth scrolling.
        owner.activity.dataList.setSelection(owner.activity.dataList.getCount() - 1);
    }
}
