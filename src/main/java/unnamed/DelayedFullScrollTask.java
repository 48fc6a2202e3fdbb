package unnamed;

/**
 * Scrolls the feedback scroll view to its bottom. PushFeedbackScrollTask posts this task.
 */
class DelayedFullScrollTask implements Runnable {

	final PushFeedbackScrollTask parent;

	DelayedFullScrollTask(PushFeedbackScrollTask pushFeedbackScrollTask) {
		parent = pushFeedbackScrollTask;
	}

	@Override
	public void run() {
		// 130 is View.FOCUS_DOWN: scroll to the bottom
		parent.activity.scrollView.fullScroll(130);
	}
}
