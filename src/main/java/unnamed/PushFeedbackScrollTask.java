package unnamed;

import com.wellatro.news.ui.content.DocFeedbackActivity;

public class PushFeedbackScrollTask implements Runnable {

	final DocFeedbackActivity activity;

	public PushFeedbackScrollTask(DocFeedbackActivity pushFeedbackActivity) {
		activity = pushFeedbackActivity;
	}

	@Override
	public void run() {
		DocFeedbackActivity.loadFeedback(activity);
		// Loads the feedback, then scrolls to the bottom after a 150 ms delay instead of at
		// once.
		DocFeedbackActivity.getScrollView(activity).postDelayed(new DelayedFullScrollTask(this), 150L);
	}
}
