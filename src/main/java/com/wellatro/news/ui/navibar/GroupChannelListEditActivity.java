package com.wellatro.news.ui.navibar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import org.askerov.dynamicgrid.DynamicGridView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AddChannelItemClickListener;
import unnamed.Channel;
import unnamed.ChannelEditTask;
import unnamed.ChannelGridAdapter;
import unnamed.ChannelGroup3;
import unnamed.ChannelListItemClickListener;
import unnamed.RecommendChannelLoadCallback;
import unnamed.ChannelManager;
import unnamed.ChannelEditSyncCallback;
import unnamed.CloseButtonVisibilityListener;
import unnamed.CreateGroupClickListener;
import unnamed.DragEndListener;
import unnamed.DragStateListener;
import unnamed.EditModeClickListener;
import unnamed.GoneAnimationListener;
import unnamed.GroupEditSwipeListener;
import unnamed.ItemLongClickListener;
import unnamed.RecommendResult;
import unnamed.ReorderButtonClickListener;
import unnamed.VisibleAnimationListener;

/**
 * Edits the channels of a group: the subscribed channels in order (tap to open, or in edit mode to
 * remove; long press to start moving), and recommended channels below (tap to add; the last cell
 * adds a group). Leaving the page stores the new list in the group and sends the changes.
 */
public class GroupChannelListEditActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = GroupChannelListEditActivity.class.getSimpleName();

    private SwipableVerticalLinearLayout gestureLayout;
    private ScrollView scrollView;
    private DynamicGridView channelGrid;
    private GridView recommendGrid;
    private ChannelGridAdapter channelAdapter;
    private RecommendAdapter recommendAdapter;
    private View loadingView;
    private View animatedView;
    private TextView editButton;
    private boolean editMode;
    private boolean reorderMode;
    private boolean orderChanged;
    private final List<Channel> addedChannels = new ArrayList<>();
    private final List<Channel> removedChannels = new ArrayList<>();

    /**
     * The recommended channels, followed by one cell that adds a group.
     */
    public static class RecommendAdapter extends BaseAdapter {
        private List<Channel> channels = new LinkedList<>();
        private List<Channel> pendingChannels = new LinkedList<>();

        public void setChannels(List<Channel> channels) {
            this.channels = channels;
        }

        public void setPendingChannels(List<Channel> pendingChannels) {
            this.pendingChannels = pendingChannels;
        }

        public Channel getChannel(int position) {
            return channels.get(position);
        }

        /**
         * Takes a channel out of the list, refilling from the pending channels.
         */
        void takeChannel(Channel channel) {
            channels.remove(channel);
            if (!pendingChannels.isEmpty()) {
                channels.add(pendingChannels.remove(0));
            }
        }

        void putBack(Channel channel) {
            channels.add(0, channel);
        }

        @Override
        public int getCount() {
            return channels.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < channels.size() ? channels.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_channel_grid, parent, false));
            if (position < channels.size()) {
                view.setText(channels.get(position).name);
            } else {
                view.setText(R.string.add_channel_group);
            }
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_channel_list_edit_activity);
        Intent intent = getIntent();
        currentGroupId = intent.getStringExtra("group_id");
        currentGroupFromId = intent.getStringExtra("group_from_id");

        gestureLayout = (SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout);
        gestureLayout.setOnSwipingListener(new GroupEditSwipeListener(this));
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        loadingView = findViewById(R.id.loading_view);
        animatedView = findViewById(R.id.edit_tip);
        editButton = (TextView) findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new EditModeClickListener(this));
        findViewById(R.id.btn_reorder).setOnClickListener(new ReorderButtonClickListener(this));
        findViewById(R.id.btn_create_group).setOnClickListener(new CreateGroupClickListener(this));

        channelGrid = (DynamicGridView) findViewById(R.id.channel_grid);
        channelAdapter = new ChannelGridAdapter(channelGrid, 4, currentGroupId, currentGroupFromId);
        channelAdapter.setSelectedChannelId(intent.getStringExtra("channelid"));
        channelAdapter.reloadChannels();
        channelAdapter.setRemoveListener(new ChannelRemoveListener(this));
        channelGrid.setAdapter(channelAdapter);
        channelGrid.setOnItemClickListener(new ChannelListItemClickListener(this));
        channelGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
        channelGrid.setOnDragListener(new DragStateListener(this));
        channelGrid.setOnDropListener(new DragEndListener(this));
        channelGrid.setOnSelectedItemBitmapCreationListener(new CloseButtonVisibilityListener(this));

        findViewById(R.id.btn_more_channels).setOnClickListener(new MoreChannelsClickListener(this));
        recommendGrid = (GridView) findViewById(R.id.recommend_grid);
        recommendAdapter = new RecommendAdapter();
        recommendGrid.setAdapter(recommendAdapter);
        recommendGrid.setOnItemClickListener(new AddChannelItemClickListener(this));

        loadingView.setVisibility(View.VISIBLE);
        RecommendResult request = new RecommendResult(new RecommendChannelLoadCallback(this));
        request.setGroup(currentGroupId, currentGroupFromId);
        request.execute();
    }

    @Override
    public void onBackPressed() {
        saveChanges();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        channelAdapter.unregisterCallback();
        super.onDestroy();
    }

    /**
     * Stores the edited list in the group and tells group listeners; then sends the added and
     * removed channels, and the new order, to the server.
     */
    void saveChanges() {
        boolean listChanged = !addedChannels.isEmpty() || !removedChannels.isEmpty();
        if (!listChanged && !orderChanged) {
            return;
        }
        ChannelGroup3 group = ChannelManager.getInstance().getGroup(currentGroupId);
        List<Channel> edited = new ArrayList<>(channelAdapter.getItems());
        if (group != null) {
            group.channels.clear();
            group.channels.addAll(edited);
            ChannelManager.getInstance().dispatchGroupChanged(0, group);
            ChannelManager.getInstance().notifyGroupListChanged();
        }
        if (listChanged) {
            ChannelEditTask task = new ChannelEditTask(new ChannelEditSyncCallback(this));
            task.buildBody(addedChannels, removedChannels, "chnEdit", currentGroupId);
            task.execute();
        }
        if (orderChanged && group != null) {
            ChannelManager.getInstance().updateChannels(currentGroupId, group.name, edited, null);
        }
        addedChannels.clear();
        removedChannels.clear();
        orderChanged = false;
    }

    public static ChannelGridAdapter getChannelAdapter(GroupChannelListEditActivity activity) {
        return activity.channelAdapter;
    }

    public static RecommendAdapter getRecommendAdapter(GroupChannelListEditActivity activity) {
        return activity.recommendAdapter;
    }

    public static GridView getRecommendGridView(GroupChannelListEditActivity activity) {
        return activity.recommendGrid;
    }

    public static ScrollView getScrollView(GroupChannelListEditActivity activity) {
        return activity.scrollView;
    }

    public static View getLoadingView(GroupChannelListEditActivity activity) {
        return activity.loadingView;
    }

    public static View getAnimatedView(GroupChannelListEditActivity activity) {
        return activity.animatedView;
    }

    public static SwipableVerticalLinearLayout getGestureLayout(GroupChannelListEditActivity activity) {
        return activity.gestureLayout;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static boolean isEditMode(GroupChannelListEditActivity activity) {
        return activity.editMode;
    }

    public static boolean isReorderMode(GroupChannelListEditActivity activity) {
        return activity.reorderMode;
    }

    public static void setOrderChanged(GroupChannelListEditActivity activity, boolean changed) {
        activity.orderChanged = changed;
    }

    /**
     * Shows or hides the edit tip and switches the edit button's label.
     */
    public static void setEditMode(GroupChannelListEditActivity activity, boolean editMode) {
        activity.editMode = editMode;
        activity.editButton.setText(editMode ? R.string.edit_done : R.string.edit);
        Animation animation = editMode ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(editMode ? new VisibleAnimationListener(activity) : new GoneAnimationListener(activity));
        activity.animatedView.startAnimation(animation);
        activity.channelAdapter.notifyDataSetChanged();
    }

    /**
     * Switches reorder mode; -1 keeps the grid where it is, another position starts moving it.
     */
    public static void toggleEditMode(GroupChannelListEditActivity activity, int position) {
        activity.reorderMode = !activity.reorderMode;
        setEditMode(activity, activity.reorderMode);
        if (activity.reorderMode && position >= 0) {
            startDrag(activity, position);
        }
    }

    public static void onEditClicked(GroupChannelListEditActivity activity) {
        setEditMode(activity, !activity.editMode);
        if (!activity.editMode) {
            activity.saveChanges();
        }
    }

    public static void startDrag(GroupChannelListEditActivity activity, int position) {
        activity.channelGrid.startEditMode(position);
    }

    /**
     * Adds a recommended channel to the group's list, or removes one from it.
     */
    public static void setChannelSubscribed(GroupChannelListEditActivity activity, Channel channel, boolean subscribed) {
        if (subscribed) {
            activity.recommendAdapter.takeChannel(channel);
            activity.recommendAdapter.notifyDataSetChanged();
            if (!activity.removedChannels.remove(channel)) {
                activity.addedChannels.add(channel);
            }
        } else {
            int position = activity.channelAdapter.getItems().indexOf(channel);
            if (position < 0 || !activity.channelAdapter.isRemovable(position)) {
                return;
            }
            activity.channelAdapter.removeItem(channel);
            activity.recommendAdapter.putBack(channel);
            activity.recommendAdapter.notifyDataSetChanged();
            if (!activity.addedChannels.remove(channel)) {
                activity.removedChannels.add(channel);
            }
        }
    }

    /**
     * Saves the edits and opens the channel on the home page.
     */
    public static void switchToChannel(GroupChannelListEditActivity activity, String channelId) {
        activity.saveChanges();
        if (!TextUtils.isEmpty(channelId)) {
            NavibarHomeActivity.launchToGroup(activity, activity.currentGroupId, channelId, false);
        }
        activity.finish();
    }

    public static void onSyncFinished(GroupChannelListEditActivity activity) {
        activity.channelAdapter.notifyDataSetChanged();
    }

    public static void onChannelOperationFinished(GroupChannelListEditActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * A channel taken out with its close button goes back to the recommended ones and is sent as
     * removed, as a tap in edit mode does.
     */
    static class ChannelRemoveListener implements ChannelGridAdapter.OnChannelRemoveListener {
        final GroupChannelListEditActivity activity;

        ChannelRemoveListener(GroupChannelListEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChannelRemove(Channel channel, int position) {
            activity.recommendAdapter.putBack(channel);
            activity.recommendAdapter.notifyDataSetChanged();
            if (!activity.addedChannels.remove(channel)) {
                activity.removedChannels.add(channel);
            }
        }
    }

    /**
     * Opens the channels by category, to add more than the recommended ones.
     */
    static class MoreChannelsClickListener implements View.OnClickListener {
        final GroupChannelListEditActivity activity;

        MoreChannelsClickListener(GroupChannelListEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            CategoryChannelListActivity.launch(activity, activity.currentGroupId, activity.currentGroupFromId);
        }
    }
}
