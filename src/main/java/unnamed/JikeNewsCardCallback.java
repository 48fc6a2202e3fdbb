/*
 * Passes the dislike popup's choice straight to the card view's dislike method, with the flag
 * unchanged.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.JikeNewsCardView;

public class JikeNewsCardCallback implements DislikePopup.OnChoiceListener {
    final JikeNewsCardView view;

    public JikeNewsCardCallback(JikeNewsCardView jikeNewsCardView) {
        this.view = jikeNewsCardView;
    }

    @Override
    public void onChoice(boolean reactWithServerReport) {
        this.view.dislike(reactWithServerReport);
    }
}
