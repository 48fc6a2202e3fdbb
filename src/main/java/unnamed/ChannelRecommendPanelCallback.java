/*
 * Forwards a dislike popup choice to the listener registered on a ChannelRecommendBottomPanel, if
 * one is registered.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ChannelRecommendBottomPanel;

public class ChannelRecommendPanelCallback implements DislikePopup.OnChoiceListener {
	final ChannelRecommendBottomPanel panel;

	public ChannelRecommendPanelCallback(
			ChannelRecommendBottomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onChoice(boolean replayable) {
		// With no listener set, the choice is dropped without error.
		if(ChannelRecommendBottomPanel.getListener(panel) != null) {
			ChannelRecommendBottomPanel.getListener(panel).onChoice(replayable);
		}
	}
}
