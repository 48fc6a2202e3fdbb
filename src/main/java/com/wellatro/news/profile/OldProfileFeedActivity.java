/*
 * Shows a profile feed for the user whose utk arrives as an intent extra. It picks own-profile or
 * other-profile mode by comparing that utk with the signed-in account's. onCreate reuses or adds a
 * ProfileFeedFragment in the content frame, wires a new ProfilePresenter to it as its done
 * listener, and hides the more button for the own profile.
 */
package com.wellatro.news.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.FavoriteNavigator;
import unnamed.GlobalDataCache;
import unnamed.ProfileFeedFragment;
import unnamed.ProfilePresenter;

@Deprecated
public class OldProfileFeedActivity extends HipuBaseAppCompatActivity {
    private ProfileFeedFragment feedFragment;
    private boolean myProfile;
    private ProfilePresenter presenter;
    private int pageEnumId = 0;

    /**
     * utk is the only extra; onCreate and onMoreClicked both read it back by the key "utk".
     */
    public static void launchActivity(Context context, String utk) {
        Intent intent = new Intent(context, OldProfileFeedActivity.class);
        intent.putExtra("utk", utk);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_friend_activity);
        setTitle("");
        String utk = getIntent().getStringExtra("utk");
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // A missing extra, or an account without a utk, falls to the other-profile branch. A null
        // account utk skips the comparison, and equals with a null argument is false.
        if (account.utk != null && account.utk.equals(utk)) {
            // Value returned by getPageEnumId: 100 for the own profile, 101 for others.
            pageEnumId = 100;
            myProfile = true;
        } else {
            pageEnumId = 101;
            myProfile = false;
        }
        // After recreation the FragmentManager restores the fragment into contentFrame, so it is
        // reused here instead of adding a second one. setMyProfile is called only on a newly made
        // fragment.
        feedFragment = (ProfileFeedFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (feedFragment == null) {
            feedFragment = ProfileFeedFragment.newInstance();
            feedFragment.setMyProfile(myProfile);
            FavoriteNavigator.addFragment(getSupportFragmentManager(), feedFragment, R.id.contentFrame);
        }
        // A new presenter is made on every onCreate, including for a reused fragment, so the done
        // listener always points at the current presenter.
        presenter = new ProfilePresenter(feedFragment, utk);
        feedFragment.setOnDoneListener(presenter);
        ImageButton profileMore = (ImageButton) findViewById(R.id.btnMore);
        if (myProfile) {
            profileMore.setVisibility(View.GONE);
        }
        applyTranslucentStatusBar();
    }

    @Override
    protected boolean logActivityName() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return pageEnumId;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_back_and_more;
    }

    /**
     * Back leaves the page; more opens UserFriendActivity for the shown user, with mode 0.
     */
    public void onBackClicked(View v) {
        onBackPressed();
    }

    public void onMoreClicked(View v) {
        UserFriendActivity.launchActivity(this, getIntent().getStringExtra("utk"), 0);
    }
}
