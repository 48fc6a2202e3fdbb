/*
 * Feed ad card that pages through the ad's images in a ViewPager with a dot indicator. initViews
 * adds the page listener and styles the indicator once. bindData saves the channel and position
 * from adCard, sizes the pager, builds one image view per URL and resets the pager and indicator
 * to page 0. onClick writes the saved values back onto adCard before the base click handling.
 * Static accessors expose the indicator and page title to helper classes.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdTemplate53ActionListener;
import unnamed.AdTemplate53PageListener;
import unnamed.ScreenUtils;

@NBSInstrumented
public class AdCardTemplate53 extends AdCardWithFeedback {

	private ViewPager pager;
	private ImagePagerAdapter adapter;

	private IndicatorView indicator;
	/**
	 * Built with this card when the field is initialized, and attached to the pager in initViews.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new AdTemplate53PageListener(this);

	private String pageTitle;

	private String sourceId;
	private int position;
	private String contentName;

	public static IndicatorView getIndicator(AdCardTemplate53 template) {
		return template.indicator;
	}

	/**
	 * Stores the title on the given card and returns the same value.
	 */
	public static String setPageTitle(AdCardTemplate53 template, String title) {
		template.pageTitle = title;
		return title;
	}

	public static String getPageTitle(AdCardTemplate53 template) {
		return template.pageTitle;
	}

	public AdCardTemplate53(Context context) {
		super(context, null);
	}

	public AdCardTemplate53(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdCardTemplate53(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		if (initialized) {
			return;
		}
		super.initViews();

		pager = (ViewPager) findViewById(R.id.ad_image_pager);
		pager.addOnPageChangeListener(pageChangeListener);

		adapter = new ImagePagerAdapter();

		indicator = (IndicatorView) findViewById(R.id.indicator);
		indicator.setCircle(7, 9);
		indicator.setColors(getResources().getColor(R.color.ad_white),
				getResources().getColor(R.color.ad_white_30_alpha),
				getResources().getColor(R.color.ad_white_30_alpha));
	}

	@Override
	protected void bindData() {
		// Binding runs only when listHost reports the ad as dismissed; otherwise the pager
		// keeps its earlier state.
		if (!listHost.isAdDismissed()) {
			return;
		}

		// With a null or empty URL list the pager and indicator keep what they showed before.
		if (adCard.imageUrls == null || adCard.imageUrls.length < 1) {
			return;
		}

		// Saved at bind time and written back onto adCard in onClick.
		sourceId = adCard.getChannelId();
		position = adCard.getPosition();
		contentName = adCard.getChannelName();

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pager.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The pager fills the width, and its height is the screen width minus 30 font-density
		// units. With a 1080 px screen and font density 3 that is 1080 - 90 = 990 px.
		lp.height = ScreenUtils.getScreenWidth() - (int) (30 * ScreenUtils.getFontDensity());
		requestLayout();

		// The adapter gets new page views, and setting it again makes the pager reload them. The
		// pager and indicator both restart at page 0, and the indicator's total is the URL count.
		adapter.loadImages(adCard.imageUrls);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0, true);

		indicator.setCurrentIndex(0);
		indicator.setTotalCount(adCard.imageUrls.length);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// restore the values saved when the card was bound
		adCard.setPosition(position);
		adCard.setChannelId(sourceId);
		adCard.setChannelName(contentName);
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	public class ImagePagerAdapter extends PagerAdapter {
		/** The card whose pages these are, for the pages' click listener. */
		public final AdCardTemplate53 template = AdCardTemplate53.this;

		private List<ImageView> images;

		/**
		 * Replaces the list on every call, making one FIT_XY network image per URL with a click
		 * listener tied to this adapter. urls must not be null; bindData checks that before
		 * calling.
		 */
		public void loadImages(String[] urls) {
			images = new ArrayList<>();
			for (int i = 0; i < urls.length; i++) {
				YdNetworkImageView imageView = new YdNetworkImageView(getContext());
				imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
				loadImage(imageView, urls[i], 0);
				imageView.setOnClickListener(new AdTemplate53ActionListener(this));
				images.add(imageView);
			}
		}

		@Override
		public int getCount() {
			// Returns 0 before loadImages has run.
			if (images != null && images.size() >= 1) {
				return images.size();
			}
			return 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A page view is added, at index 0, only if it has no parent yet. The view itself is
			// returned as the page key, which isViewFromObject compares by identity.
			if (images.get(position).getParent() == null) {
				((ViewPager) container).addView(images.get(position), 0);
			}
			return images.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
}
