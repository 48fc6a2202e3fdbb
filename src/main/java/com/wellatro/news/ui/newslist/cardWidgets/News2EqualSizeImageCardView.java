/*
 * Renders a news card with two equally sized images below the base card content. The images are
 * loaded only when the card has at least two URLs and image download is allowed; otherwise both
 * image views are hidden. getDisplayedImageUrls applies the same condition, so it reports exactly
 * the loaded images or an empty list. The whole card is its own click listener, and each click is
 * passed to the base class inside a trace enter/exit pair. The layout comes from getLayoutResId,
 * and padding is applied once inflation completes.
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
public class News2EqualSizeImageCardView extends NewsBaseCardView implements ListPaddingManager.ViewLayoutProvider {
	private static final String TAG = News2EqualSizeImageCardView.class.getSimpleName();
	private YdNetworkImageView imageView1 = null;
	private YdNetworkImageView imageView2 = null;

	public News2EqualSizeImageCardView(Context context) {
		this(context, null);
	}

	public News2EqualSizeImageCardView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public News2EqualSizeImageCardView(Context context, AttributeSet attr, int defStyle) {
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
		imageView1 = (YdNetworkImageView) this.findViewById(R.id.news_image_1);
		imageView2 = (YdNetworkImageView) this.findViewById(R.id.news_image_2);
        // Example: with three URLs only the first two are shown and the third is ignored. With one
        // URL both views are hidden.
        if (cardData.imageUrls != null
                && cardData.imageUrls.size() >= 2 && HipuApplication.getInstance().shouldDownloadImage()) {
            imageView1.setVisibility(View.VISIBLE);
            // The two images use the same loadImage arguments, so they are treated alike and stay
            // equal in size.
            loadImage(imageView1, cardData.imageUrls.get(0), 8, false);
            imageView2.setVisibility(View.VISIBLE);
            loadImage(imageView2, cardData.imageUrls.get(1), 8, false);
        } else {
            imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
        }
	}

	@Override
	public List<String> getDisplayedImageUrls() {
		List<String> imageUrls = new ArrayList<String>();
		if (cardData.imageUrls != null
				&& cardData.imageUrls.size() >= 2 && HipuApplication.getInstance().shouldDownloadImage()) {
            imageUrls.add(cardData.imageUrls.get(0));
            imageUrls.add(cardData.imageUrls.get(1));
        }
        return imageUrls;
    }

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_news_item_two_equal_size_image;
	}

    @Override
    public void onInflated() {
        // Re-applies list padding once inflation is complete.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
