package unnamed;

import com.wellatro.news.ui.content.PushFeedbackActivity;

public class PushFeedbackScrollTask implements Runnable {

	final PushFeedbackActivity activity;

	public PushFeedbackScrollTask(PushFeedbackActivity pushFeedbackActivity) {
		activity = pushFeedbackActivity;
	}

	@Override
	public void run() {
		PushFeedbackActivity.appendFeedback(activity);
		// Appends the feedback, then scrolls to the bottom after a 150 ms delay instead of at
		// once.
		activity.scrollView.postDelayed(new DelayedFullScrollTask(this), 150L);
	}
}
