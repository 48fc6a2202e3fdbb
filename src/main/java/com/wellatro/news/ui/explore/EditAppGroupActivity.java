package com.wellatro.news.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.AppGroupInfoTask;
import unnamed.CategoryAdapter;
import unnamed.ChannelGroup3;
import unnamed.ChannelListAdapter;
import unnamed.EditAppGroupDataCallback;

/**
 * Edits an app group: shows the group's name and its channels. Minimal form written by the
 * channels-home part for the channel edit page's "new group" entry; choosing channels by category
 * and saving are still to come.
 */
public class EditAppGroupActivity extends HipuBaseAppCompatActivity {
    private ChannelGroup3 editedGroup;
    private int mode;
    private View loadingView;
    /** The channels the group will hold once saved; ChannelListAdapter toggles them. */
    public final List<Channel> mSelectedChannels = new ArrayList<>();

    /** mode is also the request code, so the caller's result tells which kind of edit it opened. */
    public static void launchForEditAppGroup(Activity activity, ChannelGroup3 group, int mode) {
        Intent intent = new Intent(activity, EditAppGroupActivity.class);
        intent.putExtra("group", group);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_app_group_activity);
        editedGroup = (ChannelGroup3) getIntent().getSerializableExtra("group");
        mode = getIntent().getIntExtra("mode", 0);
        loadingView = findViewById(R.id.edit_group_loading);
        List<String> names = new ArrayList<>();
        if (editedGroup != null) {
            ((TextView) findViewById(R.id.group_name)).setText(editedGroup.name);
            for (Channel channel : editedGroup.channels) {
                names.add(channel.name);
                mSelectedChannels.add(channel);
            }
        }
        ((ListView) findViewById(R.id.channel_list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        emptyView = findViewById(R.id.edit_group_empty);
        categoryListView = (ListView) findViewById(R.id.category_list);
        mainFrame = findViewById(R.id.edit_group_main);
        bottomView = findViewById(R.id.edit_group_bottom);
        // The channels to choose from come by category; the group's own stay shown until then.
        loadingView.setVisibility(View.VISIBLE);
        infoTask = new AppGroupInfoTask(new EditAppGroupDataCallback(this), savedInstanceState != null);
        infoTask.execute();
    }

    public static View getLoadingView(EditAppGroupActivity activity) {
        return activity.loadingView;
    }

    public static ChannelGroup3 getEditedGroup(EditAppGroupActivity activity) {
        return activity.editedGroup;
    }

    public static int getMode(EditAppGroupActivity activity) {
        return activity.mode;
    }

    private AppGroupInfoTask infoTask;
    private View emptyView;
    private ListView categoryListView;
    private View mainFrame;
    private View bottomView;
    private boolean empty;
    private List<String> categoryNames;
    private List<ChannelGroup3> channelGroups;
    private int currentCategory;
    private CategoryAdapter categoryAdapter;
    private ChannelListAdapter channelAdapter;

    public static void setInfoTask(EditAppGroupActivity activity, AppGroupInfoTask task) {
        activity.infoTask = task;
    }

    public static List<String> getCategoryNames(EditAppGroupActivity activity) {
        return activity.categoryNames;
    }

    public static void setCategoryNames(EditAppGroupActivity activity, List<String> names) {
        activity.categoryNames = names;
    }

    public static List<ChannelGroup3> getChannelGroups(EditAppGroupActivity activity) {
        return activity.channelGroups;
    }

    public static void setChannelGroups(EditAppGroupActivity activity, List<ChannelGroup3> groups) {
        activity.channelGroups = groups;
    }

    public static void setEmpty(EditAppGroupActivity activity, boolean empty) {
        activity.empty = empty;
    }

    public static View getEmptyView(EditAppGroupActivity activity) {
        return activity.emptyView;
    }

    public static ListView getCategoryListView(EditAppGroupActivity activity) {
        return activity.categoryListView;
    }

    public static View getBottomView(EditAppGroupActivity activity) {
        return activity.bottomView;
    }

    public static View getMainFrame(EditAppGroupActivity activity) {
        return activity.mainFrame;
    }

    public static int getCurrentCategory(EditAppGroupActivity activity) {
        return activity.currentCategory;
    }

    public static void setCurrentCategory(EditAppGroupActivity activity, int index) {
        activity.currentCategory = index;
    }

    public static CategoryAdapter getCategoryAdapter(EditAppGroupActivity activity) {
        return activity.categoryAdapter;
    }

    public static void setCategoryAdapter(EditAppGroupActivity activity, CategoryAdapter adapter) {
        activity.categoryAdapter = adapter;
    }

    /** The chosen category's channels take the channel list. */
    public static void setChannelAdapter(EditAppGroupActivity activity, ChannelListAdapter adapter) {
        activity.channelAdapter = adapter;
        ((ListView) activity.findViewById(R.id.channel_list)).setAdapter(adapter);
    }
}
