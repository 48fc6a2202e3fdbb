/*
 * Shows a call ad with a small thumbnail and a call button. The thumbnail size is worked out once
 * in initViews from screen density and the shorter screen side, so that three thumbnails would fit
 * across. bindData gives the call button the thumbnail's width and labels it with the ad's
 * callText or a default string. Thumbnails are only sized and loaded when the ad has an image URL.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdvertisementManager;
import unnamed.FontScale;
import unnamed.ScreenUtils;

public class AdCardTemplate26 extends AdCardWithCall {
	private static final String TAG = AdCardTemplate26.class.getSimpleName();

	public AdCardTemplate26(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public AdCardTemplate26(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate26(Context context) {
		this(context, null);
	}

	private YdNetworkImageView smallImage;
	/**
	 * Holds the screen density once calculateImageSize has run; 3.0 only before that.
	 */
	private float ratio = 3.0f;
	protected int imageWidth;
	protected int imageHeight;

	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			calculateImageSize();
			smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
			sourceView = (TextView) findViewById(R.id.ad_26_source);
		}
	}

	/**
	 * Takes a third of the shorter screen side after removing both side paddings and 6 dp of
	 * spacing, then caps it. Example at density 3, 1080×1920, 48 px padding: total is 96 + 18 =
	 * 114, (1080 - 114) / 3 = 322, the cap 108 × 3 = 324 leaves 322, and the height is (int)(0.67
	 * × 322) = 215.
	 */
	private void calculateImageSize() {
		ratio = ScreenUtils.getDensity();
		float padding = (int) AdvertisementManager.getInstance().getApplication().getResources().getDimension(R.dimen.ad_news_list_padding_left) * 2;
		float spacing = 6.0f * ratio;
		float total = padding + spacing;
		imageWidth = (int) (Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - total) / 3;
		// Densities 2.75 and 2.5 use the fixed caps 328 and 332 px instead of 108 × density.
		if (ratio == 2.75) {
			imageWidth = Math.min(328, imageWidth);
		} else if (ratio == 2.5) {
			imageWidth = Math.min(332, imageWidth);
		} else {
			final float defaultImageWidth = 108.0f * ratio;
			imageWidth = Math.min((int) defaultImageWidth, imageWidth);
		}
		final float defaultImageHeight = 0.67f * imageWidth;
		imageHeight = (int) defaultImageHeight;
	}

	@Override
	protected void bindData() {
		if (listHost.isAdDismissed()) {
			if (callButton != null) {
				// The cast requires callButton to sit in a RelativeLayout; it throws otherwise.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) callButton.getLayoutParams();
				lp.width = imageWidth;
				callButton.setLayoutParams(lp);

				if (!TextUtils.isEmpty(adCard.callText)) {
					callButton.setText(adCard.callText);
				} else {
					callButton.setText(R.string.ad_call);
				}
			}
			titleView.setTextSize(FontScale.getTitleTextSize());
			if (TextUtils.isEmpty(adCard.getImageUrl())) {
				smallImage.setVisibility(View.GONE);
			} else {
				// Size is applied before loading so the image is requested into a view of its
				// final dimensions.
				applyImageSize(smallImage);
				loadImage(smallImage, adCard.getImageUrl(), 3);
			}
		}
	}

	/**
	 * Does nothing for a null image. Like the call button, the image must sit in a RelativeLayout
	 * for the cast to work.
	 */
	protected void applyImageSize(YdNetworkImageView image) {
		if (image != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
			lp.width = imageWidth;
			lp.height = imageHeight;
			image.setLayoutParams(lp);
		}
	}

}
