/*
 * One-shot global layout listener that sets the template 41 card's duration text height to 35% of
 * its large image's height, then detaches itself from the duration text's tree observer.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.feed.AdCardTemplate41;

public class AdTemplate41HeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdCardTemplate41 card;

    public AdTemplate41HeightListener(AdCardTemplate41 card) {
        this.card = card;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams params = card.durationText.getLayoutParams();
        // Example: a 200 px image gives a 70 px tall duration text.
        params.height = (int) (card.largeImage.getHeight() * 0.35);
        card.durationText.setLayoutParams(params);
        // The deprecated removal method is used below API 16, where the newer name is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            card.durationText.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
        } else {
            card.durationText.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
    }
}
