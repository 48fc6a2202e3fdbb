/*
 * One-shot global layout listener that, once layout has sized the template 221 card's large image,
 * sets the title background height to 35% of that image's height and then unregisters itself.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.feed.AdCardTemplate221;

/**
 * Listener for card height.
 * 
 * @see ViewTreeObserver.OnGlobalLayoutListener
 */
@SuppressWarnings("deprecation")
public class AdTemplate221HeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final AdCardTemplate221 card;

	public AdTemplate221HeightListener(AdCardTemplate221 card) {
		this.card = card;
	}

	@Override
	public void onGlobalLayout() {
		ViewGroup.LayoutParams params = card.titleBackground.getLayoutParams();
		// Example: a 400 px image gives a 140 px background; the int cast drops any fraction.
		params.height = (int) (AdCardTemplate221.getLargeImage(card).getHeight() * 0.35);
		card.titleBackground.setLayoutParams(params);
		// removeOnGlobalLayoutListener exists from API 16; older releases use the deprecated name,
		// which the class-level suppression covers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			card.titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
		} else {
			card.titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
		}
	}
}
