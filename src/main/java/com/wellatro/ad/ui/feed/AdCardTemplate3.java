/*
 * Extends AdCardTemplate4 with a large image whose shape is set by a ratio. For templates 203 and
 * 207 each bind first registers a height listener on the title background, then runs the parent's
 * binding. The loadImage override picks a ratio of 1.0 for template 33 and 0.5 for every other
 * template before loading the image.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdTemplate3HeightListener;

public class AdCardTemplate3 extends AdCardTemplate4 {
	private static final String TAG2 = AdCardTemplate3.class.getSimpleName();

	public AdCardTemplate3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public AdCardTemplate3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate3(Context context) {
		this(context, null);
	}

	/**
	 * Public, like titleBackground, so the template-3 height listener can reach it.
	 */
	public YdRatioImageView largeImage;
	public View titleBackground;

	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			largeImage = (YdRatioImageView) findViewById(R.id.large_image);
			titleBackground = findViewById(R.id.title_background);
		}
	}

	@Override
	protected int getAdjustPaddingType() {
		// Template 203 takes padding type -1; every other template takes 1.
		if (adCard.getTemplate() == 203) {
			return -1;
		} else {
			return 1;
		}
	}

	@Override
	protected void bindData() {
		if (adCard.getTemplate() == 203 || adCard.getTemplate() == 207) {
			// The listener is handed this card and is added before super.bindData runs.
			titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new AdTemplate3HeightListener(this));
		}
		super.bindData();
	}

	@Override
	public void loadImage() {
		// The ratio is set before the image is requested, so the view's shape follows the
		// template.
		if (adCard.getTemplate() == 33) {
			largeImage.setLengthWidthRatio(1.0f);
		} else {
			largeImage.setLengthWidthRatio(0.5f);
		}
		loadImage(largeImage, adCard.getImageUrl(), 7);
	}
}
