/*
 * Call-to-action ad card with one large image, a call button and an optional call-source label.
 * initViews finds the label and image once. bindData sets the image URL, takes the button text
 * from callText or falls back to the default ad_call string, and shows the source label only when
 * it is non-empty.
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

public class AdCardTemplate46 extends AdCardWithCall {

	private YdRatioImageView largeImage;
	private TextView callSourceText = null;

	public AdCardTemplate46(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdCardTemplate46(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate46(Context context) {
		this(context, null);
	}

	@Override
	protected void initViews() {
		if (initialized)
			return;

		super.initViews();
		callSourceText = (TextView) findViewById(R.id.call_source);
		largeImage = (YdRatioImageView) findViewById(R.id.large_image);
	}

	@Override
	protected void bindData() {
		// super.bindData is not called here, and adCard is used without a null check.
		largeImage.setImageUrl(adCard.getImageUrl(), 1, true);

		if (!TextUtils.isEmpty(adCard.callText)) {
			// Falling back to the default string on every bind keeps a reused button from showing
			// an earlier ad's text.
			callButton.setText(adCard.callText);
		} else {
			callButton.setText(R.string.ad_call);
		}
		
		if (!TextUtils.isEmpty(adCard.callSource)) {
			// The label is hidden when the source is empty, so a reused view drops an old source.
			callSourceText.setVisibility(View.VISIBLE);
			callSourceText.setText(adCard.callSource);
		} else {
			callSourceText.setVisibility(View.GONE);
		}
	}
}
