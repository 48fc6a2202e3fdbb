/*
 * Passes a live video card's bottom-panel choice on to the card's openDetail, and leaves panel
 * clicks without effect.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveForFlowCardView;

public class VideoLiveFlowPanelListener implements CardBottomPanelWrapper.BottomPanelListener
{
	final VideoLiveForFlowCardView card;

	public VideoLiveFlowPanelListener (VideoLiveForFlowCardView videoLiveForFlowCardView)
	{
		card = videoLiveForFlowCardView;
	}

	/**
	 * The flag is inverted: a visible panel passes false to openDetail.
	 */
	@Override
	public void onChoice(boolean visible)
	{
		card.openDetail(!visible);
	}

	@Override
	public void onPanelClicked()
	{
	}
}
