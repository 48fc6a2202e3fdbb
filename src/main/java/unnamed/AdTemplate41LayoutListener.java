package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.feed.AdCardTemplate41;

/**
 * Waits for the card's first layout pass, when the image has its measured size, then starts the
 * autoplay that checkAutoPlay put off.
 */
public class AdTemplate41LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdCardTemplate41 card;

    public AdTemplate41LayoutListener(AdCardTemplate41 card) {
        this.card = card;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            card.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        AdCardTemplate41.playVideo(card, true);
    }
}
