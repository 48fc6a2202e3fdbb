/*
 * Shows one itinerary entry from a TextCard: its text, its formatted date, its location cut to 30
 * characters, and a countdown label when the date is 0 to 5 days away. The day or night layout is
 * picked when the card is inflated, and the child views are looked up and the click listener
 * registered only on the first setItemData with a TextCard. A tap opens the entry's URL in a web
 * view and reports the click to the event reporter, the analytics helper and a real-time log
 * request.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.AnalyticsHelper;
import unnamed.CommonBusinessModule;
import unnamed.DateUtil;
import unnamed.EventReporter;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.RealtimeLogRequest;
import unnamed.TextCard;

@NBSInstrumented
public class ItineraryCardView extends LinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Set on the first bindViews call so the lookups, font sizes and click listener are applied
     * only once.
     */
    public boolean bound = false;
    /**
     * Passed as the card type when the click event is reported.
     */
    public int cardType = 42;
    private TextView titleText = null;
    private TextView dateText = null;
    private TextView locationText = null;
    private TextView timeDiffText = null;
    private NewsListHost listener = null;
    private TextCard cardData = null;

    public ItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItineraryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public ItineraryCardView(Context context) {
        this(context, null);
    }

    /**
     * Only inflates the layout; child views are looked up later in bindViews.
     */
    private void initialize(Context context) {
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    private void bindViews() {
        if (!bound) {
            bound = true;
            titleText = (TextView) findViewById(R.id.card_itinerary_text);
            dateText = (TextView) findViewById(R.id.card_itinerary_date);
            locationText = (TextView) findViewById(R.id.card_itinerary_location);
            timeDiffText = (TextView) findViewById(R.id.card_itinerary_time_diff);

            titleText.setTextSize(FontScale.unscale(15f));
            dateText.setTextSize(FontScale.unscale(13f));
            locationText.setTextSize(FontScale.unscale(13f));
            timeDiffText.setTextSize(FontScale.unscale(13f));

            // The card only becomes clickable here, which happens after cardData is assigned, so
            // onClick always has card data.
            setOnClickListener(this);
        }
    }

    public void setItemData(NewsListHost listener, NewsItem2 data) {
        // The host is stored even when data is not a TextCard; in that case nothing is rendered.
        this.listener = listener;
        if (data instanceof TextCard) {
            cardData = (TextCard) data;
            bindViews();
            renderData();
        }
    }

    private void renderData() {
        if (cardData != null) {
            if (TextUtils.isEmpty(cardData.text)) {
                // INVISIBLE rather than GONE keeps the row's space, so the other fields stay in
                // place.
                titleText.setVisibility(View.INVISIBLE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(cardData.text);
            }

            if (TextUtils.isEmpty(cardData.date)) {
                // The "暂无" placeholder is set but stays hidden for dates; for locations the same
                // placeholder is shown.
                dateText.setVisibility(View.INVISIBLE);
                dateText.setText("暂无");
            } else {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(DateUtil.formatDate(cardData.date));
            }

            if (TextUtils.isEmpty(cardData.location)) {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText("暂无");
            } else {
                locationText.setVisibility(View.VISIBLE);
                String location = cardData.location;
                // Longer locations keep their first 30 characters plus "...": a 35-character
                // location becomes 33 characters.
                if (location.length() > 30) {
                    location = location.substring(0, 30) + "...";
                }
                locationText.setText(location);
            }

            long difference = DateUtil.daysFromNow(cardData.date);
            // Countdown only for 0 to 5 days ahead. Example: 3 gives "3天后", 1 gives "明天", 0 gives
            // "今天"; negative values and values above 5 hide the label.
            if (difference >= 0 && difference <= 5) {
                timeDiffText.setVisibility(View.VISIBLE);
                String diffString = "";
                if (difference >= 2) {
                    diffString = difference + "天后";
                } else if (difference == 1) {
                    diffString = "明天";
                } else if (difference == 0) {
                    diffString = "今天";
                }
                timeDiffText.setText(diffString);
            } else {
                timeDiffText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The web view opens only when a URL is present; the reports below are sent in every case.
        if (!TextUtils.isEmpty(cardData.url)) {
            HipuWebViewActivity.launchActivity(getContext(),
                    cardData.url,
                    cardData.impressionId,
                    cardData.title);
        }

        Context context = view.getContext();
        // The click event needs a page id, so it is reported only when the view sits in a
        // HipuBaseAppCompatActivity.
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            EventReporter.reportClickEvent(
                    ((HipuBaseAppCompatActivity) context).getPageEnumId(),
                    cardType,
                    cardData,
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId,
                    "detail");
        }
        AnalyticsHelper.trackEvent(getContext(), "clickIdolJourneyDetail");

        // 实时上报点击日志
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.docId, cardData.channelId, cardData.impressionId, cardData.extra);
        request.submit();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        // Reads night mode each time it is called, so the layout matches the mode at inflation
        // time.
        return (NightModePrefs.getInstance().isNightMode()) ? R.layout.card_itinerary_nt : R.layout.card_itinerary;
    }

    @Override
    public void onInflated() {
        // Applies the list padding as left padding only, on the root of the inflated layout.
        int paddingValueID = ListPaddingManager.getInstance().getPaddingResId();
        int paddingValue = getResources().getDimensionPixelOffset(paddingValueID);
        findViewById(R.id.card_itinerary_root).setPadding(paddingValue, 0, 0, 0);
    }
}
