package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video ad card of template 7: the large-image video card, with its autoplay and play button.
 */
public class AdCardTemplate7 extends AdCardTemplate41 {

	public AdCardTemplate7(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate7(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate7(Context context) {
		super(context);
	}
}
