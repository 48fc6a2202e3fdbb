/*
 * Animation listener that hides the card's progress bar once its fade-out animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {

    //region Constructor
    FadeOutListener(WebViewCard card) {
        this.card = card;
    }
    //endregion

    final WebViewCard card;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        card.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
