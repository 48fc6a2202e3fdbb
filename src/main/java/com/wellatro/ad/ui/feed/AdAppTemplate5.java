/*
 * An ad card showing an app icon, name, summary, source and count, with an optional download
 * button. initViews runs its body once, finds the views, sets text sizes and builds a
 * DownloadButtonHelper when the layout has a download button. bindData, called by the base class
 * after the button is bound, fills the views from adCard and loads the icon through loadImage.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontScale;
import unnamed.DownloadButtonHelper;
import unnamed.AdConfig;

public class AdAppTemplate5 extends AdCardWithFeedback {

    YdNetworkImageView iconView;
    TextView nameView;
    TextView downloadButton;
    TextView countView;
    TextView appSourceView;
    TextView summaryView;
    /**
     * Starts at 60 * 1000 = 60000 ms; initViews lowers it to 500 ms when the ad debug mode is 1.
     */
    long refreshInterval = 60 * 1000;

    public AdAppTemplate5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdAppTemplate5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdAppTemplate5(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        // The check must come before super.initViews, because the base sets initialized to true;
        // afterwards the body is skipped on every later bind.
        if (!initialized) {
            super.initViews();

            iconView = (YdNetworkImageView) findViewById(R.id.imgIcon);
            nameView = (TextView) findViewById(R.id.name);
            nameView.setTextSize(FontScale.getTitleTextSize());
            summaryView = (TextView) findViewById(R.id.summary);

            appSourceView = (TextView) findViewById(R.id.source);
            // Hidden until bindData finds a non-empty source.
            appSourceView.setVisibility(View.GONE);
            countView = (TextView) findViewById(R.id.txtCount);

            appSourceView.setTextSize(FontScale.unscale(12.0f));
            countView.setTextSize(FontScale.unscale(12.0f));

            downloadButton = (TextView) findViewById(R.id.downloadBtn);
            // With debug mode 1 the interval drops from 60000 ms to 500 ms; any other value keeps
            // the default.
            if (AdConfig.getInstance().debugMode == 1) {
                refreshInterval = 500;
            }
            // Layouts without downloadBtn leave buttonPresenter null, so bindCard and status
            // events skip the button.
            if (downloadButton != null) {
                buttonPresenter = new DownloadButtonHelper(downloadButton);
            }
        }
    }

    @Override
    protected void bindData() {
        // Relies on initViews having run; setItemData always calls it before bindCard, so nameView
        // and the other views are set.
        nameView.setText(adCard.title);
        if (TextUtils.isEmpty(adCard.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(adCard.summary);
        }
        if (!TextUtils.isEmpty(adCard.source)) {
            appSourceView.setVisibility(View.VISIBLE);
            appSourceView.setText(adCard.source);
        } else {
            appSourceView.setVisibility(View.GONE);
        }
        // An empty count clears countView's text and leaves its visibility as it is.
        if (!TextUtils.isEmpty(adCard.count)) {
            countView.setText(adCard.count);
        } else {
            countView.setText("");
        }

        // loadImage only touches iconView when listHost.isAdDismissed() is true; an empty icon URL
        // hides the view, and 0 is passed as the placeholder.
        loadImage(iconView, adCard.getIconUrl(), 0);
    }
}
