/*
 * Shows an app-recommend card with four channel tiles, each an image with a title, plus an append
 * button. initExtraViews collects the tile views into two parallel four-slot arrays, and
 * bindExtraInfo fills each slot from the channel at the same index in cardData.channels.
 * updateExtraState restyles the append button, whose clicks go to this card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Channel;
import unnamed.ListPaddingManager;

public class AppRecommendFourImageCardView extends AppRecommendBaseCardView implements ListPaddingManager.ViewLayoutProvider {
	
	/**
	 * Slot i holds the views for the layout's img(i+1) container; a slot stays null if that
	 * container is missing.
	 */
	YdNetworkImageView[] images = new YdNetworkImageView[4];
	TextView[] titles = new TextView[4];
	
	protected Button appendButton = null;
	
	public AppRecommendFourImageCardView(Context context) {
		super(context);
	}

	public AppRecommendFourImageCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AppRecommendFourImageCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void initExtraViews() {
		bindItemViews(findViewById(R.id.img1), 0);
		bindItemViews(findViewById(R.id.img2), 1);
		bindItemViews(findViewById(R.id.img3), 2);
		bindItemViews(findViewById(R.id.img4), 3);
		
		appendButton = (Button) findViewById(R.id.btn_append);
		appendButton.setOnClickListener(this);
		
	}
	
	private void bindItemViews(View imgView, int index) {
		// A missing container leaves both slots null, and bindExtraInfo checks each slot before
		// using it.
		if (imgView != null) {
			images[index] = (YdNetworkImageView) imgView.findViewById(R.id.image);
			titles[index] = (TextView) imgView.findViewById(R.id.txtTitle);
		}
	}

	@Override
	public void bindExtraInfo() {
		Channel channel = null;
		// Always reads indexes 0 to 3 of channels. A null channel skips that tile, so the tile
		// keeps whatever it last showed.
		for (int i = 0; i < 4; i++) {
			channel = cardData.channels.get(i);
			if (channel != null) {
				if (images[i] != null) {
					images[i].setImageUrl(channel.image, 4, false);
				}
				if (titles[i] != null) {
					titles[i].setText(channel.name);
				}
			}
		}
	}
	
	@Override
	public void updateExtraState() {
		// After the state update the button reads "goto homepage" text in black on the grey button
		// background.
		appendButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
		appendButton.setTextColor(getResources().getColor(R.color.text_black));
		appendButton.setBackgroundResource(R.drawable.grey_bt);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_app_recommend_four_image;
	}

	@Override
	public void onInflated() {
		ListPaddingManager.getInstance().applyPadding((View) this);
	}
}
