/*
 * Loads the feedback content, then posts a scroll-to-bottom 150 ms later on the same scroll view.
 * The delay lets the scroll run after loading rather than in the same step.
 */
package unnamed;

import com.wellatro.news.ui.content.DocFeedbackActivity;

public class DocFeedbackScrollTask implements Runnable {
    final DocFeedbackActivity activity;

    public DocFeedbackScrollTask(DocFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DocFeedbackActivity.loadFeedback(activity);
        DocFeedbackActivity.getScrollView(activity).postDelayed(new DocFeedbackFullScrollTask(this), 150);
    }
}
