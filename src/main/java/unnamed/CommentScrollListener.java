/*
 * Reacts the first time the layout scrolls to the comment area by turning on load-more and
 * fetching comments from the start.
 */
package unnamed;

import android.support.v4.widget.YdScrollContentLayout;

import com.wellatro.news.ui.content.NewsContentView;

public class CommentScrollListener implements YdScrollContentLayout.OnCommentScrollToListener {

	final NewsContentView view;
	final CommentAdapter callback;

	public CommentScrollListener(NewsContentView newsContentView,
			CommentAdapter commentAdapter) {
		view = newsContentView;
		callback = commentAdapter;
	}

	@Override
	public void onScrollToComment() {
		LogHelper.logDebug(YdScrollContentLayout.TAG, "onScrollToComment");
		// Unregisters itself first, so later scrolls to the comments do not fetch them again.
		view.setOnCommentScrollToListener(null);
		callback.enableLoadMore();
		callback.fetchCommentsFromStart();
	}
}
