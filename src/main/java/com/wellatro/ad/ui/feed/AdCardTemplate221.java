/*
 * Shows a card with one large image and a title background, on top of the fields that
 * AdCardBasedTemplate binds. For template 221 each bind registers a global-layout listener on the
 * title background. The listener is given the card and reads the image through getLargeImage. The
 * image is hidden when the ad has no image URL.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdTemplate221HeightListener;

public class AdCardTemplate221 extends AdCardBasedTemplate {

	public AdCardTemplate221(Context context) {
		super(context);
	}

	public AdCardTemplate221(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private YdNetworkImageView largeImage;
	public View titleBackground;

	// Read by the layout listener
	public static YdNetworkImageView getLargeImage(AdCardTemplate221 template) {
		return template.largeImage;
	}

	public AdCardTemplate221(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
			// Public so the template-221 layout listener can reach it directly.
			titleBackground = findViewById(R.id.title_background);
		}
	}

	@Override
	protected int getAdjustPaddingType() {
		return -1;
	}

	@Override
	protected void bindData() {
		super.bindData();
		if (adCard.getTemplate() == 221) {
			// The listener is added on every bind of a template-221 ad and is handed this card.
			titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new AdTemplate221HeightListener(this));
		}
		if (TextUtils.isEmpty(adCard.getImageUrl())) {
			largeImage.setVisibility(View.GONE);
		} else {
			// The trailing 0 is passed through to the base loadImage unchanged.
			loadImage(largeImage, adCard.getImageUrl(), 0);
		}
	}
}
