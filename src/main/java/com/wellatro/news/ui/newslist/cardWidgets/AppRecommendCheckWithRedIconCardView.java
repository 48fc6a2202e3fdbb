/*
 * Shows an app-recommend card whose update-count badge appears only while the card is not
 * selected. It plugs into AppRecommendCheckBaseCardView by overriding its extra-view hooks, which
 * share the badge view and read cardData and activity from the base class. initExtraViews must run
 * before bindExtraInfo, because bindExtraInfo uses the badge without a null check.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.FontScale;
import unnamed.ListPaddingManager;

public class AppRecommendCheckWithRedIconCardView extends AppRecommendCheckBaseCardView implements ListPaddingManager.ViewLayoutProvider {

	/**
	 * Badge holding cardData.updateNumber; null until initExtraViews runs.
	 */
	private TextView updateNumberView;

	public AppRecommendCheckWithRedIconCardView(Context context) {
		super(context);
	}

	public AppRecommendCheckWithRedIconCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppRecommendCheckWithRedIconCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initExtraViews() {
		updateNumberView = (TextView) findViewById(R.id.update_number);
		setOnClickListener(this);
	}

	@Override
	public void bindExtraInfo() {
		// Selected cards hide the badge. Unselected cards show the number, with a size of 12
		// passed through FontScale.unscale.
		if (cardData.selected) {
			updateNumberView.setVisibility(View.GONE);
		} else {
			updateNumberView.setVisibility(View.VISIBLE);
			updateNumberView.setTextSize(FontScale.unscale(12.0F));
			updateNumberView.setText(cardData.updateNumber);
		}
	}
	
	@Override
	public void updateExtraState() {
		if (updateNumberView != null) {
			// A duration of -1 keeps the duration from the zoom_out resource, because
			// hideWithAnimation overrides it only when the value is 0 or more.
			hideWithAnimation(updateNumberView, -1);
		}
	}
	
	private void hideWithAnimation(View view, int duration) {
		// A badge that is already GONE is skipped, so repeated updates do not replay the
		// animation; visibility is set before the animation starts.
		if (view.getVisibility() != View.GONE) {
			view.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
			if (duration >= 0) {
				animation.setDuration(duration);
			}
			view.startAnimation(animation);
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_app_recommend_check_with_red_icon; 
	}

	@Override
	public void onInflated() {
		ListPaddingManager.getInstance().applyPadding((View) this);
	}

}
