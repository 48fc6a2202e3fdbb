/*
 * Listener for the news activity's background tasks: it removes each finished task from the
 * activity's list, then sends it to a handler chosen by its type.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class TaskResultHandler implements TaskListener {

	final NewsActivity activity;

	public TaskResultHandler(NewsActivity newsActivity) {
		activity = newsActivity;
	}

	@Override
	public void onTaskFinished(Task task) {
		// Removal comes first, so it happens even when the type matches no branch or its handler
		// throws.
		activity.removeTaskFromList(task);
		// The first matching instanceof branch wins, and exceptions from the handlers are
		// swallowed.
		try {
			if (task instanceof DocContentRequest) {
				NewsActivity.onDocContentTaskFinished(activity, (DocContentRequest) task);
			} else if (task instanceof LikeNewsRequest) {
				NewsActivity.onLikeNewsFinished(activity, task);
			} else if (task instanceof DislikeNewsRequest) {
				NewsActivity.onDislikeNewsFinished(activity, task);
			} else if (task instanceof LikeTask) {
				NewsActivity.onLikeTaskFinished(activity, task);
			} else if (task instanceof PushMoreTask) {
				activity.handlePushMoreInfo(task);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCancel() {
	}
}
