/*
 * Sets a live video card's overlay height from its content height on the first global layout pass,
 * once the content has a measured size.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveBaseCardView;

public class VideoLiveCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final VideoLiveBaseCardView card;

	public VideoLiveCardLayoutListener (VideoLiveBaseCardView videoLiveBaseCardView)
	{
		card = videoLiveBaseCardView;
	}

	@Override
	public void onGlobalLayout()
	{
		// Size the overlay to 35% of the content height, then stop listening.
		ViewGroup.LayoutParams layoutParams = card.overlayView.getLayoutParams();
		// The cast truncates: a 401-pixel content height gives 140.35, so the overlay gets 140.
		layoutParams.height = ((int) (card.contentView.getHeight() * 0.35));
		card.overlayView.setLayoutParams(layoutParams);
		// removeOnGlobalLayoutListener exists from API 16; older releases only have
		// removeGlobalOnLayoutListener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) card.overlayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		else card.overlayView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
