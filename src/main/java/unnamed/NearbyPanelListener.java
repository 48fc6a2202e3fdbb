/*
 * Forwards a dislike choice from the popup to the nearby bottom panel's own listener, and drops
 * the event when the panel has none.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.NearbyBottomPanel;

public class NearbyPanelListener implements DislikePopup.OnChoiceListener {
    final NearbyBottomPanel panel;

    public NearbyPanelListener(NearbyBottomPanel nearbyBottomPanel) {
        this.panel = nearbyBottomPanel;
    }

    @Override
    public void onChoice(boolean dislike) {
        if(NearbyBottomPanel.getListener(panel) != null){
            NearbyBottomPanel.getListener(panel).onChoice(dislike);
        }
    }
}
