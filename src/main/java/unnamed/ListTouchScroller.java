/*
 * Makes the feedback list scroll to its bottom shortly after any touch on it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class ListTouchScroller implements View.OnTouchListener {

    final FeedbackMessageActivity activity;

    public ListTouchScroller(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Waits 200 ms, then posts the scroll task to the list.
        activity.dataList.postDelayed(new FeedbackScrollToBottomTask(this), 200);
        // Returning false leaves the touch unconsumed, so normal list scrolling still works.
        return false;
    }
}
