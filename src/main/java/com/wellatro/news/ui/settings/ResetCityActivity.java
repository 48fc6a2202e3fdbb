package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CityDbHelper;
import unnamed.CityListAdapter;
import unnamed.CityRequest;
import unnamed.ResetCityClearClickListener;
import unnamed.ResetCityFilterListener;
import unnamed.ResetCityItemClickListener;
import unnamed.ResetCityResultCallback;
import unnamed.ResetCityScrollListener;
import unnamed.ResetCitySearchWatcher;
import unnamed.Tab;

/**
 * Picks the city of the reader's local channel: the cities are listed and filtered as the reader
 * types, and a picked city is sent to the server, which then serves that city's news.
 */
public class ResetCityActivity extends HipuBaseAppCompatActivity {
    private String channelName;
    private String channelId;
    private EditText searchInput;
    private View clearButton;
    private View loadingView;
    private CityListAdapter adapter;
    private Filter.FilterListener filterListener;

    public static void launch(Activity activity, String channelName, String channelId) {
        Intent intent = new Intent(activity, ResetCityActivity.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("channel_id", channelId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_city_activity);
        channelName = getIntent().getStringExtra("channel_name");
        channelId = getIntent().getStringExtra("channel_id");
        searchInput = (EditText) findViewById(R.id.reset_city_input);
        clearButton = findViewById(R.id.reset_city_clear);
        loadingView = findViewById(R.id.reset_city_loading);
        ListView list = (ListView) findViewById(R.id.reset_city_list);
        adapter = new CityListAdapter(this, CityDbHelper.queryCities(""));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ResetCityItemClickListener(this));
        list.setOnScrollListener(new ResetCityScrollListener(this));
        filterListener = new ResetCityFilterListener(this);
        searchInput.addTextChangedListener(new ResetCitySearchWatcher(this));
        clearButton.setOnClickListener(new ResetCityClearClickListener(this));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public static CityListAdapter getAdapter(ResetCityActivity activity) {
        return activity.adapter;
    }

    public static String getChannelId(ResetCityActivity activity) {
        return activity.channelId;
    }

    public static EditText getSearchInput(ResetCityActivity activity) {
        return activity.searchInput;
    }

    public static View getClearButton(ResetCityActivity activity) {
        return activity.clearButton;
    }

    public static Filter.FilterListener getFilterListener(ResetCityActivity activity) {
        return activity.filterListener;
    }

    public static void hideLoading(ResetCityActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    public static void hideKeyboard(ResetCityActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    }

    /** Asks the server to move the local channel to the picked city. */
    public static void selectCity(ResetCityActivity activity, Tab city) {
        activity.loadingView.setVisibility(View.VISIBLE);
        CityRequest request = new CityRequest(new ResetCityResultCallback(activity, city));
        request.requestCityWithId(city.currentId, activity.channelName, city.title, true);
        request.dispatch();
    }
}
