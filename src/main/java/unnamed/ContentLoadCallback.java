/*
 * Sets the content view's group-changed flag on any group change, whatever the index or group
 * passed.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsContentView;

public class ContentLoadCallback implements ChannelManager.GroupChangeListener {

	final NewsContentView view;

	public ContentLoadCallback(NewsContentView newsContentView) {
		view = newsContentView;
	}

	@Override
	public void onGroupChanged(int i, ChannelGroup3 channelGroup) {
		NewsContentView.setGroupChanged(view, true);
	}
}
