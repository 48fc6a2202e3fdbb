/*
 * An ad card that puts the title text into the summary view and shows a download count, plus a
 * download button when the layout has one. initViews runs once, and bindData only shows or hides
 * the count.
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

import unnamed.FontScale;
import unnamed.DownloadButtonHelper;
import unnamed.AdConfig;

public class AdCardBasedTemplate extends AdCardWithFeedback {

    TextView downloadButton;
    TextView countView;
    /**
     * 60000 ms by default; 500 ms when the ad debug mode is 1.
     */
    long refreshInterval = 60 * 1000;


    public AdCardBasedTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardBasedTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdCardBasedTemplate(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // Replaces the title view found by the base, so updateViews writes the title (or its
            // summary fallback) into R.id.summary.
            titleView = (TextView) findViewById(R.id.summary);
            titleView.setTextSize(FontScale.getTitleTextSize());
            countView = (TextView) findViewById(R.id.txtCount);
            countView.setTextSize(FontScale.unscale(12.0f));

            downloadButton = (TextView) findViewById(R.id.downloadBtn);
            // Debug mode 1 sets the interval to 500 ms instead of 60000 ms.
            if (AdConfig.getInstance().debugMode == 1) {
                refreshInterval = 500;
            }
            if (downloadButton != null) {
                buttonPresenter = new DownloadButtonHelper(downloadButton);
            }
        }

    }

    @Override
    protected void bindData() {
        // Unlike AdAppTemplate5, an empty count hides the view here instead of only clearing its
        // text.
        if (!TextUtils.isEmpty(adCard.count)) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(adCard.count);
        } else {
            countView.setVisibility(View.GONE);
        }
    }
}
