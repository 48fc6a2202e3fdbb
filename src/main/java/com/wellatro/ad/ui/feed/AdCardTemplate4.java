/*
 * Feed ad card with a title, an optional source label, an optional count label and one small image
 * sized from the screen. initViews runs once: it scales the title and source text, creates the
 * download click listener and computes the small image's width and height. bindData then fills
 * both labels and calls loadImage, but returns without touching any view when feedItem or adCard
 * is null.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdTemplate4DownloadListener;
import unnamed.AdvertisementManager;
import unnamed.AdCardPaddingManager;
import unnamed.ScreenUtils;
import unnamed.FontScale;

public class AdCardTemplate4 extends AdCardWithFeedback {

	private static final String TAG = AdCardTemplate4.class.getSimpleName();

	/**
	 * Created in initViews with this card, so it stays null until the card is initialized.
	 */
	protected OnClickListener clickListener;
	protected TextView sourceText;
	protected TextView countText;
	protected YdNetworkImageView smallImage;

	public AdCardTemplate4(Context context) {
		this(context, null);
	}

	public AdCardTemplate4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdCardTemplate4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		if (initialized)
			return;

		super.initViews();
		titleView.setTextSize(FontScale.getTitleTextSize());
		
		sourceText = (TextView) findViewById(R.id.source);
		sourceText.setTextSize(FontScale.unscale(12f));
		smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
		countText = (TextView) findViewById(R.id.txtCount);
		
		clickListener = new AdTemplate4DownloadListener(this);

		if (null != smallImage) {
			// The margin is the card padding on both sides plus 6 dp. With density 3 and 45 px
			// padding it is 90 + 18 = 108 px.
			float margin = AdvertisementManager.getInstance().getContext().getResources()
					.getDimension(AdCardPaddingManager.getInstance().getPaddingDimen()) * 2
					+ 6 * ScreenUtils.getDensity();

			// The width is a third of the shorter screen side after the margin, so it does not
			// change with orientation. On a 1080x1920 screen with a 108 px margin it is (1080 -
			// 108) / 3 = 324.
			int width = (int) (Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - margin) / 3;
			// The width is capped by density: a fixed pixel count at exactly 2.75 or 2.5, and 108
			// dp otherwise. At density 3 the cap is 324, so the example width stays 324.
			if (Float.compare(ScreenUtils.getDensity(), 2.75f) == 0) {
				width = Math.min(328, width);
			} else if (Float.compare(ScreenUtils.getDensity(), 2.5f) == 0) {
				width = Math.min(332, width);
			} else {
				width = Math.min((int) (108 * ScreenUtils.getDensity()), width);
			}
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) smallImage.getLayoutParams();
			param.width = width;
			// The height is 0.67 of the width, so 324 gives 217 after truncation.
			param.height = (int) (width * 0.67f);
			smallImage.setLayoutParams(param);
		}
	}

	@Override
	protected void bindData() {
		if (feedItem == null || adCard == null) {
			return;
		}

		// The source label shows only when it is non-empty and differs from the fixed placeholder
		// text. Otherwise it is hidden, so a reused view does not keep an old source.
		if (!TextUtils.isEmpty(adCard.source) && !TextUtils.equals(adCard.source, "推广")) {
			sourceText.setText(adCard.source);
			sourceText.setVisibility(View.VISIBLE);
		} else {
			sourceText.setVisibility(View.GONE);
		}

		// An empty count hides the label, so a recycled view does not keep an earlier count.
		if (!TextUtils.isEmpty(adCard.count)) {
			countText.setText(adCard.count);
			countText.setVisibility(View.VISIBLE);
		} else {
			countText.setVisibility(View.GONE);
		}

		loadImage();
	}

	public void loadImage() {
		// This is public and reads adCard directly, so it may be called only after a card has been
		// bound.
		loadImage(smallImage, adCard.getImageUrl(), 0);
	}

}
