/*
 * Forwards the popup's dislike choice to the theme channel bottom panel's own listener; when the
 * panel has no listener, the choice is dropped and nothing else happens.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ThemeChannelBottomPanel;

public class ThemeChannelPanelListener implements DislikePopup.OnChoiceListener {
        final ThemeChannelBottomPanel panel;

        public ThemeChannelPanelListener(ThemeChannelBottomPanel panel) {
            this.panel = panel;
        }

        @Override
        public void onChoice(boolean dislike) {
            if(ThemeChannelBottomPanel.getListener(panel) != null){
                ThemeChannelBottomPanel.getListener(panel).onChoice(dislike);
            }
        }
}
