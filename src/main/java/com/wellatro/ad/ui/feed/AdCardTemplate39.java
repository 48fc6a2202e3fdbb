/*
 * Shows a strip of ad cards that scrolls sideways in a RecyclerView filled by FeedAdAdapter.
 * initViews reads the ad's template (39 or 49) to choose item spacing and card size, so adCard
 * must already be set when it runs. Each bind saves the ad's click URL, action type and tracking
 * URL, sets the title size and attaches a new adapter sized with the computed card width and
 * height. onClick writes the saved values back onto adCard before the base click handling.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardPaddingManager;
import unnamed.FeedAdAdapter;
import unnamed.FontScale;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;

@NBSInstrumented
public class AdCardTemplate39 extends AdCardWithFeedback implements OnClickListener {
	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	private FeedAdAdapter adapter = null;
	private float density;
	private int cardWidth;
	private int cardHeight;
	private int adType;
	/**
	 * Despite the names, clickUrl holds the tracking URL and adId holds adCard.clickUrl; onClick
	 * passes each to the matching setter.
	 */
	private String clickUrl;
	private String adId;
	/**
	 * Makes sure only one spacing decoration is ever added to the list.
	 */
	private boolean decorationAdded = false;

	public AdCardTemplate39(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public AdCardTemplate39(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate39(Context context) {
		this(context, null);
	}

	@Override
	protected void initViews() {
		if (!initialized) {
			super.initViews();
			recyclerView = (RecyclerView) findViewById(R.id.image_container);
			layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
			recyclerView.setLayoutManager(layoutManager);

			density = ScreenUtils.getDensity();
			if (adCard.getTemplate() == 39) {
				// Template 39 gets 3 dp between items. Template 49 gets 8 dp plus trailing space
				// equal to the card padding.
				addSpacing(ScreenUtils.dpToPx(3), 0, 0);
			} else if (adCard.getTemplate() == 49) {
				addSpacing(ScreenUtils.dpToPx(8), 0, getResources().getDimensionPixelOffset(getCardPadding()));
			}
			setWidgetSize(adCard.getTemplate());
		}
	}

	@Override
	protected int getAdjustPaddingType() {
		if (adCard.getTemplate() == 39) {
			return 1;
		} else {
			return 2;
		}
	}

	private void setWidgetSize(int type) {
		int padding = (int) getResources().getDimension(getCardPadding());
		switch (type) {
		// Template 49 uses fixed 880×495 px cards. The list keeps only left padding, so the first
		// card lines up with the content while the last can scroll to the edge, and the divider
		// gets the same padding on both sides.
		case 49:
			this.cardWidth = 880;
			this.cardHeight = 495;
			recyclerView.setPadding(
					padding
					,recyclerView.getPaddingTop()
					,0
					,recyclerView.getPaddingBottom());
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) middleDivider.getLayoutParams();
			params.setMargins(padding, params.topMargin, padding, params.bottomMargin);
			middleDivider.setLayoutParams(params);
			break;
		// Uses the same three-across thumbnail formula as the call card, then doubles the height
		// to get the width. Example at density 3, 1080 px short side, 48 px padding: (1080 - 114)
		// / 3 = 322, which stays under the cap of 324; the height is 215 and the width 430.
		default:
			float allPadding = 2 * padding;
			float spacing = 6 * density;
			float total = allPadding + spacing;
			this.cardWidth = (int) (Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - total) / 3;
			if (density == 2.75) {
				cardWidth = Math.min(328, cardWidth);
			} else if (density == 2.5) {
				cardWidth = Math.min(332, cardWidth);
			} else {
				cardWidth = Math.min((int) (108 * density), cardWidth);
			}
			cardHeight = (int) (cardWidth * 0.67f);
			cardWidth = 2 * cardHeight;
			break;
		}
	}

	private int getCardPadding() {
		// The override above returns only 1 or 2, so the manager's dimension is used unless a
		// subclass returns -1.
		if (getAdjustPaddingType() == -1) {
			return R.dimen.ad_news_list_padding_left;
		} else {
			return AdCardPaddingManager.getInstance().getPaddingDimen();
		}
	}

	private void addSpacing(int space, int headerSpacing, int footerSpacing) {
		if (!decorationAdded) {
			recyclerView.addItemDecoration(new SpacingItemDecoration(space, headerSpacing, footerSpacing));
			decorationAdded = true;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		adCard.setActionType(adType);
		adCard.setClickUrl(adId);
		adCard.setTrackingUrl(clickUrl);

		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void bindData() {
		adId = adCard.clickUrl;
		adType = adCard.getActionType();
		clickUrl = adCard.getTrackingUrl();

		titleView.setTextSize(FontScale.getTitleTextSize());
		// A new adapter is built on every bind. It receives this card, which is also the click
		// listener, along with the sizes worked out in initViews.
		adapter = new FeedAdAdapter(this, adCard, cardWidth, cardHeight);
		recyclerView.setAdapter(adapter);
	}
}
