/*
 * Builds and recycles list-item views for ad cards in a feed. getItemView maps the item's template
 * type to a layout and hands it to bindTemplateView, which inflates only when no view is given,
 * binds the item, and either shows the card and records its ad in the ad cache or collapses it to
 * a hidden 1-pixel row. Unknown types get a 1-pixel transparent placeholder. recycleView releases
 * card resources and removes the row's ad, or a type-1 NewsItem3 for other views, from the
 * matching cache; cacheAd, cacheAdvertorial and clearCache manage the same two caches directly.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdCardTemplate19;
import com.wellatro.ad.ui.feed.AdCardTemplate7;

/**
 * Ad card view factory.
 * 
 */
public class AdCardViewFactory {

	private LayoutInflater inflater;
	/**
	 * Action listener passed to every card through setItemData.
	 */
	private AdActionListener callback;
	/**
	 * Ads of bound visible cards; added in bindTemplateView and cacheAd, removed in recycleView.
	 */
	private AdRecycleCache adRecycler;
	/**
	 * Advertorials added through cacheAdvertorial and removed when their row view is recycled.
	 */
	private AdvertorialRecycleCache advertorialRecycler;
	private boolean adEnabled;

	public AdCardViewFactory(AdActionListener callback, LayoutInflater inflater) {
		NightModePrefs nightModePrefs = NightModePrefs.getInstance();
		adEnabled = nightModePrefs.isNightMode();
		this.inflater = inflater;
		this.callback = callback;
		adRecycler = new AdRecycleCache();
		advertorialRecycler = new AdvertorialRecycleCache();
	}

	/**
	 * Returns the view of an ad card.
	 * 
	 * @param index
	 *            The index of the card in the feed list.
	 */
	public View getItemView(CardItem item, int index, View convertView,
			ViewGroup parent, boolean isLast) {
		// The type picks the layout only when inflating; a non-null convertView is reused as is,
		// whatever layout it came from, so it must match the type.
		switch (item.info.templateType) {
		// Types 3 and 33 share one layout.
		case 3:
		case 33:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_3, item, isLast);
		case 4:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_4, item, isLast);
		case 5:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_5, item, isLast);
		case 7:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_7, item, isLast);
		case 8:
			// Type 8 uses the _ns layout variant when AdConfig reports the new style.
			return bindTemplateView(index, convertView, parent,
					AdConfig.getInstance().isNewStyle() ? R.layout.ad_news_list_template_8_ns
							: R.layout.ad_news_list_template_8, item, isLast);
		case 9:
			View view = bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_9, item, isLast);
			return bindTemplateView(index, view, parent,
					R.layout.ad_news_list_template_10, item, isLast);
		case 10:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_10, item, isLast);
		case 11:
			View viewT13 = bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_11, item, isLast);
			return bindTemplateView(index, viewT13, parent,
					R.layout.ad_news_list_template_13, item, isLast);
		case 13:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_13, item, isLast);
		case 15:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_15, item, isLast);
		case 19:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_19, item, isLast);
		case 20:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_20, item, isLast);
		case 21:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_21, item, isLast);
		case 23:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_23, item, isLast);
		case 25:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_25, item, isLast);
		case 26:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_26, item, isLast);
		case 29:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_29, item, isLast);
		case 30:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_30, item, isLast);
		case 31:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_31, item, isLast);
		case 37:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_37, item, isLast);
		case 39:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_39, item, isLast);
		case 40:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_40, item, isLast);
		case 41:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_41, item, isLast);
		// Types 43 and 45 share the template 43 layout.
		case 43:
		case 45:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_43, item, isLast);
		case 44:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_44, item, isLast);
		case 46:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_46, item, isLast);
		case 49:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_49, item, isLast);
		case 53:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_53, item, isLast);
		case 56:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_56, item, isLast);
		case 59:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_59, item, isLast);
		case 70:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_70, item, isLast);
		case 203:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_203, item, isLast);
		case 207:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_207, item, isLast);
		case 221:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_221, item, isLast);
		case 241:
			return bindTemplateView(index, convertView, parent,
					R.layout.ad_news_list_template_241, item, isLast);
		// Any type not listed gets a placeholder row instead of an exception.
		default:
			return createBlankView(parent);
		}
	}

	/**
	 * Creates a blank view for unknown ad style.
	 */
	private View createBlankView(ViewGroup parent) {
		// The placeholder is full width and 1 pixel tall with AbsListView params, so it fills a
		// list row without being seen.
		View blank = new View(parent.getContext());
		blank.setBackgroundColor(parent.getResources().getColor(
				R.color.transparent));
		ViewGroup.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		blank.setLayoutParams(params);
		return blank;
	}

	/**
	 * The view must not be null: getTag is called on it in both branches below.
	 */
	public void recycleView(View view) {
		if (view instanceof AdBaseCardView) {
			AdBaseCardView card = (AdBaseCardView) view;
			card.releaseResources();

			if (view instanceof AdCardTemplate7
					&& view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					&& AdActionHelper.enabled) {
				AdCardTemplate7 videoAd = (AdCardTemplate7) view;
			}

			// Template 19 cards are set up again right after their resources are released.
			if (view instanceof AdCardTemplate19) {
				AdCardTemplate19 card19 = (AdCardTemplate19) view;
				card19.setupCard();
			}
		}

		// Remove from pool.
		if (view instanceof AdBaseCardView) {
			// The tag is the CardItem set by bindTemplateView; only rows bound with an AdItem
			// leave the ad cache.
			Object o = view.getTag();
			if (o instanceof CardItem) {
				CardItem touched = (CardItem) o;
				if (touched.data instanceof AdItem) {
					AdItem ad = (AdItem) touched.data;
					adRecycler.remove(ad);
					LogHelper.logVerbose("Recycler", "Ad disappear");
				}
			}
		} else {
			// Rows that are not ad cards are checked for an advertorial, and only a NewsItem3 of
			// type 1 leaves the advertorial cache.
			Object o = view.getTag();
			if (o instanceof CardItem) {
				CardItem touched = (CardItem) o;
				if (touched.data instanceof NewsItem3) {
					NewsItem3 item = (NewsItem3) touched.data;
					if (item.type == 1) {
						advertorialRecycler.remove(item);
						LogHelper.logVerbose("Recycler", "Advertioral disappear");
					}
				}
			}
		}
	}

	/**
	 * Null inputs are ignored by this and cacheAd.
	 */
	public void cacheAdvertorial(NewsItem3 advertorial) {
		if (advertorial != null) {
			advertorialRecycler.put(advertorial);
		}
	}

	public void cacheAd(AdItem ad) {
		if (ad != null)
			adRecycler.put(ad);
	}

	public void clearCache() {
		adRecycler.clear();
		advertorialRecycler.clear();
	}

	/**
	 * item.data must be an AdItem and the view an AdBaseCardView, since both are cast without
	 * checks. attachToRoot is false so the list view can attach the row itself.
	 */
	private View bindTemplateView(int index, View convertView,
			ViewGroup parent, int resId, CardItem item, boolean isLast) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(resId, parent, false);
		}

		AdItem ad = (AdItem) item.data;
		AdBaseCardView adBaseCardView = (AdBaseCardView) view;
		// Shown path: bind, tag the view with its item for recycleView, restore a collapsed card,
		// then record the ad in the cache.
		if (ad.shouldShow()) {
			adBaseCardView.setItemData(callback, index, item, isLast, true);
			adBaseCardView.setTag(item);
			ViewGroup.LayoutParams params = adBaseCardView.getLayoutParams();
			// Only a card collapsed earlier by the else branch needs its height reset from 1 to
			// WRAP_CONTENT.
			if (adBaseCardView.getVisibility() == View.GONE) {
				adBaseCardView.setVisibility(View.VISIBLE);
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				adBaseCardView.setLayoutParams(params);
			}
			adRecycler.put(ad);
		} else {
			// A hidden ad stays in the list as a 1-pixel GONE row; an already hidden card is left
			// alone. The tag and cache keep whatever they held before.
			if (adBaseCardView.getVisibility() == View.VISIBLE) {
				ViewGroup.LayoutParams params = adBaseCardView.getLayoutParams();
				params.height = 1;
				adBaseCardView.setLayoutParams(params);
				adBaseCardView.setVisibility(View.GONE);
			}
		}

		return view;
	}
}
