/*
 * Profile header with avatar, nickname, intro, following and fans counts, and either a profile
 * button or a follow button. bind must run before the other methods: it looks up the views, stores
 * the presenter, shows the profile button for the own profile or the follow button for others,
 * attaches click listeners to the count views and registers with EventBus. setUserInfo fills the
 * views, enables the counts and, for other users, asks the presenter for the follow status. Two
 * EventBus handlers keep the follow button and the fans count in step with events for the shown
 * utk. release unregisters from EventBus and drops the presenter.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.IndexedMessageEvent;
import android.support.v4.util.Preconditions;
import unnamed.ProfileContract;
import unnamed.ProfileHeaderFansClickListener;
import unnamed.ProfileHeaderFansCountClickListener;
import unnamed.ProfileHeaderFollowingClickListener;
import unnamed.ProfileHeaderFollowingCountClickListener;
import unnamed.ProfileHeaderProfileClickListener;
import unnamed.ProfileHeaderProgressListener;
import unnamed.TitledFlagEvent;
import unnamed.ThemeableView;
import unnamed.UserInfo;

public class ProfileUserHeader extends YdLinearLayout implements ThemeableView {
    private ProfileContract.Presenter callback;

    private UserInfo profile;
    private YdTextView usernameView;
    private YdRoundedImageView avatarView;
    private YdTextView followingView;
    private YdTextView followingCountView;
    private YdTextView fansView;
    private YdTextView fansCountView;
    private YdTextView infoView;
    private View middleDivider;
    private YdTextView profileButton;
    private YdProgressButton followButton;
    private boolean myProfile;

    /**
     * Returns the presenter from bind; it is null before bind and after release.
     */
    public static ProfileContract.Presenter getCallback(ProfileUserHeader instance) {
        return instance.callback;
    }

    public ProfileUserHeader(Context context) {
        super(context);
    }

    public ProfileUserHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileUserHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(boolean myProfile, ProfileContract.Presenter callback) {
        Preconditions.checkNotNull(callback);
        this.callback = callback;
        this.myProfile = myProfile;
        usernameView = (YdTextView) findViewById(R.id.username);
        followButton = (YdProgressButton) findViewById(R.id.follow_btn);
        profileButton = (YdTextView) findViewById(R.id.profile_btn);

        if (myProfile) {
            followButton.setVisibility(View.GONE);
            profileButton.setVisibility(View.VISIBLE);
            profileButton.setOnClickListener(new ProfileHeaderProfileClickListener(this));
            // Lays the username out to the left of the now-visible profile button so the two do
            // not overlap. The cast assumes the username's parent is a RelativeLayout and throws
            // otherwise.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) usernameView.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.profile_btn);
        } else {
            followButton.setVisibility(View.VISIBLE);
            profileButton.setVisibility(View.GONE);
            // The follow button starts disabled and unselected until a matching TitledFlagEvent
            // with enabled false arrives.
            followButton.setSelected(false);
            followButton.setEnabled(false);
        }
        followingView = (YdTextView) findViewById(R.id.following);
        // The four count views get listeners now but stay disabled, so they ignore clicks until
        // setUserInfo enables them.
        followingView.setEnabled(false);
        followingView.setOnClickListener(new ProfileHeaderFollowingClickListener(this));
        followingCountView = (YdTextView) findViewById(R.id.following_count);
        followingCountView.setEnabled(false);
        followingCountView.setOnClickListener(new ProfileHeaderFollowingCountClickListener(this));
        fansView = (YdTextView) findViewById(R.id.fans);
        fansView.setEnabled(false);
        fansView.setOnClickListener(new ProfileHeaderFansClickListener(this));
        fansCountView = (YdTextView) findViewById(R.id.fans_count);
        fansCountView.setEnabled(false);
        fansCountView.setOnClickListener(new ProfileHeaderFansCountClickListener(this));
        infoView = (YdTextView) findViewById(R.id.info);
        avatarView = (YdRoundedImageView) findViewById(R.id.portrait);
        avatarView.setOval(true);
        fansView = (YdTextView) findViewById(R.id.fans);
        middleDivider = findViewById(R.id.middleDivider);
        // Hidden in both modes.
        findViewById(R.id.profile_ch_go).setVisibility(View.GONE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setUserInfo(UserInfo info){
        // Needs bind first, and info must be non-null because its fields are read straight away.
        // Setting profile also activates both event handlers, which return early while it is null.
        profile = info;
        usernameView.setText(profile.nickname);
        infoView.setText(profile.intro);
        followingCountView.setText(String.valueOf(profile.followingCount));
        followingCountView.setEnabled(true);
        followingView.setEnabled(true);
        fansCountView.setText(String.valueOf(profile.followerCount));
        fansCountView.setEnabled(true);
        fansView.setEnabled(true);
        // With no URL, the avatar keeps whatever it showed before.
        if (!TextUtils.isEmpty(profile.profileUrl)) {
            avatarView.setImageUrl(profile.profileUrl, 3, true);
        }
        if (!myProfile) {
            callback.checkFollowStatus();
            followButton.setOnButtonClickListener(new ProfileHeaderProgressListener(this));
        }
    }

    public void setHeaderAlpha(float alpha){
        // Values under 0.5 snap to 0, so the header vanishes at once instead of fading out. For
        // example, 0.4 gives 0 and 0.7 stays 0.7. All ten views, hidden ones included, get the
        // same value.
        if (alpha < 0.5) {
            alpha = 0.0f;
        }
        infoView.setAlpha(alpha);
        followingCountView.setAlpha(alpha);
        fansCountView.setAlpha(alpha);
        usernameView.setAlpha(alpha);
        avatarView.setAlpha(alpha);
        profileButton.setAlpha(alpha);
        followButton.setAlpha(alpha);
        followingView.setAlpha(alpha);
        fansView.setAlpha(alpha);
        middleDivider.setAlpha(alpha);
    }

    /**
     * Unregisters before clearing the presenter; getCallback returns null afterwards.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        callback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(final TitledFlagEvent event) {
        if (profile == null || event == null) {
            return;
        }
        if (TextUtils.equals(event.title, profile.utk)) {
            // enabled true disables the button and starts its progress. false re-enables it, stops
            // the progress and selects it when checked.
            if (event.enabled) {
                followButton.setEnabled(false);
                followButton.start();
            } else {
                followButton.setEnabled(true);
                followButton.stop();
                followButton.setSelected(event.checked);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(final IndexedMessageEvent event) {
        if (profile == null || event == null) {
            return;
        }
        if (TextUtils.equals(event.message, profile.utk)
                && fansCountView != null) {
            // Parsing the shown text works because profile is non-null only after setUserInfo has
            // written a plain integer here. Index 0 adds one and any other index subtracts one, so
            // 12 becomes 13 or 11.
            int count = Integer.valueOf(fansCountView.getText().toString());
            if (event.index == 0) {
                fansCountView.setText(String.valueOf(++count));
            } else {
                fansCountView.setText(String.valueOf(--count));
            }
        }
    }
}
