package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.interest.SearchChannelForInterestActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupCreateBackClickListener;
import unnamed.Channel;
import unnamed.ChannelEntry;
import unnamed.ChannelGroup3;
import unnamed.CommonBusinessModule;
import unnamed.GroupChannelAdapter;
import unnamed.GroupCreateResultListener;
import unnamed.GroupItemClickListener;
import unnamed.ChannelManager;
import unnamed.ListScrollListener;
import unnamed.GroupCreateSearchClickListener;
import unnamed.GroupCreateEditorActionListener;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchTouchListener;
import unnamed.ToastUtil;

/**
 * Creates an interest group, or edits one: a name and the channels picked from the current group.
 * Saving sends the group to the server, which stores it with the reader's groups.
 */
public class GroupCreateActivity extends HipuBaseAppCompatActivity {
    private EditText nameInput;
    private EditText searchInput;
    private View loadingView;
    private TextView selectedCount;
    private GroupChannelAdapter channelAdapter;
    private GroupChannelAdapter searchAdapter;
    private ChannelGroup3 editedGroup;
    private boolean loading;
    private boolean multiSelectMode;

    public static void launchForCreate(Activity activity, String name, int requestCode) {
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        intent.putExtra("group_name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchForEdit(Activity activity, ChannelGroup3 group) {
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        intent.putExtra("group", group);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create_activity);
        editedGroup = (ChannelGroup3) getIntent().getSerializableExtra("group");
        currentGroupId = editedGroup != null ? editedGroup.groupId : CommonBusinessModule.getInstance().defaultGroupId;
        if (TextUtils.isEmpty(currentGroupId)) {
            currentGroupId = "g181";
        }
        nameInput = (EditText) findViewById(R.id.group_name_input);
        nameInput.setText(editedGroup != null ? editedGroup.name : getIntent().getStringExtra("group_name"));
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setOnTouchListener(new SearchTouchListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnEditorActionListener(new GroupCreateEditorActionListener(this));
        findViewById(R.id.btn_search).setOnClickListener(new GroupCreateSearchClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new GroupCreateBackClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
        loadingView = findViewById(R.id.loading_view);
        selectedCount = (TextView) findViewById(R.id.selected_count);

        channelAdapter = new GroupChannelAdapter(this, currentGroupId, null);
        searchAdapter = channelAdapter;
        if (editedGroup != null) {
            for (Channel channel : editedGroup.channels) {
                for (int i = 0; i < channelAdapter.getCount(); i++) {
                    if (channelAdapter.getChannel(i).equals(channel) && !channelAdapter.getChannel(i).selected) {
                        channelAdapter.toggleChannel(channelAdapter.getChannel(i));
                    }
                }
            }
        }
        ListView list = (ListView) findViewById(R.id.channel_list);
        list.setAdapter(channelAdapter);
        list.setOnItemClickListener(new GroupItemClickListener(this));
        list.setOnScrollListener(new ListScrollListener(this));
        refreshSelectedCount(this);
    }

    /** Channels picked on the channel search page join the group's picked channels. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SearchChannelForInterestActivity.REQUEST_SEARCH_FOR_GROUP && resultCode == RESULT_OK
                && data != null) {
            List<ChannelEntry> picked = data.getParcelableArrayListExtra(SearchChannelForInterestActivity.EXTRA_SELECTED);
            List<Channel> channels = new ArrayList<Channel>();
            for (ChannelEntry entry : picked) {
                channels.add(entry.toChannelInfo());
            }
            channelAdapter.addChannels(channels);
            updateSelectionState(this);
        }
    }

    /**
     * Sends the group with its name and picked channels; the result closes the page.
     */
    void save() {
        String name = nameInput.getText().toString().trim();
        List<Channel> channels = channelAdapter.getSelectedChannels();
        if (TextUtils.isEmpty(name) || channels.isEmpty()) {
            ToastUtil.show(R.string.group_create_incomplete, false);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        setLoading(this, true);
        ContentValues values = new ContentValues();
        values.put("group_name", name);
        ChannelManager.getInstance().updateChannels(editedGroup != null ? editedGroup.groupId : null, name, channels,
                new GroupCreateResultListener(this, values));
    }

    public static View getLoadingView(GroupCreateActivity activity) {
        return activity.loadingView;
    }

    public static void setLoading(GroupCreateActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static EditText getSearchInput(GroupCreateActivity activity) {
        return activity.searchInput;
    }

    public static GroupChannelAdapter getChannelAdapter(GroupCreateActivity activity) {
        return activity.channelAdapter;
    }

    public static GroupChannelAdapter getSearchAdapter(GroupCreateActivity activity) {
        return activity.searchAdapter;
    }

    public static boolean isMultiSelectMode(GroupCreateActivity activity) {
        return activity.multiSelectMode;
    }

    public static void refreshSelectedCount(GroupCreateActivity activity) {
        activity.selectedCount.setText(activity.getString(R.string.group_selected_count, activity.channelAdapter.getSelectedChannels().size()));
    }

    public static void updateSelectionState(GroupCreateActivity activity) {
        activity.searchAdapter.notifyDataSetChanged();
        refreshSelectedCount(activity);
    }

    public static void hideKeyboard(GroupCreateActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        activity.searchInput.clearFocus();
    }

    static class SaveClickListener implements View.OnClickListener {
        final GroupCreateActivity activity;

        SaveClickListener(GroupCreateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (!activity.loading) {
                activity.save();
            }
        }
    }
}
