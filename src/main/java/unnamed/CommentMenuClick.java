/*
 * Menu item handler that starts a comment on the selected content for the activity's current card,
 * and returns true to consume the click.
 */
package unnamed;

import android.view.MenuItem;

import com.wellatro.news.ui.content.NewsActivity;

public class CommentMenuClick implements MenuItem.OnMenuItemClickListener {

	final NewsActivity activity;

	public CommentMenuClick(NewsActivity newsActivity) {
		activity = newsActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.mContentView.commentOnSelection(activity.mCard,
				new NewsActivity.CommentCallback(activity));
		return true;
	}
}
