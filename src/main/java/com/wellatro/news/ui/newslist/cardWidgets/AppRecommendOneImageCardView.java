/*
 * Shows an app-recommend card with a single channel image and an append button. initExtraViews
 * finds every view through the img1 container. bindExtraInfo loads the first channel's image and
 * hides both the shadow and the title. updateExtraState restyles the append button the same way as
 * the four-image card.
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

public class AppRecommendOneImageCardView extends AppRecommendBaseCardView implements ListPaddingManager.ViewLayoutProvider {

	YdNetworkImageView image = null;
	TextView title = null;

	View imageShadow = null;

	protected Button appendButton = null;

	public AppRecommendOneImageCardView(Context context) {
		super(context);
	}

	public AppRecommendOneImageCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AppRecommendOneImageCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initExtraViews() {
		// All lookups, including the append button, happen only when img1 exists. Otherwise
		// imageShadow and appendButton stay null, and bindExtraInfo and updateExtraState use them
		// unchecked.
		View imgView = findViewById(R.id.img1);
		if (imgView != null) {
			image = (YdNetworkImageView) imgView.findViewById(R.id.image);
			title = (TextView) imgView.findViewById(R.id.txtTitle);

			imageShadow = imgView.findViewById(R.id.image_shadow);
			appendButton = (Button) findViewById(R.id.btn_append);
			appendButton.setOnClickListener(this);
		}
	}

	@Override
	public void updateExtraState() {
		// Switches the button to "goto homepage" text, black text colour and the grey button
		// background.
		appendButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
		appendButton.setTextColor(getResources().getColor(R.color.text_black));
		appendButton.setBackgroundResource(R.drawable.grey_bt);
	}

	@Override
	public void bindExtraInfo() {
		// The shadow is hidden on every bind, whatever the channel data.
		imageShadow.setVisibility(View.GONE);
		Channel channel = null;
		// Only the first channel is used, and its title view is hidden rather than given the
		// channel name.
		channel = cardData.channels.get(0);
		if (channel != null) {
			if (image != null) {
				image.setImageUrl(channel.image, 1, false);
			}
			if (title != null) {
				title.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_app_recommend_one_image;
	}

	@Override
	public void onInflated() {
		ListPaddingManager.getInstance().applyPadding((View) this);

	}

}
