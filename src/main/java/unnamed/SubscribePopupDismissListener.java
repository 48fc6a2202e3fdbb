/*
 * Removes the SearchResultPageActivity's mask when the subscribe popup closes, so the dimming is
 * taken down with the popup.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeBaseCardView;

public class SubscribePopupDismissListener implements PopupWindow.OnDismissListener {
	final ChannelSubscribeBaseCardView view;
	final SearchResultPageActivity activity;

	public SubscribePopupDismissListener(ChannelSubscribeBaseCardView channelSubscribeBaseCardView,
			SearchResultPageActivity searchResultPageActivity) {
		this.view = channelSubscribeBaseCardView;
		this.activity = searchResultPageActivity;
	}

	@Override
	public void onDismiss() {
		// Runs on every dismissal, whatever closed the popup.
		activity.removeMask();
	}
}
