/*
 * Feed ad card that shows the ad's images in a horizontal RecyclerView. initViews sets a
 * horizontal layout manager, insets the list and title by the card padding and adds one spacing
 * decoration. bindData saves the channel and position from adCard and installs a new FeedAdAdapter
 * with a fixed image size. onClick writes the saved values back onto adCard before the base click
 * handling.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardPaddingManager;
import unnamed.FeedAdAdapter;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;

@NBSInstrumented
public class AdCardTemplate59 extends AdCardBasedTemplate {

	private FeedAdAdapter adapter = null;
	/**
	 * Guards addSpacing so that only one decoration is added, because each addItemDecoration call
	 * adds another decoration to the list.
	 */
	private boolean decorationAdded = false;
	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;

	private int imageWidth;
	private int imageHeight;

	private String sourceId;
	private int position;
	private String channel;

	public AdCardTemplate59(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdCardTemplate59(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate59(Context context) {
		this(context,null);
	}

	@Override
	protected void initViews() {

		if (initialized) {
			return;
		}

		super.initViews();

		recyclerView = (RecyclerView) findViewById(R.id.image_container);
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);

		// This fixed size is handed to every adapter created in bindData.
		imageWidth = 880;
		imageHeight = 495;

		int textPaddingHorizontal = getResources().getDimensionPixelOffset(AdCardPaddingManager.getInstance().getPaddingDimen());

		// Only the left side gets the card padding and the right padding is 0. The same padding
		// value is passed to the decoration as its last argument instead.
		recyclerView.setPadding(textPaddingHorizontal, recyclerView.getPaddingTop(),0,
				recyclerView.getPaddingBottom());

		// The title uses the same horizontal inset on both sides, so it lines up with the first
		// image.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)titleView.getLayoutParams();
		param.setMargins(textPaddingHorizontal, param.topMargin, textPaddingHorizontal, param.bottomMargin);
		titleView.setLayoutParams(param);

		// Spacing of 8 dp, 0 and the card padding are passed as the spacing, first-left and
		// last-right values.
		addSpacing(ScreenUtils.dpToPx(8), 0, textPaddingHorizontal);

	}

	@Override
	protected int getAdjustPaddingType() {
		// Padding type 2; the other cards return -1 or 1.
		return 2;
	}

	private void addSpacing(int spacing, int firstSpacingLeft, int lastRightSpacing) {
		if (!decorationAdded) {
			recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, firstSpacingLeft, lastRightSpacing));
			decorationAdded = true;
		}
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// restore the values saved when the card was bound
		adCard.setPosition(position);
		adCard.setChannelId(sourceId);
		adCard.setChannelName(channel);
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void bindData() {
		super.bindData();

		// Saved here and written back onto adCard in onClick.
		sourceId = adCard.getChannelId();
		position = adCard.getPosition();
		channel = adCard.getChannelName();

		// A new adapter is built on every bind from the current adCard and the fixed image size.
		adapter = new FeedAdAdapter(this, adCard, imageWidth, imageHeight);
		recyclerView.setAdapter(adapter);
	}
}
