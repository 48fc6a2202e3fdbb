/*
 * Call-to-action ad card with three images, a call button and an optional call-source label.
 * initViews fills the three-slot image array and finds the label once. bindData loads up to three
 * image URLs, takes the button text from callText or falls back to the default string, and shows
 * the source label only when it is non-empty.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardTemplate56 extends AdCardWithCall {

	/**
	 * The array is created with the object, but its slots stay null until initViews fills them.
	 */
	private YdRatioImageView[] imageViews = new YdRatioImageView[3];
	private TextView callSourceText = null;

	public AdCardTemplate56(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdCardTemplate56(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate56(Context context) {
		this(context, null);
	}


	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			callSourceText = (TextView) findViewById(R.id.call_source);
			imageViews[0] = (YdRatioImageView) findViewById(R.id.news_img1);
			imageViews[1] = (YdRatioImageView) findViewById(R.id.news_img2);
			imageViews[2] = (YdRatioImageView) findViewById(R.id.news_img3);
		}
	}

	@Override
	protected void bindData() {
		// At most min(3, URL count) images are loaded. With one URL the second and third views are
		// not touched.
		for (int i= 0; i < 3; i++) {
			if (i < adCard.imageUrls.length) {
				imageViews[i].setImageUrl(adCard.imageUrls[i], 1, true);
			}
		}

		if (!TextUtils.isEmpty(adCard.callText)) {
			callButton.setText(adCard.callText);
		} else {
			// The default string is set whenever callText is empty, so a reused button does not
			// keep old text.
			callButton.setText(R.string.ad_call);
		}

		if (!TextUtils.isEmpty(adCard.callSource)) {
			callSourceText.setVisibility(View.VISIBLE);
			callSourceText.setText(adCard.callSource);
		} else {
			// The label is hidden when the source is empty, so a reused view drops an old source.
			callSourceText.setVisibility(View.GONE);
		}
	}
}
