/*
 * Scrolls the large-scale test's scroll view to its bottom, where new log lines are appended.
 */
package unnamed;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    ScrollToBottomTask(LargeScaleTestTask ta){
        this.ta = ta;
    }
    public void run() {
        ta.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    final LargeScaleTestTask ta;
}
