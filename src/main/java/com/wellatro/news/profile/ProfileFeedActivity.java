package com.wellatro.news.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.profile.ui.widget.ProfileToolbar;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.ProfileContract;
import unnamed.ProfilePresenter;
import unnamed.ProfileToolbarAlphaListener;
import unnamed.ReportCallback;
import unnamed.SimpleListDialog;
import unnamed.UserInfo;

/**
 * A user's profile page, picked by the user's token: the header (name, picture, introduction,
 * following and follower counts), a toolbar that takes over as the header scrolls away, and
 * follow, report and the follow lists, all through a ProfilePresenter.
 */
public class ProfileFeedActivity extends HipuBaseAppCompatActivity implements ProfileContract.View {
    private ProfileContract.Presenter presenter;
    private ProfileUserHeader header;
    private ProfileToolbar toolbar;
    private TextView stateView;
    private boolean myProfile;
    private boolean alive;
    private boolean hasMore;

    public static void launchActivity(Context context, String utk) {
        Intent intent = new Intent(context, ProfileFeedActivity.class);
        intent.putExtra("utk", utk);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static ProfileContract.Presenter getPresenter(ProfileFeedActivity activity) {
        return activity.presenter;
    }

    /** True while the page is up and the last page of activity said more follows. */
    public static boolean canLoadMore(ProfileFeedActivity activity) {
        return activity.alive && activity.hasMore;
    }

    /** Once the page's video player is idle the screen may turn off again. */
    public static void onVideoPlayerIdle(ProfileFeedActivity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static ProfileUserHeader getHeader(ProfileFeedActivity activity) {
        return activity.header;
    }

    public static ProfileToolbar getToolbar(ProfileFeedActivity activity) {
        return activity.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_feed_activity);
        alive = true;
        header = (ProfileUserHeader) findViewById(R.id.user_profile_header_container);
        toolbar = (ProfileToolbar) findViewById(R.id.profile_toolbar);
        stateView = (TextView) findViewById(R.id.profile_state);
        ((AppBarLayout) findViewById(R.id.profile_app_bar)).addOnOffsetChangedListener(new ProfileToolbarAlphaListener(this));
        // The presenter sets itself and whether this is the reader's own profile on this page.
        new ProfilePresenter(this, getIntent().getStringExtra("utk"));
        header.bind(myProfile, presenter);
        toolbar.bind(myProfile, presenter);
        findViewById(R.id.toolbar_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleListDialog dialog = new SimpleListDialog(ProfileFeedActivity.this,
                        getResources().getStringArray(R.array.profile_report_reasons));
                dialog.setItemListener(new ReportCallback(ProfileFeedActivity.this));
                dialog.show();
            }
        });
        presenter.start();
    }

    @Override
    public void onDestroy() {
        alive = false;
        header.release();
        toolbar.unregisterEventBus();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public int getPageEnumId() {
        return myProfile ? 100 : 101;
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void setMyProfile(boolean myProfile) {
        this.myProfile = myProfile;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        stateView.setVisibility(active ? View.VISIBLE : View.GONE);
        stateView.setText(R.string.profile_loading);
    }

    @Override
    public void setEmptyView(boolean empty) {
    }

    @Override
    public void showUserInfoData(UserInfo userInfo) {
        stateView.setVisibility(View.GONE);
        header.setUserInfo(userInfo);
        toolbar.setUserInfo(userInfo);
    }

    @Override
    public void showActivityListData(List list, boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void showError(int errorType) {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(R.string.operation_fail_retry);
    }
}
