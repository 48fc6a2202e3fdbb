/*
 * Base view for app recommendation cards that show an icon, a name and a summary from an AppCard.
 * setItemData binds only AppCard data. The first such bind finds the shared child views once and
 * lets the subclass add its own through initExtraViews. Every bind fills the icon, divider and
 * texts, then calls bindExtraInfo and updateExtraState. A tap on the append button logs a realtime
 * card click, typed by whether the user already has the group, and opens that group on the home
 * screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AppCard;
import unnamed.CardItem;
import unnamed.GlobalDataCache;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.RealtimeLogRequest;
import unnamed.ToastUtil;

@NBSInstrumented
public abstract class AppRecommendBaseCardView extends RelativeLayout implements View.OnClickListener {
    protected NewsListHost listHost = null;
    protected String cardType = "appcard";
    protected AppCard cardData = null;
    protected CardItem itemData = null;
    protected boolean nightMode = false;
    /**
     * Guards initViews so view lookups happen once per view instance.
     */
    protected boolean initialized = false;
    protected Activity activity;

    protected YdRoundedImageView appIcon = null;
    protected TextView appNameText = null;
    protected TextView describeText = null;

    private View middleDivider = null;

    public int viewType = 47;

    public AppRecommendBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context);
    }

    @TargetApi(11)
    public AppRecommendBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initActivity(context);
    }

    public AppRecommendBaseCardView(Context context) {
        this(context, null);
    }

    /**
     * Only an Activity context records the activity, reads night mode and asks ListPaddingManager
     * to inflate the layout into this view. Other contexts skip all three.
     */
    public void initActivity(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
            nightMode = NightModePrefs.getInstance().isNightMode();
            ListPaddingManager.getInstance().inflateLayout(this);
        }
    }

    public void setItemData(NewsListHost listHost, CardItem itemData) {
        this.itemData = itemData;

        NewsItem2 item = itemData.data;
        this.listHost = listHost;

        // Non-AppCard data leaves cardData and the displayed content from the previous bind,
        // although itemData and listHost have already been replaced.
        if (item != null && item instanceof AppCard) {
            cardData = (AppCard) item;

            initViews();
            bindViews();
        }
    }

    private void initViews() {
        if(initialized) {
            return;
        }

        initialized = true;

        appIcon = (YdRoundedImageView) findViewById(R.id.app_image);
        appNameText = (TextView) findViewById(R.id.app_name);
        describeText = (TextView) findViewById(R.id.describe);
        middleDivider = findViewById(R.id.middleDivider);

        // Subclass views are found after the base ones, still only once.
        initExtraViews();
    }

    private void bindViews() {
        bindIcon();
        bindTexts();
    }

    private void bindIcon() {
        if (middleDivider != null) {
            // INVISIBLE keeps the divider's space, so hiding it does not shift the layout. This is
            // re-evaluated on every bind.
            if (itemData.hideDivider)
                middleDivider.setVisibility(View.INVISIBLE);
            else
                middleDivider.setVisibility(View.VISIBLE);
        }
        // An empty image shows the placeholder resource. URLs starting with "http:" pass true as
        // the last argument, and others pass false.
        if (TextUtils.isEmpty(cardData.image)) {
            appIcon.setDefaultImageResId(R.drawable.article_placeholder);
        } else {
            if (cardData.image.startsWith("http:")) {
                appIcon.setImageUrl(cardData.image, 3, true);
            } else {
                appIcon.setImageUrl(cardData.image, 3, false);
            }
        }
    }

    private void bindTexts() {
        if (TextUtils.isEmpty(cardData.name)) {
            appNameText.setVisibility(View.INVISIBLE);
        } else {
            appNameText.setVisibility(View.VISIBLE);
            appNameText.setText(cardData.name);
        }

        if (TextUtils.isEmpty(cardData.summary)) {
            describeText.setVisibility(View.INVISIBLE);
        } else {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(cardData.summary);
        }

        // The subclass hooks run after the base texts are bound.
        bindExtraInfo();
        updateExtraState();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit, so every onClickEventEnter is paired with an
        // exit.
        if (appIcon == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if(v.getId() != R.id.btn_append) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (cardData == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // A group already in the user's data is logged as "appcard_view", otherwise as "appcard".
        if (GlobalDataCache.getInstance().getUserData()
                .getGroupById(cardData.id) != null) {
            cardType = "appcard_view";
        } else {
            cardType = "appcard";
        }

        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.id, cardType, cardData.impId, cardData.meta);
        request.send();

        // Navigation needs the Activity captured at construction. Without it, a toast points the
        // user to the home page.
        if (this.activity instanceof Activity) {
            NavibarHomeActivity.launchToGroup(this.activity, cardData.id, null, false);
        } else {
            ToastUtil.show(getContext().getString(R.string.app_recommend_goto_homepage), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Subclass hooks. initExtraViews runs once, on the first AppCard bind, and the other two run
     * on every such bind, in this order.
     */
    abstract public void initExtraViews();
    abstract public void bindExtraInfo();
    abstract public void updateExtraState();
}
