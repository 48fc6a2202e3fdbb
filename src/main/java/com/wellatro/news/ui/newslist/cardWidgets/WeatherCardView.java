/*
 * Binds a weather item to a card layout and handles taps on it. setItemData stores the host list
 * and ignores items that are not WeatherCardData. For an accepted item it applies a locally stored
 * background drawable, looks up the child views once through bindViews, and fills them in
 * updateViews. updateViews hands the image loads, the temperature ranges and the two forecast
 * slots to helper methods. A tap on the background logs the click and may open a detail page, and
 * a tap on the change-city label opens city reset for a local channel. getLayoutResId and
 * onInflated supply the layout resource and the side margins.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsHelper;
import unnamed.CardUtils;
import unnamed.Channel;
import unnamed.ImageResourceManager;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.PageEnumSource;
import unnamed.RealtimeLogRequest;
import unnamed.WeatherCardData;

@NBSInstrumented
public class WeatherCardView extends FrameLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    private NewsListHost channelContext = null;
    private WeatherCardData weatherData = null;
    /**
     * Read once at construction from the night-mode preference. When it is true, updateViews makes
     * the mask view visible and focusable.
     */
    protected boolean noImageMode = false;
    /**
     * Guards bindViews so that the findViewById calls and listener setup run only on the first
     * bind. It is public, so outside code can read or reset it.
     */
    public boolean viewsBound = false;
    View maskView = null;

    private YdNetworkImageView backgroundImage = null;
    private YdNetworkImageView weatherIcon = null;
    private TextView temperatureText = null;
    private TextView maxMinTemperatureText = null;
    private TextView airQualityText = null;
    private TextView pm25Text = null;
    private TextView phenomenaText = null;
    private TextView changeCityText = null;
    /**
     * Slot 0 holds the views under the tomorrow container and slot 1 those under the day-after
     * container. updateDayForecasts indexes both slots of each of these three arrays.
     */
    private TextView[] dayTexts = new TextView[2];
    private TextView[] dayMaxMinTexts = new TextView[2];
    private YdNetworkImageView[] dayIcons = new YdNetworkImageView[2];

    public int layoutHeight = 46;

    public WeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WeatherCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public WeatherCardView(Context context) {
        this(context, null);
    }

    /**
     * Reached from both inflating constructors; the one-argument constructor gets here through the
     * two-argument one.
     */
    private void initialize(Context context) {
        noImageMode = NightModePrefs.getInstance().isNightMode();
        ListPaddingManager.getInstance().applyPadding(this);
    }

    private void bindViews() {
        if (!viewsBound) {
            viewsBound = true;

            maskView = findViewById(R.id.mask);
            backgroundImage = (YdNetworkImageView) findViewById(R.id.weather_background);
            weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);
            temperatureText = (TextView) findViewById(R.id.temperature);
            phenomenaText = (TextView) findViewById(R.id.weather_phenomena);
            pm25Text = (TextView) findViewById(R.id.pm25);
            airQualityText = (TextView) findViewById(R.id.air_quality);
            maxMinTemperatureText = (TextView) findViewById(R.id.max_min_temperature);
            changeCityText = (TextView) findViewById(R.id.changeCity);
            changeCityText.setOnClickListener(this);
            backgroundImage.setOnClickListener(this);

            bindDayViews(findViewById(R.id.tomorrow), 0);
            bindDayViews(findViewById(R.id.day_after_tomorrow), 1);
        }
    }

    private void bindDayViews(View parent, int index) {
        if (parent != null) {
            dayTexts[index] = (TextView) parent.findViewById(R.id.day);
            dayMaxMinTexts[index] = (TextView) parent.findViewById(R.id.max_min_temperature);
            dayIcons[index] = (YdNetworkImageView) parent.findViewById(R.id.weather_icon);
        }
    }

    public void setItemData(NewsListHost channelContext, NewsItem2 itemData) {
        this.channelContext = channelContext;
        // channelContext is assigned before this check, so a rejected item still replaces the
        // stored host.
        if (itemData == null || !(itemData instanceof WeatherCardData)) {
            return;
        }

        this.weatherData = (WeatherCardData) itemData;
        // Resource 3 is fetched from ImageResourceManager. When its local path is non-empty, that
        // file is decoded into the card's own background.
        String bgAbsolutePath = ImageResourceManager.getInstance().getResource(3).localPath;
        if (!TextUtils.isEmpty(bgAbsolutePath)) {
            // setBackground exists only from API 16, so older devices fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.setBackgroundDrawable(Drawable.createFromPath(bgAbsolutePath));
            } else {
                this.setBackground(Drawable.createFromPath(bgAbsolutePath));
            }
        }
        // The views must be bound before updateViews runs, because updateViews dereferences every
        // one of them.
        bindViews();
        updateViews();
    }

    private void updateViews() {
        loadBackground();
        loadIcon(weatherIcon, weatherData.iconUrl, 1);
        if (noImageMode) {
            maskView.setFocusable(true);
            maskView.setVisibility(View.VISIBLE);
        }

        // With no host, the change-city label keeps its current visibility. With a host whose
        // channel is not in the cache, the label is hidden but keeps its space.
        if (channelContext != null) {
            String channelId = channelContext.getChannelId();
            Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId);
            if (channel == null) {
                changeCityText.setVisibility(View.INVISIBLE);
            }
        }

        // Missing values hide their field with INVISIBLE rather than GONE, so the surrounding
        // layout keeps its place.
        if (TextUtils.isEmpty(weatherData.temperature)) {
            temperatureText.setVisibility(View.INVISIBLE);
        } else {
            temperatureText.setVisibility(View.VISIBLE);
            // The raw value is inserted into the unit pattern from resources; for example, a
            // temperature of "25" becomes the formatted pattern with 25 in it.
            temperatureText.setText(getResources().getString(R.string.weather_temperature_unit, weatherData.temperature));
        }
        if (TextUtils.isEmpty(weatherData.phenomena)) {
            phenomenaText.setVisibility(View.INVISIBLE);
        } else {
            phenomenaText.setVisibility(View.VISIBLE);
            phenomenaText.setText(weatherData.phenomena);
        }
        // -1 marks a missing reading. Any other value, including 0, is shown as its decimal text.
        if (weatherData.pm25 == -1) {
            pm25Text.setVisibility(View.INVISIBLE);
        } else {
            pm25Text.setVisibility(View.VISIBLE);
            pm25Text.setText(weatherData.pm25 + "");
        }
        if (TextUtils.isEmpty(weatherData.airQuality)) {
            airQualityText.setVisibility(View.INVISIBLE);
        } else {
            airQualityText.setVisibility(View.VISIBLE);
            airQualityText.setText(weatherData.airQuality);
        }

        setTemperatureRange(maxMinTemperatureText, weatherData.maxTemperature, weatherData.minTemperature);

        updateDayForecasts();
    }

    /**
     * Both ints are turned into strings before formatting; for example, max 30 and min 18 pass
     * "30" and "18" to the range pattern.
     */
    private void setTemperatureRange(TextView textView, int max, int min) {
        String rangeText = getResources()
                .getString(R.string.max_min_weather_temperature, String.valueOf(max), String.valueOf(min));
        textView.setText(rangeText);
    }

    /**
     * The background view is made visible on every call. A URL is loaded only when the app allows
     * image downloads and the URL is non-empty. A URL starting with "http:" passes true as the
     * last argument; any other URL, including one starting with "https:", passes false.
     */
    private void loadBackground() {
        backgroundImage.setVisibility(View.VISIBLE);
        if (HipuApplication.getInstance().shouldDownloadImage()) {
            if (!TextUtils.isEmpty(weatherData.backgroundUrl)) {
                if (weatherData.backgroundUrl.startsWith("http:"))
                    backgroundImage.setImageUrl(weatherData.backgroundUrl, 1, true);
                else backgroundImage.setImageUrl(weatherData.backgroundUrl, 1, false);
            }
        }
    }

    /**
     * Shared by the current-weather icon, which uses size 1, and the forecast icons, which use
     * size 4. When downloads are off or the URL is empty, the cloudy drawable is set as the
     * default instead of a load. The view's background alpha is set to 0 in every case.
     */
    private void loadIcon(YdNetworkImageView imageView, String url, int size) {
        imageView.setVisibility(VISIBLE);
        if (HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, size, true);
            } else {
                imageView.setImageUrl(url, size, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.card_weather_cloudy_icon);
        }
        imageView.getBackground().setAlpha(0);
    }

    /**
     * Runs for exactly two slots, matching the length of dayTexts, dayMaxMinTexts and dayIcons, so
     * the forecast arrays in WeatherCardData must hold at least two entries. An empty day label
     * leaves the text already in the view.
     */
    private void updateDayForecasts() {
        for (int i = 0; i < 2; i++) {
            if (!TextUtils.isEmpty(weatherData.forecastDays[i]))
                dayTexts[i].setText(weatherData.forecastDays[i]);
            if (!TextUtils.isEmpty(String.valueOf(weatherData.forecastIconUrls[i])))
                loadIcon(dayIcons[i], weatherData.forecastIconUrls[i], 4);
            if (!TextUtils.isEmpty(String.valueOf(weatherData.forecastMaxTemperatures[i])))
                setTemperatureRange(dayMaxMinTexts[i], weatherData.forecastMaxTemperatures[i],
                        weatherData.forecastMinTemperatures[i]);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int vId = v.getId();
        Context ctx = getContext();
        // A context that does not implement PageEnumSource reports page 0.
        int pageEnum = 0;
        if (ctx instanceof PageEnumSource) {
            pageEnum = ((PageEnumSource) ctx).getPageEnumId();
        }
        if (vId == R.id.weather_background) {
            // The realtime log and the action report are sent before any navigation. The web page
            // opens only when detailUrl is non-empty.
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.reportCardClick(weatherData.docId, weatherData.logSource, weatherData.impId, weatherData.logExtra);
            logRequest.dispatch();
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL)
                    .setPage(pageEnum)
                    .setCard(CardUtils.getCardType(weatherData)).setImpressionId(weatherData.impId).send();
            if (!TextUtils.isEmpty(weatherData.detailUrl))
                HipuWebViewActivity.launchActivity(getContext(), weatherData.detailUrl, weatherData.impId, weatherData.logMeta);
        } else if (vId == R.id.changeCity && this.channelContext != null) {
            String channelId = this.channelContext.getChannelId();
            Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId);
            if (channel == null) {
                // Each return path must call exit once, to pair with the enter call at the top of
                // onClick.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // Only channels whose type is "local" open city reset. The context is cast to
            // Activity, so the card must be hosted by an Activity.
            if (channel.type.equals("local")) {
                AnalyticsHelper.trackEvent(getContext(), "clickResetCity");
                ResetCityActivity.launch((Activity) this.getContext(), channel.name, channel.channelId);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.card_weather;
    }

    @Override
    public void onInflated() {
        // The list's horizontal padding dimension becomes equal left and right margins on the
        // content panel. setLayoutParams is called again so that the changed margins take effect.
        int horizontalPadding = getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.content_panel).getLayoutParams();
        lp.rightMargin = lp.leftMargin = horizontalPadding;
        findViewById(R.id.content_panel).setLayoutParams(lp);
    }
}
