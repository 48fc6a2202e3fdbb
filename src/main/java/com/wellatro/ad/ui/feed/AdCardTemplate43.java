/*
 * Gallery variant of AdCardTemplate3: it adds a picture-count label and makes the whole card
 * clickable through a gallery listener. setItemData binds through the superclass, fills or hides
 * the label and sets a new click listener on every bind. loadImage picks the large image's aspect
 * ratio by template before loading it.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;

import unnamed.AdTemplate43GalleryListener;
import unnamed.AdActionListener;
import unnamed.CardItem;

public class AdCardTemplate43 extends AdCardTemplate3 {

	private TextView pictureNumberView;

	public AdCardTemplate43(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate43(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate43(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		if (initialized)
			return;

		super.initViews();
		pictureNumberView = (TextView) findViewById(R.id.picture_number);
	}

	@Override
	public void setItemData(AdActionListener adListener, int parentPosition, CardItem item,
			boolean isFirst, boolean isLast) {
		super.setItemData(adListener, parentPosition, item, isFirst, isLast);

		if (adCard != null && adCard.imageUrls != null && adCard.imageUrls.length > 0) {
			// Five images show "5" followed by the suffix. This branch sets the label
			// VISIBLE, since an earlier bind of a recycled view may have hidden it.
			pictureNumberView.setText(String.valueOf(adCard.imageUrls.length) + "图");
			pictureNumberView.setVisibility(View.VISIBLE);
		} else {
			pictureNumberView.setVisibility(View.GONE);
		}

		// A new listener is created on each bind and replaces the one set before.
		setOnClickListener(new AdTemplate43GalleryListener(this));
	}

	@Override
	public void loadImage() {
		// Template 45 uses ratio 1 and every other template 0.5. The ratio is set before the load
		// so the image view is sized for it.
		if (adCard.getTemplate() == 45) {
			largeImage.setLengthWidthRatio(1f);
		} else {
			largeImage.setLengthWidthRatio(0.5f);
		}
		
		loadImage(largeImage, adCard.getImageUrl(), 7);
	}
}
