package com.wellatro.news.ui.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BackClickListener;
import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.LikeTask;
import unnamed.StockSearchListScrollListener;
import unnamed.SearchHistoryHelper;
import unnamed.SearchResultCallback;
import unnamed.SearchStockClearClickListener;
import unnamed.SearchStockFocusListener;
import unnamed.SearchStockItemClickListener;
import unnamed.StockSearchTextWatcher;
import unnamed.Task;
import unnamed.TaskListener;

/**
 * Searches stocks by name or code: matches are listed as the user types; a tap opens the stock's
 * news, and a stock can be booked as a channel from here.
 */
public class SearchStockChannelActivity extends HipuBaseAppCompatActivity {
    private static final int HISTORY_TYPE = 2;
    private EditText searchInput;
    private View clearButton;
    private ListView resultList;
    private final List<Channel> searchResults = new ArrayList<Channel>();
    private SearchResultAdapter resultAdapter;
    private boolean subscribing = false;
    private final Set<String> bookingChannels = new HashSet<String>();
    private String from;

    public static void launchSearchActivity(Activity activity, Channel channel, String from, String keyword,
                                            String hint, boolean fromHistory, int requestCode) {
        Intent intent = new Intent(activity, SearchStockChannelActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("from", from);
        intent.putExtra("keyword", keyword);
        intent.putExtra("hint", hint);
        intent.putExtra("from_history", fromHistory);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The matches of the current word, one row each. */
    public class SearchResultAdapter extends BaseAdapter {
        public final SearchStockChannelActivity activity = SearchStockChannelActivity.this;
        private final List<Channel> items = new ArrayList<Channel>();

        public void setData(List<Channel> channels, String keyword) {
            items.clear();
            if (channels != null) {
                items.addAll(channels);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Channel getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.card_hot_search_item, parent, false));
            Channel channel = items.get(position);
            row.setText(channel.name);
            row.setOnClickListener(new SearchStockItemClickListener(this, channel));
            return row;
        }
    }

    public static View getClearButton(SearchStockChannelActivity activity) {
        return activity.clearButton;
    }

    public static EditText getSearchInput(SearchStockChannelActivity activity) {
        return activity.searchInput;
    }

    public static List<Channel> getSearchResults(SearchStockChannelActivity activity) {
        return activity.searchResults;
    }

    public static SearchResultAdapter getResultAdapter(SearchStockChannelActivity activity) {
        return activity.resultAdapter;
    }

    public static void setSubscribing(SearchStockChannelActivity activity, boolean subscribing) {
        activity.subscribing = subscribing;
        if (!subscribing) {
            activity.bookingChannels.clear();
        }
    }

    public static void setInputFocused(SearchStockChannelActivity activity, boolean focused) {
        if (focused) {
            showKeyboard(activity, activity.searchInput);
        }
    }

    public static void showKeyboard(SearchStockChannelActivity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void onScrollStopped(SearchStockChannelActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    }

    public static void onSearchTextCleared(SearchStockChannelActivity activity) {
        activity.resultList.setVisibility(View.GONE);
    }

    public static void onSearchTextEntered(SearchStockChannelActivity activity) {
        activity.resultList.setVisibility(View.VISIBLE);
    }

    /** Asks for the stocks that match word; the answer replaces the listed matches. */
    public static void search(final SearchStockChannelActivity activity, final CharSequence word) {
        new LikeTask(new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                LikeTask result = (LikeTask) task;
                if (result.getChannels() == null || !TextUtils.equals(word, activity.searchInput.getText())) {
                    return;
                }
                activity.searchResults.clear();
                activity.searchResults.addAll(result.getChannels());
                activity.resultAdapter.setData(activity.searchResults, word.toString());
            }

            @Override
            public void onCancel() {
            }
        }, word.toString(), "stock").dispatch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_stock);
        from = getIntent().getStringExtra("from");
        searchInput = (EditText) findViewById(R.id.search_stock_input);
        clearButton = findViewById(R.id.search_stock_clear);
        resultList = (ListView) findViewById(R.id.search_stock_results);
        resultAdapter = new SearchResultAdapter();
        resultList.setAdapter(resultAdapter);
        resultList.setOnScrollListener(new StockSearchListScrollListener(this));
        searchInput.addTextChangedListener(new StockSearchTextWatcher(this));
        searchInput.setOnClickListener(new SearchStockFocusListener(this));
        clearButton.setOnClickListener(new SearchStockClearClickListener(this));
        findViewById(R.id.search_stock_back).setOnClickListener(new BackClickListener(this, true));
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
        }
    }

    /** Opens the stock's news page. */
    public void toNextActivity(Channel channel, boolean eraseIt) {
        SearchHistoryHelper.openChannel(channel, eraseIt, this, null, null);
    }

    public void addSearchWordInHistory(Channel channel) {
        SearchHistoryHelper.addToHistory(channel, HISTORY_TYPE);
    }

    /** Books the stock as a channel; false while another booking is still running. */
    public boolean bookStockChannel(Channel channel) {
        if (subscribing || channel == null) {
            return false;
        }
        subscribing = true;
        bookingChannels.add(channel.channelId);
        ChannelManager.getInstance().reportChannelAction(currentGroupId, channel, from,
                ChannelManager.getInstance().getVisibleCount(currentGroupId), new SearchResultCallback(this, channel));
        return true;
    }

    /** True while a stock is being booked as a channel. */
    public boolean isInBookingProcess() {
        return subscribing;
    }

    public boolean isChannelInBookingProcess(Channel channel) {
        return channel != null && bookingChannels.contains(channel.channelId);
    }

    public void resumeHintScroll() {
        resultAdapter.notifyDataSetChanged();
    }
}
