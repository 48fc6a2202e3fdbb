/*
 * Shows a GIF ad in a texture view. In initViews the view is sized once to the screen width minus
 * both side paddings, at a 2:1 ratio. Each bind hands the view the ad's GIF URL together with its
 * still image URL.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdGifTextureView;

import unnamed.FontScale;
import unnamed.ScreenUtils;

public class AdCardTemplate23 extends AdCardWithFeedback {
	private static final String TAG = AdCardTemplate3.class.getSimpleName();

	public AdCardTemplate23(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate23(Context context) {
		this(context, null);
	}

	@TargetApi(11)
	public AdCardTemplate23(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private YdGifTextureView gifView;
	
	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			titleView.setTextSize(FontScale.unscale(15));
			gifView = (YdGifTextureView) this.findViewById(R.id.gif_frame);
			
			// Example: a 1080 px screen with 48 px padding on each side gives width 984 and height
			// 492.
			int width = ScreenUtils.getScreenWidth() - 2 * getResources().getDimensionPixelSize(R.dimen.ad_left_padding);
			
			gifView.setImageSize(width, width / 2);
			
			// Set here so the sizing above runs only once for this card.
			initialized = true;
		}
	}

	@Override
	protected void bindData() {
		if (listHost.isAdDismissed()) {
			// Only runs when listHost.isAdDismissed() returns true; nothing else on the card is
			// rebound here.
			gifView.setImageUrl(adCard.gifUrl, adCard.getImageUrl());
		}
	}
}
