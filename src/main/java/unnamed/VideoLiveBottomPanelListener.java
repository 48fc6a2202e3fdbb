/*
 * Turns the bottom panel's choice into the live state of a theme channel video live card. Live is
 * set when the episode list is collapsed and cleared when it is expanded; panel clicks are
 * ignored.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardView;

public class VideoLiveBottomPanelListener implements CardBottomPanelWrapper.BottomPanelListener {
    final ThemeChannelVideoLiveCardView owner;

    public VideoLiveBottomPanelListener(ThemeChannelVideoLiveCardView cv) {
        owner = cv;
    }

    @Override
    public void onChoice(boolean isEpisodeExpanded) {
        ThemeChannelVideoLiveCardView.setLiveState(owner, !isEpisodeExpanded);

    }

    @Override
    public void onPanelClicked() {

    }


}
