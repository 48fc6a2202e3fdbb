/*
 * Global layout listener that, on its first callback, sets the template 3 card's title background
 * height to 35% of the large image's height and removes itself.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.feed.AdCardTemplate3;

public class AdTemplate3HeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AdCardTemplate3 card;

	public AdTemplate3HeightListener(AdCardTemplate3 card) {
		this.card = card;
	}

	@Override
	public void onGlobalLayout() {
		ViewGroup.LayoutParams params = card.titleBackground.getLayoutParams();
		// Example: a 301 px image gives 105 px, as 105.35 is truncated.
		params.height = (int) (card.largeImage.getHeight() * 0.35);
		card.titleBackground.setLayoutParams(params);
		// Removing the listener stops later layout passes from resizing again; the API check picks
		// the method name the running release has.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			card.titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
		} else {
			card.titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
		}
	}
}
