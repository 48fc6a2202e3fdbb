package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.Account2;
import unnamed.FollowFragment;
import unnamed.FollowPresenter;
import unnamed.GlobalDataCache;
import unnamed.ProfileFeedAdapter;
import unnamed.ProfileFeedContract;
import unnamed.ProfileFeedPresenter;
import unnamed.ProfileFeedTabListener;
import unnamed.ToastUtil;

/**
 * What the users the reader follows have posted, newest first, with a second tab listing whom the
 * reader follows. Opened from the followed page's activities row.
 */
public class ProfileFeedFriendActivity extends HipuBaseAppCompatActivity implements ProfileFeedContract.View {
    private ProfileFeedPresenter presenter;
    private ProfileFeedAdapter adapter;
    private RecyclerView feedList;
    private View followContainer;
    private View loadingView;
    private View emptyView;
    private boolean alive;

    /** showFollowing opens the page on the following tab instead of the updates. */
    public static void launchActivity(Context context, boolean showFollowing) {
        Intent intent = new Intent(context, ProfileFeedFriendActivity.class);
        intent.putExtra("show_following", showFollowing);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_feed_friend_activity);
        alive = true;
        feedList = (RecyclerView) findViewById(R.id.profile_feed_list);
        followContainer = findViewById(R.id.fragment_container);
        loadingView = findViewById(R.id.profile_feed_loading);
        emptyView = findViewById(R.id.profile_feed_empty);
        feedList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProfileFeedAdapter(feedList, null, false, 121);
        feedList.setAdapter(adapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.profile_feed_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.profile_feed_tab_updates));
        tabs.addTab(tabs.newTab().setText(R.string.profile_feed_tab_following));
        tabs.addOnTabSelectedListener(new ProfileFeedTabListener(this));

        Account2 account = GlobalDataCache.getInstance().getAccount();
        presenter = new ProfileFeedPresenter(this, account != null && account.utk != null ? account.utk : "");
        presenter.start();
        if (getIntent().getBooleanExtra("show_following", false)) {
            tabs.getTabAt(1).select();
        }
    }

    @Override
    public void onDestroy() {
        alive = false;
        presenter.detach();
        super.onDestroy();
    }

    public ProfileFeedPresenter getProfileFeedPresenter() {
        return presenter;
    }

    /** The updates tab shows the feed; the following tab shows whom the reader follows. */
    public static void onTabSelectionChanged(ProfileFeedFriendActivity activity, TabLayout.Tab tab, boolean selected) {
        if (!selected) {
            return;
        }
        boolean following = tab.getPosition() == 1;
        activity.feedList.setVisibility(following ? View.GONE : View.VISIBLE);
        activity.followContainer.setVisibility(following ? View.VISIBLE : View.GONE);
        if (following && activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FollowFragment fragment = FollowFragment.newInstance(0);
            FollowPresenter followPresenter = new FollowPresenter(fragment);
            Account2 account = GlobalDataCache.getInstance().getAccount();
            followPresenter.setUid(account != null ? account.utk : null);
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
    }

    @Override
    public void setPresenter(ProfileFeedContract.Presenter presenter) {
        this.presenter = (ProfileFeedPresenter) presenter;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        loadingView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyView(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showActivityListData(List list, boolean hasMore) {
        adapter.setItems(list, hasMore);
    }

    @Override
    public void showError(int code) {
        ToastUtil.show(R.string.profile_feed_load_failed, false);
    }
}
