/*
 * An activity-style ad card with a large image, an activity icon and name, and a source line.
 * Binding fills these only when the host's isAdDismissed() is true. Clicks on the activity
 * container go to an ActivityAdClickListener.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ActivityAdClickListener;
import unnamed.CardItem;
import unnamed.FontScale;
import unnamed.AdActionListener;

public class AdCardTemplate11 extends AdBaseCardView {
    private static final String TAG = AdCardTemplate11.class.getSimpleName();

    protected YdNetworkImageView largeImage;
    protected YdNetworkImageView activityIconView;
    protected TextView activityNameView;
    protected TextView sourceView2;

    public AdCardTemplate11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdCardTemplate11(Context context) {
        super(context);
    }

    public AdCardTemplate11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
            activityIconView = (YdNetworkImageView) findViewById(R.id.activityIcon);
            activityNameView = (TextView) findViewById(R.id.activityName);
            activityNameView.setTextSize(FontScale.unscale(11.0f));
            // The title size is FontScale.unscale applied to the title text size.
            titleView.setTextSize(FontScale.unscale(FontScale.getTitleTextSize()));
            // Looks up the same R.id.source as the base sourceView, so both fields name one view;
            // updateViews later rewrites its text.
            sourceView2 = (TextView) findViewById(R.id.source);
            sourceView2.setTextSize(FontScale.unscale(12.0f));
        }
    }

    @Override
    public void setItemData(AdActionListener listHost, int position, CardItem feedItem, boolean isFirst, boolean isLast) {
        // isFirst is passed through but isLast is always false; the container gets a new click
        // listener on every bind.
        super.setItemData(listHost, position, feedItem, isFirst, false);
        //for whole activity container
        findViewById(R.id.activity_container).setOnClickListener(new ActivityAdClickListener(this));
    }

    @Override
    protected void bindData() {
        // When this returns false, nothing in the card is updated.
        if (listHost.isAdDismissed()) {
            if (TextUtils.isEmpty(adCard.source)) {
                // An empty source hides the view. A non-empty one sets text and makes it
                // visible again.
                sourceView2.setVisibility(View.GONE);
            } else {
                sourceView2.setVisibility(View.VISIBLE);
                sourceView2.setText(adCard.source);
            }

            String iconUrl = adCard.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // The large image uses the icon URL; an empty URL hides it.
                loadImage(largeImage, iconUrl, 7);
            } else {
                largeImage.setVisibility(View.GONE);
            }
            // An empty activity icon or name leaves what a recycled card showed before.
            if (!TextUtils.isEmpty(adCard.activityIcon)) {
                loadImage(activityIconView, adCard.activityIcon, 4);
            }
            if (!TextUtils.isEmpty(adCard.activityName)) {
                activityNameView.setText(adCard.activityName);
            }
        }
    }
}
