/*
 * Shows a card whose own adImage appears only when AdViewTracker holds no view for the ad's key
 * and the ad has no background image URL. In every other case the image is made invisible. The
 * card tags itself under ad_background_view.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;

import unnamed.AdViewTracker;

public class AdCardTemplate37 extends AdBaseCardView {
	private View adImage;

	public AdCardTemplate37(Context context) {
		super(context);
	}

	public AdCardTemplate37(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	protected AdCardTemplate37(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getAdjustPaddingType() {
		return -1;
	}

	@Override
	protected void initViews() {
		// There is no initialized guard, so each call looks up the image and tags the card again.
		super.initViews();
		adImage = findViewById(R.id.ad_image);
		setTag(R.id.ad_background_view, this);
	}

	@Override
	protected void bindData() {
		if (AdViewTracker.trackedViews.get(adCard.getAdKey()) == null && TextUtils.isEmpty(adCard.backgroundImageUrl)) {
			adImage.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the image's space in the layout.
			adImage.setVisibility(View.INVISIBLE);
		}
	}

}
