/*
 * Extends AdAppTemplate5 with a large image taken from the second image URL, child-level padding
 * and side margins on the middle divider. Everything else comes from the parent's initViews and
 * bindData.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardPaddingManager;

public class AdCardTemplate10 extends AdAppTemplate5 {
    private static final String TAG = AdCardTemplate10.class.getSimpleName();

    private YdNetworkImageView largeImageView;

    public AdCardTemplate10(Context context) {
        super(context);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // Checked before super.initViews, which ends by setting initialized, so these lookups run
        // once.
        if (!initialized) {
            super.initViews();
            largeImageView = (YdNetworkImageView) findViewById(R.id.large_image);

            // 分割线左右预留边距
            int paddingSise = getResources().getDimensionPixelOffset(AdCardPaddingManager.getInstance().getPaddingDimen());
            // Assumes middleDivider exists and sits in a LinearLayout; the left and right margins
            // both become the padding dimension, and top and bottom are kept.
            LinearLayout.LayoutParams dividerLinearLayoutParams = (LinearLayout.LayoutParams) middleDivider.getLayoutParams();
            dividerLinearLayoutParams.setMargins(paddingSise, dividerLinearLayoutParams.topMargin, paddingSise, dividerLinearLayoutParams.bottomMargin);
            middleDivider.setLayoutParams(dividerLinearLayoutParams);
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        // 2 makes the base apply padding to the children instead of the card edges.
        return 2;
    }

    @Override
    protected void bindData() {
        super.bindData();
        //load large image
        if (adCard.imageUrls != null && adCard.imageUrls.length > 1) {
            String url = adCard.imageUrls[1];
            if (TextUtils.isEmpty(url)) {
                largeImageView.setVisibility(View.GONE);
            } else {
                loadImage(largeImageView, url, 0);
            }
        }
    }
}
