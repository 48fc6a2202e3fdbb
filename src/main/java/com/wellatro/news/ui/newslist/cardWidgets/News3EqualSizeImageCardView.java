/*
 * Renders a news card with three equally sized images below the base card content. All three
 * images are loaded only when the card has at least three URLs and image download is allowed;
 * otherwise all three views are hidden, so the card never shows a partial row.
 * getDisplayedImageUrls applies the same test and returns either those three URLs or an empty
 * list. The whole card listens for its own clicks and passes them to the base class inside a trace
 * enter/exit pair. As a LayoutIdProvider it offers both an old-style layout and a new-style
 * layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListPaddingManager;

@NBSInstrumented
public class News3EqualSizeImageCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
	private static final String TAG = News3EqualSizeImageCardView.class
			.getSimpleName();
	private YdNetworkImageView imageView1 = null;
	private YdNetworkImageView imageView2 = null;
	private YdNetworkImageView imageView3 = null;

	public News3EqualSizeImageCardView(Context context) {
		this(context, null);
	}

	public News3EqualSizeImageCardView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public News3EqualSizeImageCardView(Context context, AttributeSet attr,
			int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Makes a tap anywhere on the card reach onClick, which defers to the base class.
		setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		imageView1 = (YdNetworkImageView) this
				.findViewById(R.id.news_image_1);
		imageView2 = (YdNetworkImageView) this
				.findViewById(R.id.news_image_2);
		imageView3 = (YdNetworkImageView) this
				.findViewById(R.id.news_image_3);
		// Example: with two URLs all three views are hidden rather than showing two images and one
		// gap. With five URLs only the first three are used.
		if (cardData.imageUrls != null
				&& cardData.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            imageView1.setVisibility(View.VISIBLE);
            loadImage(imageView1, cardData.imageUrls.get(0), 8, false);
			imageView2.setVisibility(View.VISIBLE);
			loadImage(imageView2, cardData.imageUrls.get(1), 8, false);
			imageView3.setVisibility(View.VISIBLE);
			loadImage(imageView3, cardData.imageUrls.get(2), 8, false);
		} else {
            imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView3.setVisibility(View.GONE);
        }
	}

	@Override
	public List<String> getDisplayedImageUrls() {
		List<String> imageUrls = new ArrayList<String>();
		// Must stay in step with initViews so that the reported URLs are the images actually
		// loaded.
		if (cardData.imageUrls != null
				&& cardData.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
    		imageUrls.add(cardData.imageUrls.get(0));
    		imageUrls.add(cardData.imageUrls.get(1));
    		imageUrls.add(cardData.imageUrls.get(2));
		}
    	return imageUrls;
    }

	@Override
	public void onClick(View v) {
		// The enter and exit calls wrap the base class click handling, so each tap is traced once.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.card_news_item_three_equal_size_image;
	}

	@Override
	public int getNewStyleId() {
		return R.layout.card_news_item_three_equal_size_image_ns;
	}
}
