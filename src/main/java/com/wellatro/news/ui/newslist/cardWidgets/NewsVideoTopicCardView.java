/*
 * Shows a video topic card: a title, a full-width backdrop with a 2:1 ratio, a large image and a
 * divider. Each constructor inflates the card's layout into itself and makes the card its own
 * click listener. initViews looks the child views up once, and bindData fills them from itemData
 * and cardData. onLayout sizes the backdrop once layout supplies the card's width.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewsVideoTopicCardView extends NewsBaseCardView {
    private YdNetworkImageView imageView = null;
    private View backView = null;
    private View dividerView = null;

    public NewsVideoTopicCardView(Context context) {
        super(context);
        init(context);
    }

    public NewsVideoTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_video_item_topic, this);

        setOnClickListener(this);
    }

    // Sizes the backdrop to the full width with a 2:1 aspect ratio
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a card laid out from left 0 to right 720 gets a backdrop 720 wide and 360 high.
        // The size is set only while the width is not positive, as with MATCH_PARENT. Once a pixel
        // width is set, later layout changes leave it alone.
        if (changed && backView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            }
            if (layoutParams.width <= 0) {
                layoutParams.width = (right - left);
                layoutParams.height = layoutParams.width / 2;
                backView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void initViews() {
        // The initialized flag limits the lookups to the first call, so rebinding a recycled card
        // reuses the same view references.
        if (!initialized) {
            initialized = true;
            titleView = (TextView) findViewById(R.id.news_title);
            dividerView = findViewById(R.id.middleDivider);
            backView = findViewById(R.id.vBack);
            imageView = (YdNetworkImageView) findViewById(R.id.large_news_image);
        }
    }


    @Override
    public void bindData() {
        // The divider is shown or hidden on every bind, so a recycled card never keeps the
        // previous item's setting.
        if (itemData.hideDivider) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        String title = cardData.title;
        // Titles longer than 24 characters keep their first 23 and gain "...". A 30-character
        // title becomes 26 characters, and a title of exactly 24 is shown whole.
        if (!TextUtils.isEmpty(title) && title.length() > 24) {
            title = title.substring(0, 23) + "...";
        }
        titleView.setText(title);

        // Uses the same URL and download test as getDisplayedImageUrls, so the reported URLs match
        // the loaded image.
        if (!TextUtils.isEmpty(cardData.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            imageView.setVisibility(View.VISIBLE);
            loadImage(imageView, cardData.imageUrl, 1, false);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, so the title color does not change when the topic is marked read.
     */
    @Override
    public void setTitleReadState(TextView v, boolean read) {

    }

    @Override
    public List<String> getDisplayedImageUrls() {
        List<String> urls = new ArrayList<String>();
        if (!TextUtils.isEmpty(cardData.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            urls.add(cardData.imageUrl);
        }
        return urls;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        super.onClick(v);

        NBSEventTraceEngine.onClickEventExit();
    }
}
