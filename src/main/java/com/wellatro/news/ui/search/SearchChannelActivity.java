package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.LinkedList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelAddMessage;
import unnamed.ClearSearchClickListener;
import unnamed.GlobalDataCache;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemRemoveListener;
import unnamed.HotChannelClickListener;
import unnamed.LikeTask;
import unnamed.SearchHistoryScrollListener;
import unnamed.RecommendDataCallback;
import unnamed.RecyclerScrollListener;
import unnamed.SearchActionTracker;
import unnamed.SearchChannelBackClickListener;
import unnamed.SearchBackKeyListener;
import unnamed.SearchChannelButtonClickListener;
import unnamed.SearchDataCallback;
import unnamed.SearchChannelEditorActionListener;
import unnamed.SearchSuggestionAdapter;
import unnamed.SearchHistoryHelper;
import unnamed.SearchOpenClickListener;
import unnamed.SearchTabListener;
import unnamed.ChannelSuggestTextWatcher;

/**
 * Searches channels and words: the suggestions of the typed word come from the server as it is
 * typed, the recommended (hot) words and the search history show while the box is empty, and a
 * search or a pick opens the channel and is kept in history.
 */
public class SearchChannelActivity extends HipuBaseAppCompatActivity {
    private CusEditText searchEdit;
    private View clearButton;
    private View searchBar;
    private View historyPanel;
    private ListView historyList;
    private LinearLayout hotWords;
    private RecyclerView suggestList;
    private final LinkedList<Channel> suggestChannels = new LinkedList<Channel>();
    private SearchSuggestionAdapter suggestAdapter;
    private HistoryAdapter historyAdapter;
    private int historyType = 1;
    private String targetChannelName;
    private String hint;
    private String actionSource;
    private String lastPendingChannelName;

    public static void launchSearchActivity(Activity activity, String channelName, String from, String channelId,
                                            String hint, boolean showName, int historyType, int pageType) {
        launchSearchActivity(activity, channelName, from, channelId, hint, null, showName, historyType, pageType);
    }

    public static void launchSearchActivity(Activity activity, String channelName, String from, String channelId,
                                            String hint, String separator, boolean showName, int historyType, int pageType) {
        Intent intent = new Intent(activity, SearchChannelActivity.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("from", from);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("hint", hint);
        intent.putExtra("separator", separator);
        intent.putExtra("show_name", showName);
        intent.putExtra("history_type", historyType);
        intent.putExtra("page_type", pageType);
        activity.startActivity(intent);
    }

    /** The kept searches, newest first; each row opens its channel again or removes itself. */
    public static class HistoryAdapter extends BaseAdapter {
        public final SearchChannelActivity activity;
        private List<Channel> channels = new LinkedList<Channel>();

        HistoryAdapter(SearchChannelActivity activity) {
            this.activity = activity;
        }

        public static List<Channel> getChannels(HistoryAdapter adapter) {
            return adapter.channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Channel getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
            Channel channel = channels.get(position);
            ((TextView) row.findViewById(R.id.search_history_name)).setText(channel.name);
            row.setOnClickListener(new HistoryItemClickListener(this, channel));
            row.findViewById(R.id.search_history_remove).setOnClickListener(new HistoryItemRemoveListener(this, position));
            return row;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel);
        Intent intent = getIntent();
        historyType = intent.getIntExtra("history_type", 1);
        targetChannelName = intent.getStringExtra("channel_name");
        hint = intent.getStringExtra("hint");
        searchBar = findViewById(R.id.search_channel_bar);
        searchEdit = (CusEditText) findViewById(R.id.search_channel_input);
        clearButton = findViewById(R.id.search_channel_clear);
        historyPanel = findViewById(R.id.search_channel_history_panel);
        historyList = (ListView) findViewById(R.id.search_channel_history);
        hotWords = (LinearLayout) findViewById(R.id.search_channel_hot);
        suggestList = (RecyclerView) findViewById(R.id.search_channel_suggest);

        suggestAdapter = new SearchSuggestionAdapter(this);
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestList.setAdapter(suggestAdapter);
        suggestList.addOnScrollListener(new RecyclerScrollListener(this));
        historyAdapter = new HistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        historyList.setOnScrollListener(new SearchHistoryScrollListener(this));

        findViewById(R.id.search_channel_back).setOnClickListener(new SearchChannelBackClickListener(this));
        findViewById(R.id.search_channel_button).setOnClickListener(new SearchChannelButtonClickListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchEdit.setOnClickListener(new SearchOpenClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchChannelEditorActionListener(this));
        searchEdit.setOnKeyEventListener(new SearchBackKeyListener(this));
        searchEdit.addTextChangedListener(new ChannelSuggestTextWatcher(this));
        resetHintState(this);
        refreshHistory(this);

        if (intent.getBooleanExtra("show_name", false) && !TextUtils.isEmpty(targetChannelName)) {
            searchEdit.setText(targetChannelName);
            searchEdit.setSelection(targetChannelName.length());
        }
        ChannelAddMessage words = new ChannelAddMessage(new RecommendDataCallback(this), 0, "search",
                currentGroupId, currentGroupFromId, targetChannelName, null);
        addTaskToList(words);
        words.dispatch();
    }

    /** Opens the channel (a word without a channel opens its search result). */
    public void toNextActivity(Channel channel, boolean eraseIt) {
        SearchHistoryHelper.openChannel(channel, eraseIt, this, null, new SearchTabListener(this));
    }

    public void addSearchWordInHistory(Channel channel) {
        SearchHistoryHelper.addToHistory(channel, historyType);
        refreshHistory(this);
    }

    public void resumeHintScroll() {
        suggestList.scrollToPosition(0);
    }

    /** Searches the typed word, or the hint when nothing is typed; an empty search does nothing. */
    public static void search(SearchChannelActivity activity, boolean fromButton) {
        String word = activity.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            word = activity.hint;
        }
        if (TextUtils.isEmpty(word)) {
            return;
        }
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry(fromButton ? "search_button" : "search_keyboard");
        Channel channel = new Channel();
        channel.name = word;
        activity.toNextActivity(channel, true);
        activity.addSearchWordInHistory(channel);
    }

    /** Asks the server for the suggestions of the typed word; SearchDataCallback lists them. */
    public static void requestSuggestions(SearchChannelActivity activity, CharSequence word) {
        LikeTask task = new LikeTask(new SearchDataCallback(activity), word.toString(), null);
        activity.addTaskToList(task);
        task.dispatch();
    }

    public static void onQueryNotEmpty(SearchChannelActivity activity) {
        activity.suggestList.setVisibility(View.VISIBLE);
        activity.historyPanel.setVisibility(View.GONE);
        activity.hotWords.setVisibility(View.GONE);
    }

    public static void onQueryEmpty(SearchChannelActivity activity) {
        activity.suggestList.setVisibility(View.GONE);
        activity.hotWords.setVisibility(View.VISIBLE);
        refreshHistory(activity);
    }

    /** Shows the kept searches, or hides the panel when there are none. */
    public static void refreshHistory(SearchChannelActivity activity) {
        activity.historyAdapter.channels = SearchHistoryHelper.loadHistory(activity.historyType);
        activity.historyAdapter.notifyDataSetChanged();
        activity.historyPanel.setVisibility(activity.historyAdapter.channels.isEmpty()
                || activity.suggestList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void hideHistory(SearchChannelActivity activity) {
        activity.historyAdapter.channels.clear();
        unnamed.ObjectStore.save(activity.historyAdapter.channels, SearchHistoryHelper.historyKey(activity.historyType));
        activity.historyAdapter.notifyDataSetChanged();
        activity.historyPanel.setVisibility(View.GONE);
    }

    /** Lists the recommended words, each opening its channel. */
    public static void onRecommendWordsReady(SearchChannelActivity activity) {
        activity.hotWords.removeAllViews();
        LinkedList<Channel> words = GlobalDataCache.getInstance().recentArticles;
        if (words == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Channel channel : words) {
            TextView word = (TextView) inflater.inflate(R.layout.card_hot_search_item, activity.hotWords, false);
            word.setText(channel.name);
            word.setTag(channel);
            word.setOnClickListener(new HotChannelClickListener(activity));
            activity.hotWords.addView(word);
        }
    }

    public static void onScrollIdle(SearchChannelActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
    }

    public static void onSearchClicked(SearchChannelActivity activity) {
        activity.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeSearch(SearchChannelActivity activity) {
        onScrollIdle(activity);
        activity.finish();
    }

    public static void resetHintState(SearchChannelActivity activity) {
        activity.searchEdit.setHint(TextUtils.isEmpty(activity.hint) ? activity.getString(R.string.search_channel_hint) : activity.hint);
    }

    public static LinkedList<Channel> getSuggestChannels(SearchChannelActivity activity) {
        return activity.suggestChannels;
    }

    public static SearchSuggestionAdapter getSuggestAdapter(SearchChannelActivity activity) {
        return activity.suggestAdapter;
    }

    public static EditText getSearchEdit(SearchChannelActivity activity) {
        return activity.searchEdit;
    }

    public static EditText getSearchEditText(SearchChannelActivity activity) {
        return activity.searchEdit;
    }

    public static View getClearButton(SearchChannelActivity activity) {
        return activity.clearButton;
    }

    public static View getClearView(SearchChannelActivity activity) {
        return activity.clearButton;
    }

    public static View getSearchBar(SearchChannelActivity activity) {
        return activity.searchBar;
    }

    public static int getHistoryType(SearchChannelActivity activity) {
        return activity.historyType;
    }

    public static String getTargetChannelName(SearchChannelActivity activity) {
        return activity.targetChannelName;
    }

    public static void setActionSource(SearchChannelActivity activity, String source) {
        activity.actionSource = source;
    }

    public static void setLastPendingChannelName(SearchChannelActivity activity, String name) {
        activity.lastPendingChannelName = name;
    }
}
