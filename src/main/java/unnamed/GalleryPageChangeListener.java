package unnamed;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;

@NBSInstrumented
public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryCardView cardView;

	public GalleryPageChangeListener(GalleryCardView galleryCardView) {
		this.cardView = galleryCardView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);

		// The document count must be nonzero. Example: with 5 real items, position 252 maps to index 2.
		final int logicPos = position % GalleryCardView.getData(cardView).getCount();
		// Jump back to the middle at either end so paging appears endless
		if (position == 0) {
			// The pager holds realCount * 100 pages. With 5 items, page 0 jumps to 250 and page
			// 499 jumps to 249. Both keep the same index, 0 and 4, so logicPos stays valid.
			GalleryCardView.getPager(cardView).setCurrentItem(GalleryCardView.getData(cardView).getCount() * 100 / 2);
		} else if (position == GalleryCardView.getData(cardView).getCount() * 100 - 1) {
			GalleryCardView.getPager(cardView).setCurrentItem(GalleryCardView.getData(cardView).getCount() * 100 / 2 - 1);
		}

		GalleryCardView.getIndicator(cardView).setCurrentIndex(logicPos);
		// Skips the next auto-scroll step, so a page the user chose stays a while.
		GalleryCardView.setPaused(cardView, true);
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
