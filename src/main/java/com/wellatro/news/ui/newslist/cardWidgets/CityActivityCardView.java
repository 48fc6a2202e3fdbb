/*
 * Shows a local city event with a header (icon and name), the event's title, date and location,
 * and an optional image. setItemData accepts only InfoCard items; it finds the views once and then
 * binds them. The header is tappable only when the card has an action, and it opens that action
 * URL in a web view. The card body opens the card's url. Both taps report a card click with their
 * own label.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.EventReporter;
import unnamed.InfoCard;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

@NBSInstrumented
public class CityActivityCardView extends NewsBaseCardView implements
        View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    private View headerContent, arrowsView, displayInfoView;
    private TextView headerTitleView;
    private TextView newsTitleView, timeTipView, locationTipView;
    private YdNetworkImageView newsImage;
    private YdNetworkImageView headerIcon;
    private InfoCard infoCard;
    /**
     * Guards initViews so that view lookups and the body's click listener happen only once.
     */
    private boolean viewsInitialized = false;

    public CityActivityCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_local_city;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    @Override
    public void bindData() {
        if (infoCard == null) {
            return;
        }
        // Without an icon URL the header falls back to the bundled city drawable.
        if (TextUtils.isEmpty(infoCard.headerIcon)) {
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.card_city));
        } else {
            headerIcon.setImageUrl(infoCard.headerIcon, 4, true);
        }
        headerTitleView.setText(infoCard.headerName);
        // With no action, the arrow and the extra info are hidden and no header listener is set
        // here.
        if (TextUtils.isEmpty(infoCard.action)) {
            arrowsView.setVisibility(View.GONE);
            displayInfoView.setVisibility(View.GONE);
        } else {
            arrowsView.setVisibility(View.VISIBLE);
            displayInfoView.setVisibility(View.VISIBLE);
            // The header listener is attached during binding, while the body listener is attached
            // once in initViews.
            findViewById(R.id.header_content).setOnClickListener(this);
        }


        newsTitleView.setText(infoCard.title);
        timeTipView.setText(infoCard.date);
        locationTipView.setText(infoCard.location);
        // The whole image frame is hidden when there is no image URL, so no empty frame takes up
        // space.
        if (TextUtils.isEmpty(infoCard.image)) {
            findViewById(R.id.news_image_frame).setVisibility(View.GONE);
        } else {
            findViewById(R.id.news_image_frame).setVisibility(View.VISIBLE);
            newsImage.setImageUrl(infoCard.image, 0, true);
        }
    }

    public void setItemData(NewsListHost listHost, NewsItem2 item) {
        super.listHost = listHost;
        // Any other item type is ignored, and the previously bound data stays on screen.
        if (item instanceof InfoCard) {
            this.infoCard = (InfoCard) item;
            initViews();
            bindData();
        }
    }


    @Override
    public void initViews() {
        if (!viewsInitialized) {
            headerTitleView = (TextView) findViewById(R.id.header_title);
            headerIcon = (YdNetworkImageView) findViewById(R.id.header_icon);
            displayInfoView = findViewById(R.id.display_information);
            arrowsView = findViewById(R.id.arrows);
            headerContent = findViewById(R.id.header_content);

            newsTitleView = (TextView) findViewById(R.id.news_title);
            locationTipView = (TextView) findViewById(R.id.location_tip);

            timeTipView = (TextView) findViewById(R.id.time_tip);
            newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
            findViewById(R.id.city_content).setOnClickListener(this);
            viewsInitialized = true;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches by view id; the header opens the action URL and the body opens the article
        // URL.
        switch (v.getId()) {
            case R.id.header_content:
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", infoCard.action);
                getContext().startActivity(intent);
                // The context must be a HipuBaseAppCompatActivity, since the page id comes from
                // it; otherwise this cast throws.
                EventReporter.reportCardClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(),
                        117, infoCard, "header");
                break;
            case R.id.city_content:
                Intent intent2 = new Intent(getContext(), HipuWebViewActivity.class);
                intent2.putExtra("url", infoCard.url);
                getContext().startActivity(intent2);
                getContext();
                EventReporter.reportCardClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(),
                        117, infoCard, "detail");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
