/*
 * Shows an app-style ad with an icon, a name and an optional source line. A download button, when
 * the layout has one, is wrapped in a DownloadButtonHelper stored as buttonPresenter. Each bind
 * sets the name, shows the source only when it is non-empty and loads the icon from the ad's image
 * URL.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdConfig;
import unnamed.DownloadButtonHelper;
import unnamed.FontScale;

public class AdCardTemplate25 extends AdCardWithFeedback {

	public AdCardTemplate25(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public AdCardTemplate25(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate25(Context context) {
		this(context, null);
	}

	TextView nameView;
	TextView sourceView;
	YdNetworkImageView icon;
	TextView downloadButton;
	/**
	 * 60 000 ms by default; initViews lowers it to 500 ms when AdConfig's debugMode is 1.
	 */
	long countdownMillis = 60 * 1000;

	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			icon = (YdNetworkImageView) findViewById(R.id.imgIcon);
			nameView = (TextView) findViewById(R.id.name);
			nameView.setTextSize(FontScale.getTitleTextSize());
			sourceView = (TextView) findViewById(R.id.source);
			// Stays hidden until bindData finds a non-empty source.
			sourceView.setVisibility(View.GONE);
			sourceView.setTextSize(FontScale.unscale(12));
			downloadButton = (TextView) findViewById(R.id.downloadBtn);

			if (AdConfig.getInstance().debugMode == 1) {
				countdownMillis = 500;
			}

			// A layout without downloadBtn gets no buttonPresenter from this method.
			if (downloadButton != null) {
				buttonPresenter = new DownloadButtonHelper(downloadButton);
			}
		}
	}

	@Override
	protected void bindData() {
		nameView.setText(adCard.getName());
		if (!TextUtils.isEmpty(adCard.source)) {
			sourceView.setVisibility(View.VISIBLE);
			sourceView.setText(adCard.source);
		} else {
			// Hiding it explicitly here stops a source shown by an earlier bind from staying
			// visible.
			sourceView.setVisibility(View.GONE);
		}

		loadImage(icon, adCard.getImageUrl(), 0);
	}

}
