/*
 * Relays a dislike-popup choice, with its flag unchanged, to the ThemeBottomPanel's callback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.ThemeBottomPanel;

public class ThemeBottomPanelListener implements DislikePopup.OnChoiceListener {

    final ThemeBottomPanel panel;

    public ThemeBottomPanelListener(ThemeBottomPanel instance) {
        panel = instance;
    }

    @Override
    public void onChoice(boolean refreshControl) {
        // While the panel has no callback, the choice is ignored.
        if (ThemeBottomPanel.getPanelCallback(panel) != null) {
            ThemeBottomPanel.getPanelCallback(panel).onChoice(refreshControl);
        }
    }
}
