/*
 * Shows a card with a large image on top of the fields that AdCardBasedTemplate binds. In
 * initViews the image height is fixed to half of the screen width minus both side paddings. Each
 * bind loads the ad's image, or hides the view when the ad has no image URL.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ScreenUtils;

public class AdCardTemplate2x extends AdCardBasedTemplate {

	public AdCardTemplate2x(Context context) {
		super(context);
	}

	public AdCardTemplate2x(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate2x(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	YdNetworkImageView largeImage;

	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
			
			// The cast requires the image to sit in a LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) largeImage.getLayoutParams();
			largeImage.measure(lp.width, lp.height);
			
			float leftPadding = getResources().getDimension(R.dimen.ad_news_list_padding_left);
			// The same left-padding dimension is used for both sides, so the margins are taken as
			// equal.
			float rightPadding = getResources().getDimension(R.dimen.ad_news_list_padding_left);
			// Example: a 1080 px screen with 48 px padding on each side gives (1080 - 96) × 0.5 =
			// 492 px.
			lp.height = (int) ((ScreenUtils.getScreenWidth() - leftPadding - rightPadding) * 500f / 1000f);
			
			largeImage.setLayoutParams(lp);
		}
	}

	@Override
	protected void bindData() {
		super.bindData();
		if (TextUtils.isEmpty(adCard.getImageUrl())) {
			largeImage.setVisibility(View.GONE);
		} else {
			loadImage(largeImage, adCard.getImageUrl(), 0);
		}
	}
}
