/*
 * Base view for related-channel recommendation cards that show an icon, a name and a document
 * title from a RelatedChannelCard. setItemData stores the card, finds views on the first call, and
 * binds texts with font sizes passed through FontScale.unscale. A tap marks the card selected and
 * lets the subclass update its state. It then posts a HomepageNavigator, built with this view,
 * that runs after 500 ms. cardType and requestCode are set from the card's dtype just before.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardItem;
import unnamed.FontScale;
import unnamed.HomepageNavigator;
import unnamed.ListPaddingManager;
import unnamed.NightModePrefs;
import unnamed.RelatedChannelCard;

@NBSInstrumented
public abstract class AppRecommendCheckBaseCardView extends RelativeLayout implements View.OnClickListener {
    protected YdNetworkImageView appIcon;
    protected TextView appNameText;
    protected TextView docTitleText;
    /**
     * onClick rewrites both cardType and requestCode before navigation is posted.
     */
    public String cardType = "recommend_appcard_view";
    protected Activity activity;
    protected int requestCode = 57;
    protected boolean nightMode = false;
    private View middleDivider = null;
    public RelatedChannelCard cardData = null;
    protected CardItem itemData = null;
    protected boolean initialized = false;

    public AppRecommendCheckBaseCardView(Context context) {
        super(context);
        initActivity(context);
    }

    public AppRecommendCheckBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context);
    }

    public AppRecommendCheckBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initActivity(context);
    }

    public void initActivity(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
            nightMode = NightModePrefs.getInstance().isNightMode();
            ListPaddingManager.getInstance().inflateLayout(this);
        }
    }

    public void setItemData(CardItem itemData) {
        this.itemData = itemData;

        // Null data keeps the previous cardData, and any non-null data must be a
        // RelatedChannelCard. bindData dereferences cardData, so the first bind needs data.
        if (itemData.data != null) {
            cardData = (RelatedChannelCard) itemData.data;
        }

        initViews();

        bindData();
    }

    private void initViews() {
        if(initialized) {
            return;
        }

        initialized = true;

        appIcon = (YdNetworkImageView) findViewById(R.id.app_image);
        appNameText = (TextView) findViewById(R.id.app_name);
        docTitleText = (TextView) findViewById(R.id.recommend_doc_title);
        middleDivider = findViewById(R.id.middleDivider);
        // This runs inside the once-only block. The divider therefore reflects the first bound
        // item's hideDivider, and later binds do not change it.
        if (middleDivider != null) {
            if (itemData.hideDivider)
                middleDivider.setVisibility(View.INVISIBLE);
            else
                middleDivider.setVisibility(View.VISIBLE);
        }

        initExtraViews();
    }

    private void bindData() {
        // With an empty image, the icon is not touched and keeps whatever it last showed.
        // Otherwise the image loads at 150 by 150.
        if (!TextUtils.isEmpty(cardData.image)) {
            appIcon.setCustomizedImageSize(150, 150);
            appIcon.setImageUrl(cardData.image, 5, false);
        }

        // Text sizes go through FontScale.unscale: 16 for the name and 13 for the title. The
        // subclass's extra info is bound between the two.
        appNameText.setTextSize(FontScale.unscale(16.0F));
        appNameText.setText(cardData.name);
        bindExtraInfo();
        docTitleText.setTextSize(FontScale.unscale(13.0F));
        docTitleText.setText(cardData.title);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // dtype 59 selects "recommend_appcard_view" with request code 57. Any other dtype selects
        // the left variant with 60.
        if (this.cardData.dtype  == 59 ) {
            cardType = "recommend_appcard_view";
            requestCode = 57;
        } else {
            cardType = "recommend_appcard_view_left";
            requestCode = 60;
        }

        Context context = getContext();

        if (!TextUtils.isEmpty(cardData.docId)) {
            HipuApplication.getInstance().mForceDocId = cardData.docId;
        }
        // selected is set on the card data object itself, so a later bind of the same card sees
        // it.
        this.cardData.selected = true;
        updateExtraState();
        // The no-argument Handler posts to the calling thread's looper. Navigation runs 500 ms
        // later, after updateExtraState has started.
        new Handler().postDelayed(new HomepageNavigator(this,context), 500L);
        NBSEventTraceEngine.onClickEventExit();
    }

    abstract public void initExtraViews();
    abstract public void bindExtraInfo();
    abstract public void updateExtraState();

}
