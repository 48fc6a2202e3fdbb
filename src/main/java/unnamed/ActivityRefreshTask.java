/*
 * Runnable that refreshes the given news activity when it runs, so a refresh can be posted.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class ActivityRefreshTask implements Runnable {

	final NewsActivity activity;

	public ActivityRefreshTask(NewsActivity newsActivity) {
		activity = newsActivity;
	}

	@Override
	public void run() {
		NewsActivity.refresh(activity);
	}
}
