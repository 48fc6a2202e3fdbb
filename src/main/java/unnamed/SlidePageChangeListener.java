/*
 * Page listener for the slide pager: on each page selection it updates the index label and current
 * position, notifies the activity, records the slide index in the global cache, and for card
 * pagers reports picture views of beauty cards.
 */
package unnamed;

import android.content.ContentValues;
import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.SlideViewActivity;

@NBSInstrumented
public class SlidePageChangeListener implements ViewPager.OnPageChangeListener {

	final SlideViewActivity activity;

	public SlidePageChangeListener(SlideViewActivity slideViewActivity) {
		activity = slideViewActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		// The position is zero-based, so it is shown plus one: page 0 of 5 reads "1/5".
		SlideViewActivity.getIndexView(activity).setText(String.format(
				"%d/%d", new Object[] { Integer.valueOf(position + 1),
						Integer.valueOf(SlideViewActivity.getImageCount(activity)) }));
		SlideViewActivity.setCurrentPosition(activity, position);
		SlideViewActivity.onImageSelected(activity, position);
		// Stored as the slide index minus one, so a slide index of 3 is stored as 2.
		GlobalDataCache.getInstance().lastPushIndex = SlideViewActivity
				.getSlideIndex(activity)-1;
		if (SlideViewActivity.getPagerAdapter(activity) instanceof SlideViewActivity.CardPagerAdapter) {
			SlideViewActivity.CardPagerAdapter adapter = (SlideViewActivity.CardPagerAdapter) SlideViewActivity
					.getPagerAdapter(activity);
			// Reads the card position, not the selected page: card 0 and any position at or past
			// the adapter count are skipped.
			if (SlideViewActivity.getCardPosition(activity) > 0
					&& SlideViewActivity.getCardPosition(activity) < adapter.getCount()) {
				NewsItem2 newsItem = adapter.getCard(SlideViewActivity.getCardPosition(activity));
				if (newsItem instanceof BeautyCard) {
					AnalyticsHelper.trackEvent(activity, "clickPic");
					ContentValues contentValues = new ContentValues();
					contentValues.put("picUrl",
							((BeautyCard) newsItem).imageUrl);
					EventReporter.report(3121,
							activity.getPageEnumId(), newsItem,
							null, contentValues);
				}
			}
		}
		NBSEventTraceEngine.onPageSelectedExit();
	}
}
