package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;

import unnamed.AdTemplate44GalleryListener;
import unnamed.AdActionListener;
import unnamed.CardItem;

/**
 * Gallery variant of AdCardTemplate4 (the 4x templates) with a picture count and a card-wide gallery listener.
 */
public class AdCardTemplate44 extends AdCardTemplate4 {

	private TextView pictureNumberView;

	public AdCardTemplate44(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate44(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate44(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {

		if (initialized) {
			return;
		}

		super.initViews();
		pictureNumberView = (TextView) findViewById(R.id.picture_number);
	}

	@Override
	public void setItemData(AdActionListener adListener, int parentPosition, CardItem item,
			boolean isFirst, boolean isLast) {
		super.setItemData(adListener, parentPosition, item, isFirst, isLast);

		// This branch makes the label VISIBLE again after an earlier bind hid it.
		if (adCard != null && adCard.imageUrls != null && adCard.imageUrls.length > 0) {
			pictureNumberView.setText(String.valueOf(adCard.imageUrls.length) + "图");
			pictureNumberView.setVisibility(View.VISIBLE);
		} else {
			pictureNumberView.setVisibility(View.GONE);
		}

		// Each bind sets a new listener, replacing the previous one.
		setOnClickListener(new AdTemplate44GalleryListener(this));
	}
}
