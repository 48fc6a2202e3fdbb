package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupSearchBackClickListener;
import unnamed.Channel;
import unnamed.ChannelItemClickListener;
import unnamed.ChannelHintLoadCallback;
import unnamed.ClearTextClickListener;
import unnamed.LikeTask;
import unnamed.SearchButtonClickListener;
import unnamed.SearchChannelScrollListener;
import unnamed.SearchChannelTextWatcher;
import unnamed.GroupChannelSearchActionListener;
import unnamed.SearchHintAdapter;
import unnamed.SearchIconClickListener;

/**
 * Finds a channel to add to a group: the server's matches of the typed word are listed under a
 * row for the word itself; the picked channel is handed back to the caller as the result.
 */
public class SearchChannelForGroupActivity extends HipuBaseAppCompatActivity {
    public static final String EXTRA_CHANNEL = "channel";
    private EditText searchEdit;
    private View clearButton;
    private ListView hintList;
    private View headerView;
    private TextView headerTitle;
    private SearchHintAdapter hintAdapter;
    private final List<Channel> hintChannels = new ArrayList<Channel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel_for_group);
        searchEdit = (EditText) findViewById(R.id.search_group_input);
        clearButton = findViewById(R.id.search_group_clear);
        hintList = (ListView) findViewById(R.id.search_group_hints);
        headerView = LayoutInflater.from(this).inflate(R.layout.search_group_header, hintList, false);
        headerTitle = (TextView) headerView.findViewById(R.id.search_group_header_title);
        headerView.setOnClickListener(new SearchIconClickListener(this));
        hintAdapter = new SearchHintAdapter(this);
        hintList.setAdapter(hintAdapter);
        final ChannelItemClickListener itemClick = new ChannelItemClickListener(this);
        hintList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick.onClick(view);
            }
        });
        hintList.setOnScrollListener(new SearchChannelScrollListener(this));
        searchEdit.addTextChangedListener(new SearchChannelTextWatcher(this));
        searchEdit.setOnEditorActionListener(new GroupChannelSearchActionListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        findViewById(R.id.search_group_button).setOnClickListener(new SearchButtonClickListener(this));
        findViewById(R.id.search_group_back).setOnClickListener(new GroupSearchBackClickListener(this));
    }

    /** Picks the typed word as the channel; nothing happens while the box is empty. */
    public static void doSearch(SearchChannelForGroupActivity activity) {
        String word = activity.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Channel channel = new Channel();
        channel.name = word;
        onChannelSelected(activity, channel);
    }

    /** Hands the channel back to the caller and closes the page. */
    public static void onChannelSelected(SearchChannelForGroupActivity activity, Channel channel) {
        Intent data = new Intent();
        data.putExtra(EXTRA_CHANNEL, channel);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** Asks the server for the channels matching the word; ChannelHintLoadCallback lists them. */
    public static void fetchHints(SearchChannelForGroupActivity activity, CharSequence word) {
        LikeTask task = new LikeTask(new ChannelHintLoadCallback(activity), word.toString(), null);
        activity.addTaskToList(task);
        task.dispatch();
    }

    public static void onListScrollStopped(SearchChannelForGroupActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
    }

    public static List<Channel> getHintChannels(SearchChannelForGroupActivity activity) {
        return activity.hintChannels;
    }

    public static SearchHintAdapter getHintAdapter(SearchChannelForGroupActivity activity) {
        return activity.hintAdapter;
    }

    public static ListView getHintListView(SearchChannelForGroupActivity activity) {
        return activity.hintList;
    }

    public static View getHeaderView(SearchChannelForGroupActivity activity) {
        return activity.headerView;
    }

    public static TextView getHeaderTitleView(SearchChannelForGroupActivity activity) {
        return activity.headerTitle;
    }

    public static View getClearButton(SearchChannelForGroupActivity activity) {
        return activity.clearButton;
    }

    public static EditText getSearchEditText(SearchChannelForGroupActivity activity) {
        return activity.searchEdit;
    }
}
