/*
 * Forwards a dislike choice from the popup to the normal bottom panel's listener, and ignores the
 * choice when the panel has none set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.NormalBottomPanel;

public class NormalPanelListener implements DislikePopup.OnChoiceListener {

    final NormalBottomPanel panel;

    public NormalPanelListener(NormalBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChoice(boolean dislike) {
        if(NormalBottomPanel.getListener(panel) != null){
            NormalBottomPanel.getListener(panel).onChoice(dislike);
        }
    }
}
