/*
 * Moves the gallery card forward one step through GalleryCardView.advance when run.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;

public class GalleryRefreshRunnable implements Runnable {
	final GalleryCardView cardView;

	public GalleryRefreshRunnable(GalleryCardView galleryCardView) {
		this.cardView = galleryCardView;
	}

	@Override
	public void run() {
		GalleryCardView.advance(cardView);
	}
}
