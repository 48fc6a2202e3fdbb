/*
 * Scrolls the feedback activity's scroll view to its bottom. It reaches the activity through the
 * activity field of the DocFeedbackScrollTask that created it.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.DocFeedbackActivity;

class DocFeedbackFullScrollTask implements Runnable {
    final DocFeedbackScrollTask scrollTask;

    DocFeedbackFullScrollTask(DocFeedbackScrollTask scrollTask) {
        this.scrollTask = scrollTask;
    }

    @Override
    public void run() {
        DocFeedbackActivity.getScrollView(scrollTask.activity).fullScroll(View.FOCUS_DOWN);
    }
}
