/*
 * Shows a compact weather row, with an icon, temperature and air quality, plus a change-city link
 * in a news list. During construction this view is handed to ListPaddingManager.inflateLayout as a
 * ViewLayoutProvider. setItemData then looks up the views and fills them from a WeatherTip, hiding
 * the weather area when any of its four fields is empty. Tapping the weather area sends a
 * CLICK_URL action report and opens the landing URL in the web view. Tapping the change-city link
 * opens ResetCityActivity for the list's channel, but only when that channel is local.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsHelper;
import unnamed.CardUtils;
import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.PageEnumSource;
import unnamed.WeatherTip;

@NBSInstrumented
public class SmallWeatherCardView extends LinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    private YdNetworkImageView weatherIcon;
    private TextView temperatureView;
    private TextView airQualityView;
    private View weatherArea;
    private TextView changeCityView;
    private WeatherTip weather;
    /**
     * Kept so a change-city tap can read the list's channel id.
     */
    private NewsListHost listContext;

    public SmallWeatherCardView(Context context) {
        this(context, null);
    }

    @TargetApi(11)
    public SmallWeatherCardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    public SmallWeatherCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * This view is passed as the ViewLayoutProvider, which supplies getLayoutResId and onInflated.
     */
    private void init(Context context) {
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    /**
     * Returns without changing anything when either argument is null, so the views keep their
     * previous contents. The item must be a WeatherTip, or the cast throws ClassCastException.
     * Views are looked up again on every call, before binding.
     */
    public void setItemData(NewsListHost listContext, NewsItem2 newsItem2) {
        if (listContext == null || newsItem2 == null) return;
        this.listContext = listContext;
        this.weather = (WeatherTip)newsItem2;
        bindViews();
        bindData();
    }

    private void bindViews() {
        weatherArea = this.findViewById(R.id.weather_area);
        weatherIcon = (YdNetworkImageView) this.findViewById(R.id.weather);
        temperatureView = (TextView) this.findViewById(R.id.temperature);
        airQualityView = (TextView) this.findViewById(R.id.air_quality);
        changeCityView = (TextView) this.findViewById(R.id.changeCity);
    }

    private void bindData() {
        // The icon URL, temperature, air quality and landing URL must all be non-empty; a missing
        // landingUrl alone hides the whole area.
        if (isDataEmpty()) {
            weatherArea.setVisibility(View.GONE);
        } else {
            weatherArea.setVisibility(View.VISIBLE);
            // The third argument is true only when the icon URL starts with "http:". The
            // temperature is formatted into the weather_temperature_unit string resource.
            weatherIcon.setImageUrl(weather.iconPic, 3, (weather.iconPic.startsWith("http:")));
            temperatureView.setText(getResources().getString(R.string.weather_temperature_unit, weather.temperature));
            airQualityView.setText(weather.airQuality);
        }
        // Listeners are set even when the area is hidden, so the change-city link can still be
        // tapped.
        weatherArea.setOnClickListener(this);
        changeCityView.setOnClickListener(this);
    }

    private boolean isDataEmpty() {
        return TextUtils.isEmpty(weather.iconPic) || TextUtils.isEmpty(weather.temperature) || TextUtils.isEmpty(weather.airQuality)|| TextUtils.isEmpty(weather.landingUrl);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The page id stays 0 unless the hosting context implements PageEnumSource.
        int pageEnumId = 0;
        Context context = getContext();
        if (context instanceof PageEnumSource) {
            pageEnumId = ((PageEnumSource) context).getPageEnumId();
        }
        switch (v.getId()) {
            case R.id.weather_area:
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL)
                    .setPage(pageEnumId)
                    .setCard(CardUtils.getCardType(weather))
                    .setImpressionId(weather.impId)
                    .send();

                HipuWebViewActivity.launchActivity(getContext(), weather.landingUrl, weather.impId, weather.logMeta);

                break;
            case R.id.changeCity:
                // The channel is found in the cache by the host's channel id. isLocalChannel
                // decides whether the reset screen opens, and the context must be an Activity for
                // the cast to succeed.
                Channel cityChannel = getCityForChannel(listContext);
                if (Channel.isLocalChannel(cityChannel)) {
                    AnalyticsHelper.trackEvent(getContext(), "clickResetCity");
                    ResetCityActivity.launch((Activity) getContext(), cityChannel.name, cityChannel.channelId);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private Channel getCityForChannel(NewsListHost listContext) {
        String channelId = listContext.getChannelId();
        return ChannelManager.getInstance().getChannelFromCache(channelId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_small_weather;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding(this);
    }
}
