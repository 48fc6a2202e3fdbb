/*
 * Runnable that opens the news activity's comment writer, passing null as its argument.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class WriteCommentTask implements Runnable {

	final NewsActivity activity;

	public WriteCommentTask(NewsActivity newsActivity) {
		activity = newsActivity;
	}

	@Override
	public void run() {
		activity.onWriteComment(null);
	}
}
