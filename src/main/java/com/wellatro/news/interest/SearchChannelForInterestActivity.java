package com.wellatro.news.interest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelEntry;
import unnamed.ChannelListUpdateCallback;
import unnamed.LikeTask;
import unnamed.RemoveChannelClickListener;
import unnamed.SearchAddClickListener;
import unnamed.SearchBackClickListener;
import unnamed.SearchClearClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTaskListener;
import unnamed.InterestSearchTextWatcher;

/**
 * Finds channels by name for an interest group. Channels already in the group (handed in by
 * launchForGroup) are left out of the results; the ones picked here go back to the caller as
 * ChannelEntry items under EXTRA_SELECTED when the page is left.
 */
public class SearchChannelForInterestActivity extends HipuBaseAppCompatActivity {
    public static final int REQUEST_SEARCH_FOR_GROUP = 1301;
    public static final String EXTRA_EXCLUDED = "excluded_channels";
    public static final String EXTRA_SELECTED = "selected_channels";

    private EditText searchInput;
    private View clearButton;
    private ResultAdapter adapter;
    private final List<Channel> results = new ArrayList<Channel>();
    private ArrayList<ChannelEntry> excluded;

    public static void launchForGroup(Activity activity) {
        launchForGroup(activity, null);
    }

    public static void launchForGroup(Activity activity, ArrayList<ChannelEntry> lists) {
        Intent intent = new Intent(activity, SearchChannelForInterestActivity.class);
        if (lists != null) {
            intent.putParcelableArrayListExtra(EXTRA_EXCLUDED, lists);
        }
        activity.startActivityForResult(intent, REQUEST_SEARCH_FOR_GROUP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_search_channel_activity);
        excluded = getIntent().getParcelableArrayListExtra(EXTRA_EXCLUDED);
        searchInput = (EditText) findViewById(R.id.interest_search_input);
        clearButton = findViewById(R.id.interest_search_clear);
        RecyclerView list = (RecyclerView) findViewById(R.id.interest_search_results);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter();
        list.setAdapter(adapter);
        searchInput.addTextChangedListener(new InterestSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.interest_search_back).setOnClickListener(new SearchBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        ArrayList<ChannelEntry> picked = new ArrayList<ChannelEntry>();
        for (Channel channel : adapter.selected) {
            picked.add(ChannelEntry.fromChannelInfo(channel));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_SELECTED, picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        super.onBackPressed();
    }

    public static EditText getSearchInput(SearchChannelForInterestActivity activity) {
        return activity.searchInput;
    }

    public static View getClearButton(SearchChannelForInterestActivity activity) {
        return activity.clearButton;
    }

    public static List<Channel> getResults(SearchChannelForInterestActivity activity) {
        return activity.results;
    }

    public static ResultAdapter getAdapter(SearchChannelForInterestActivity activity) {
        return activity.adapter;
    }

    /** True for a channel that the group already holds. */
    public static boolean isExcluded(SearchChannelForInterestActivity activity, Channel channel) {
        if (activity.excluded == null || channel == null) {
            return false;
        }
        ChannelEntry entry = ChannelEntry.fromChannelInfo(channel);
        for (ChannelEntry item : activity.excluded) {
            if (TextUtils.equals(item.name, entry.name)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the search for the words in the box. */
    public static void search(SearchChannelForInterestActivity activity) {
        CharSequence word = activity.searchInput.getText();
        if (!TextUtils.isEmpty(word)) {
            filter(activity, word);
        }
    }

    /** Asks the server for the channels matching word; SearchTaskListener shows them. */
    public static void filter(SearchChannelForInterestActivity activity, CharSequence word) {
        LikeTask task = new LikeTask(new SearchTaskListener(activity), word.toString(), null);
        activity.addTaskToList(task);
        task.dispatch();
    }

    /** The found channels, one row each, with an add icon and a picked icon. */
    public static class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
        private final List<Channel> items = new ArrayList<Channel>();
        private final List<Channel> selected = new ArrayList<Channel>();

        public static List<Channel> getSelectedList(ResultAdapter adapter) {
            return adapter.selected;
        }

        public void submitList(List<Channel> channels) {
            List<Channel> next = new ArrayList<Channel>(channels);
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ChannelDiff(items, next));
            items.clear();
            items.addAll(next);
            diff.dispatchUpdatesTo(new ChannelListUpdateCallback(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.interest_search_channel_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Channel channel = items.get(position);
            boolean picked = selected.contains(channel);
            holder.name.setText(channel.name);
            holder.addIcon.setVisibility(picked ? View.INVISIBLE : View.VISIBLE);
            holder.pickedIcon.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
            holder.addIcon.setOnClickListener(new SearchAddClickListener(this, channel, holder.addIcon, holder.pickedIcon));
            holder.pickedIcon.setOnClickListener(new RemoveChannelClickListener(this, channel, holder.pickedIcon, holder.addIcon));
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView addIcon;
            final ImageView pickedIcon;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.interest_search_name);
                addIcon = (ImageView) itemView.findViewById(R.id.interest_search_add);
                pickedIcon = (ImageView) itemView.findViewById(R.id.interest_search_picked);
            }
        }
    }

    static class ChannelDiff extends DiffUtil.Callback {
        private final List<Channel> oldItems;
        private final List<Channel> newItems;

        ChannelDiff(List<Channel> oldItems, List<Channel> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return TextUtils.equals(oldItems.get(oldPosition).name, newItems.get(newPosition).name);
        }
    }
}
