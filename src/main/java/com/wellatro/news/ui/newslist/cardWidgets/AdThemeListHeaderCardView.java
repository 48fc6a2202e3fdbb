/*
 * Header card that shows one advertising image taken from the card's adInfo. bindData looks up the
 * image view once, and bindViews then hides it when no URL is set or loads it with a placeholder;
 * bindViews needs bindData to have run first. onInflated applies the shared list padding, and a
 * click does nothing beyond tracing.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListPaddingManager;

@NBSInstrumented
public class AdThemeListHeaderCardView extends BaseHeaderView {
    public boolean initialized = false;
    private YdNetworkImageView adImageView;

    public AdThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdThemeListHeaderCardView(Context context,
                                     AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // The flag ensures the view lookup happens only once per header.
        if (!initialized) {
            initialized = true;
            adImageView = (YdNetworkImageView) findViewById(R.id.adImage);
        }
    }


    @Override
    protected void bindViews() {
        // With no card or no adInfo the image keeps whatever state it had.
        if (card != null && card.adInfo != null) {
            if (TextUtils.isEmpty(card.adInfo.imageUrl)) {
                adImageView.setVisibility(View.GONE);
            } else {
                // A relative URL is made absolute with the fixed prefix and written back into
                // adInfo, so later binds see it already absolute; "https" also passes this test.
                if (!card.adInfo.imageUrl.startsWith("http")) {
                    card.adInfo.imageUrl = "http://static.news-app.example/c/" + card.adInfo.imageUrl;
                }
                adImageView.setVisibility(View.VISIBLE);
                adImageView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                adImageView.setImageUrl(card.adInfo.imageUrl, 0, true);
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_adtheme_list_header;
    }


    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    @Override
    public void onClick(View v) {
        // The click is only wrapped in the trace calls; no action follows.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

}
