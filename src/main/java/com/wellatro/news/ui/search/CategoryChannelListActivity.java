package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.CategoryChannelAdapter;
import unnamed.CategoryDialogListener;
import unnamed.CategoryItem;
import unnamed.CategoryItemClickListener;
import unnamed.Channel;
import unnamed.ChannelAddClickListener;
import unnamed.ChannelCard;
import unnamed.ChannelGroup;
import unnamed.CategorySelectItemClickListener;
import unnamed.ChannelManager;
import unnamed.ChannelSearchAdapter;
import unnamed.ChannelSubscription;
import unnamed.CategoryListCloseClickListener;
import unnamed.SearchEntryClickListener;

/**
 * Channels by category: the categories on the left, the chosen category's channels on the right,
 * each with a button that subscribes it to the current group.
 */
public class CategoryChannelListActivity extends HipuBaseAppCompatActivity {
    public CategoryChannelAdapter categoryAdapter;
    public ChannelSearchAdapter channelAdapter;
    public final View.OnClickListener itemClickListener = new CategoryItemClickListener(this);
    public final View.OnClickListener bookClickListener = new ChannelAddClickListener(this);
    private List<CategoryItem> categoryItems;
    private List<Channel> channels;
    private int selectedPosition;
    private String currentCategoryId;
    private String clickedChannelName;
    private float density;
    private ListView channelListView;
    private View channelContainer;
    private View loadingView;

    public static void launch(Activity activity, String groupId, String groupFromId) {
        Intent intent = new Intent(activity, CategoryChannelListActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_channel_list_activity);
        currentGroupId = getIntent().getStringExtra("group_id");
        currentGroupFromId = getIntent().getStringExtra("group_from_id");
        density = getResources().getDisplayMetrics().density;
        findViewById(R.id.btn_close).setOnClickListener(new CategoryListCloseClickListener(this));
        findViewById(R.id.btn_search).setOnClickListener(new SearchEntryClickListener(this));
        loadingView = findViewById(R.id.loading_view);
        channelContainer = findViewById(R.id.channel_container);
        ListView categoryListView = (ListView) findViewById(R.id.category_list);
        categoryAdapter = new CategoryChannelAdapter(this);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new CategorySelectItemClickListener(this));
        channelListView = (ListView) findViewById(R.id.channel_list);
        channelAdapter = new ChannelSearchAdapter(this);
        channelListView.setAdapter(channelAdapter);
        loadingView.setVisibility(View.VISIBLE);
        loadCategoryChannels(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the categories when categoryId is null, else that category's channels.
     */
    public static void loadCategoryChannels(CategoryChannelListActivity activity, String categoryId) {
        ChannelCard card = new ChannelCard(new CategoryDialogListener(activity));
        if (!TextUtils.isEmpty(categoryId)) {
            card.setCategory(categoryId);
        }
        card.execute();
    }

    public static void handleChannelCardResult(CategoryChannelListActivity activity, ChannelCard card) {
        activity.loadingView.setVisibility(View.GONE);
        activity.channelContainer.setVisibility(View.VISIBLE);
        ChannelGroup group = card.getGroup();
        if (card.getResult() == null || !card.getResult().isSuccess() || group == null) {
            return;
        }
        if (card.getCategoryId() == null) {
            activity.categoryItems = group.categories;
            activity.selectedPosition = 0;
            for (int i = 0; i < group.categories.size(); i++) {
                if (TextUtils.equals(group.categories.get(i).id, group.selectedId)) {
                    activity.selectedPosition = i;
                }
            }
            if (!group.categories.isEmpty()) {
                CategoryItem selected = group.categories.get(activity.selectedPosition);
                activity.currentCategoryId = selected.id;
                if (selected.channels.isEmpty()) {
                    selected.channels.addAll(group.channels);
                }
                activity.channels = selected.channels;
            }
            activity.categoryAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(card.getCategoryId(), activity.currentCategoryId)) {
            activity.channels.clear();
            activity.channels.addAll(group.channels);
        }
        activity.channelAdapter.notifyDataSetChanged();
    }

    public static void handleSubscriptionResult(CategoryChannelListActivity activity, ChannelSubscription subscription) {
        activity.channelAdapter.notifyDataSetChanged();
    }

    public static boolean isBooked(CategoryChannelListActivity activity, Channel channel) {
        return channel.selected || ChannelManager.getInstance().isChannelSubscribed(channel);
    }

    public static void updateBookButton(CategoryChannelListActivity activity, TextView button, boolean booked, boolean isMedia) {
        if (booked) {
            button.setText(isMedia ? R.string.channel_followed : R.string.channel_booked);
        } else {
            button.setText(isMedia ? R.string.channel_follow : R.string.channel_book);
        }
        button.setSelected(booked);
    }

    public static List<CategoryItem> getCategoryItems(CategoryChannelListActivity activity) {
        return activity.categoryItems;
    }

    public static List<Channel> getChannels(CategoryChannelListActivity activity) {
        return activity.channels;
    }

    public static void setChannels(CategoryChannelListActivity activity, List<Channel> channels) {
        activity.channels = channels;
    }

    public static int getSelectedPosition(CategoryChannelListActivity activity) {
        return activity.selectedPosition;
    }

    public static void setSelectedPosition(CategoryChannelListActivity activity, int position) {
        activity.selectedPosition = position;
    }

    public static void setCurrentCategoryId(CategoryChannelListActivity activity, String categoryId) {
        activity.currentCategoryId = categoryId;
    }

    public static void setClickedChannelName(CategoryChannelListActivity activity, String name) {
        activity.clickedChannelName = name;
    }

    public static ListView getChannelListView(CategoryChannelListActivity activity) {
        return activity.channelListView;
    }

    public static View getChannelContainer(CategoryChannelListActivity activity) {
        return activity.channelContainer;
    }

    public static View getLoadingView(CategoryChannelListActivity activity) {
        return activity.loadingView;
    }

    public static float getDensity(CategoryChannelListActivity activity) {
        return activity.density;
    }

    public static int getSelectedIconSize(CategoryChannelListActivity activity) {
        return 40;
    }

    public static float getSelectedTextSize(CategoryChannelListActivity activity) {
        return 15f;
    }
}
