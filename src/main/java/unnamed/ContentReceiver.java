/*
 * Broadcast receiver that reloads the content view's comments from the start; the intent's
 * contents are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.NewsContentView;

public class ContentReceiver extends BroadcastReceiver {

	final NewsContentView view;

	public ContentReceiver(NewsContentView newsContentView) {
		view = newsContentView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no comment helper yet, the broadcast is ignored.
		if (NewsContentView.getCommentHelper(view) != null) {
			NewsContentView.getCommentHelper(view).fetchCommentsFromStart();
		}
	}
}
