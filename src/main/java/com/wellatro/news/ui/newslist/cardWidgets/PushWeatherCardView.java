/*
 * Shows a weather card in a push list as a plain LinearLayout, outside the news-card hierarchy.
 * Construction reads the night-mode flag and applies list padding. setItemData stores the host,
 * and only for a WeatherCardData item does it find the child views once and fill them from that
 * data. A tap on the weather area sends a realtime card-click report and an action report, then
 * opens the weather URL in a web view when one is set. getLayoutResId names the layout, and
 * onInflated reapplies padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionReporter;
import unnamed.CardUtils;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.RealtimeLogRequest;
import unnamed.WeatherCardData;

@NBSInstrumented
public class PushWeatherCardView extends LinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {

	private NewsListHost itemData = null;
	/**
	 * Last WeatherCardData bound; onClick reads it, so a tap before any weather item is bound has
	 * no data to report.
	 */
	private WeatherCardData weatherData = null;
    YdNetworkImageView weatherIcon;
    YdTextView temperature;
    YdTextView weatherPhenomena;
    YdTextView maxMinTemperature;
    YdTextView airQuality;
    YdTextView pm25;
    YdTextView changeCity;
        
	/**
	 * Read once at construction from NightModePrefs and not refreshed afterwards.
	 */
	protected boolean nightMode = false;
	
	/**
	 * Public, so outside code can see or reset whether the child views have been looked up.
	 */
	public boolean inited = false;
	
	
	public PushWeatherCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PushWeatherCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	public PushWeatherCardView(Context context) {
		this(context, null);
	}
	
	private void setup(Context context) {
		nightMode = NightModePrefs.getInstance().isNightMode();
		ListPaddingManager.getInstance().applyPadding(this);
	}
	
	private void initViews() {
		// The flag is set before the lookups, so the views are fetched only on the first bind.
		if (!inited) {
			inited = true;
			weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);
			temperature = (YdTextView) findViewById(R.id.temperature);
			weatherPhenomena = (YdTextView) findViewById(R.id.weather_phenomena);
			maxMinTemperature = (YdTextView) findViewById(R.id.max_min_temperature);
			airQuality = (YdTextView) findViewById(R.id.air_quality);
			pm25 = (YdTextView) findViewById(R.id.pm25);
			changeCity = (YdTextView) findViewById(R.id.changeCity);
			findViewById(R.id.weather_area).setOnClickListener(this);
		}
	}
	
	public void setItemData(NewsListHost host, NewsItem2 item) {   
		itemData = host;
		// A null or non-weather item still replaces the stored host but leaves the views and the
		// previous weatherData unchanged.
		if ( (item != null) && (item instanceof WeatherCardData) ) {
			weatherData = (WeatherCardData) item;
			initViews();
			bindWeather();
		}
	}
	
	private void bindWeather() {
		if (weatherData != null) {
		    // A remote icon loads only when download is allowed and iconUrl is non-empty;
		    // otherwise the sunny drawable is the default. The third argument is true only for
		    // URLs starting with "http".
		    if(HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(weatherData.iconUrl))
		        weatherIcon.setImageUrl(weatherData.iconUrl, 1, weatherData.iconUrl.startsWith("http"));
		    else
		        weatherIcon.setDefaultImageResId(R.drawable.d_weather_sunny);
		    
		    temperature.setText(getResources().getString(R.string.weather_temperature_unit, weatherData.temperature));
		    // Spaces are appended to the max value and prefixed to the min value, so max 30 and
		    // min 20 fill the format as "30 " and " 20".
		    maxMinTemperature.setText(getResources().getString(R.string.max_min_weather_temperature, String.valueOf(weatherData.maxTemperature) + " ", " " + String.valueOf(weatherData.minTemperature)));
		    weatherPhenomena.setText(weatherData.phenomena);
            // Concatenating with "" turns the pm25 value into a String for setText.
            pm25.setText("" + weatherData.pm25);
		    airQuality.setText(weatherData.airQuality);
		    changeCity.setText(weatherData.city);
		}
	}

	@Override
	public void onClick(View view) {
 NBSEventTraceEngine.onClickEventEnter(view, this);
 		// Only the weather area has this listener. Any other view just opens and closes the trace.
 		if (view.getId() == R.id.weather_area) {
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportCardClick(weatherData.docId, weatherData.ctype, weatherData.impressionId, weatherData.channelId);
            request.send();
			
			// Records a URL click on the push-list page, keyed by the doc id that CardUtils
			// derives and by the impression id.
			new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL).setPage(Page.PagePushList)
			    .setSourceDocId(CardUtils.toDocId(weatherData)).setImpressionId(weatherData.impressionId)
			    .send();
			
			// Both reports above are sent even when there is no URL to open.
			if (!TextUtils.isEmpty(weatherData.url))
			    HipuWebViewActivity.launchActivity(getContext(), weatherData.url, weatherData.impressionId, weatherData.logMeta);
		}
 NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_weather_push;
	}
	
    @Override
    public void onInflated(){
        // The cast selects the applyPadding overload that takes a View, which may differ from the
        // overload setup's uncast call resolves to.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
