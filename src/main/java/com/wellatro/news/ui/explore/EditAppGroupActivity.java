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
import unnamed.ChannelGroup3;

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
}
