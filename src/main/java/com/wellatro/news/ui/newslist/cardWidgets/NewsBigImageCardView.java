/*
 * Shows a news card with one large image above the card content, taking title, data binding and
 * click handling from NewsBaseCardView. Each constructor makes the card its own click listener.
 * initViews then decides whether the image is shown and loaded, and getDisplayedImageUrls applies
 * the same test, so the URLs it reports match what is loaded. Which of the two layout ids is used
 * depends on whether ListPaddingManager's new style is on.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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
public class NewsBigImageCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();
    private YdNetworkImageView imageView = null;

    public NewsBigImageCardView(Context context) {
        // The one-argument constructor chains to the two-argument one with null attributes, so
        // init runs once on every construction path.
        this(context, null);
    }

    public NewsBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsBigImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        imageView = (YdNetworkImageView)findViewById(R.id.large_news_image);
        // The image appears only when the card has an image URL and the application currently
        // allows image downloads. Otherwise it is set to GONE, which removes it from the layout
        // instead of leaving an empty gap.
        if (!TextUtils.isEmpty(cardData.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            imageView.setVisibility(View.VISIBLE);
            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                // In the new style the image size is fixed at 960 by 540, a 16:9 frame, before
                // loading starts.
                imageView.setCustomizedImageSize(960, 540);
                loadImage(imageView, cardData.imageUrl, 5, false);
            } else {
                loadImage(imageView, cardData.imageUrl, 1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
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

    @Override
    public int getLayoutId() {
        // getLayoutId serves the classic style and getNewStyleId serves the new style.
        return R.layout.card_news_item_bigimage;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_bigimage_ns;
    }
}
