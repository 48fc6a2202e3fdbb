/*
 * Shows a news card with a small thumbnail and a video tag view, on top of NewsBaseCardView's
 * title and click handling. initViews uses a second image URL when the main one is empty. It then
 * either hides the whole image frame or sizes and loads the thumbnail. getDisplayedImageUrls uses
 * the same isImageDisabled test, so the URLs it reports follow the same choice.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListPaddingManager;

@NBSInstrumented
public class NewsSmallImageCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    ImageView videoTagView = null;
    View imageFrame = null;
    private YdNetworkImageView imageView = null;

    public NewsSmallImageCardView(Context context) {
        // The one-argument constructor chains to the two-argument one with null attributes, so
        // init runs once on every construction path.
        this(context, null);
    }

    public NewsSmallImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsSmallImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setOnClickListener(this);
        // Deferred loading is turned on only when the new style is off.
        needDerralLoad = !ListPaddingManager.getInstance().isNewStyleEnabled();
    }

    @Override
    protected void initViews() {
        super.initViews();
        imageView = (YdNetworkImageView) findViewById(R.id.news_image);
        videoTagView = (ImageView) findViewById(R.id.video_tag);
        imageFrame = findViewById(R.id.news_image_frame);

        // The fallback is copied into cardData.imageUrl itself, so getDisplayedImageUrls and later
        // binds see the substituted URL.
        if (TextUtils.isEmpty(cardData.imageUrl) && !TextUtils.isEmpty(cardData.fallbackImageUrl)) {
            cardData.imageUrl = cardData.fallbackImageUrl;
        }
        // Hiding the frame rather than only the image removes the whole thumbnail area from the
        // layout.
        if (isImageDisabled()) {
            imageFrame.setVisibility(View.GONE);
        } else {
            applyImageSize(imageView);
            imageFrame.setVisibility(View.VISIBLE);
            loadImage(imageView, cardData.imageUrl, 3, false);
        }
    }

    @Override
    public List<String> getDisplayedImageUrls() {
        List<String> urls = new ArrayList<String>();
        if (!isImageDisabled()) {
            urls.add(cardData.imageUrl);
        }
        return urls;
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        super.onClick(v);

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Left empty, so this card ignores the base class's layout-change handling.
     */
    @Override
    protected void onLayoutChanged() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_news_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_ns;
    }
}
