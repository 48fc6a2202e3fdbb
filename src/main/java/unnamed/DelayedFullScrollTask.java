/*
 * Posted with a 150 ms delay by PushFeedbackScrollTask, after the feedback has loaded, to scroll
 * the activity's scroll view to its bottom.
 */
package unnamed;

import com.wellatro.news.ui.content.DocFeedbackActivity;

class DelayedFullScrollTask implements Runnable {

	final PushFeedbackScrollTask parent;

	DelayedFullScrollTask(PushFeedbackScrollTask pushFeedbackScrollTask) {
		parent = pushFeedbackScrollTask;
	}

	@Override
	public void run() {
		// 130 is View.FOCUS_DOWN: scroll to the bottom
		DocFeedbackActivity.getScrollView(parent.activity).fullScroll(130);
	}
}
