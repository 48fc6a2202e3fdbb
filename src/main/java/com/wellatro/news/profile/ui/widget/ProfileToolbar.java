/*
 * Profile toolbar showing the nickname and, for other users, a follow button. bind must run first:
 * it finds the views, stores the presenter, hides the more and follow buttons for the own profile,
 * and registers with EventBus. setUserInfo then fills the nickname and, for other users, asks the
 * presenter for the follow status. Follow progress arrives as TitledFlagEvent for the matching
 * utk; unregisterEventBus stops that delivery.
 */
package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.support.v4.util.Preconditions;
import unnamed.ProfileContract;
import unnamed.ProfileToolbarProgressListener;
import unnamed.TitledFlagEvent;
import unnamed.ThemeableView;
import unnamed.UserInfo;

public class ProfileToolbar extends YdRelativeLayout implements ThemeableView {
    private UserInfo profile;

    private YdProgressButton followButton;
    private YdTextView nicknameView;
    private boolean myProfile;
    private ProfileContract.Presenter callback;
    private View bottomDivider;

    /**
     * Returns the presenter given to bind, or null before bind.
     */
    public static ProfileContract.Presenter getCallback(ProfileToolbar instance) {
        return instance.callback;
    }

    public ProfileToolbar(Context context) {
        super(context);
    }

    public ProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * checkNotNull throws on a null presenter before any field is changed.
     */
    public void bind(boolean myProfile, ProfileContract.Presenter callback) {
        Preconditions.checkNotNull(callback);
        this.callback = callback;
        this.myProfile = myProfile;
        ImageButton moreButton = (ImageButton) findViewById(R.id.toolbar_more);
        followButton = (YdProgressButton) findViewById(R.id.toolbar_follow_btn);
        if (myProfile) {
            moreButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // Starts unselected and disabled; it becomes clickable only when a matching
            // TitledFlagEvent with enabled false arrives.
            followButton.setSelected(false);
            followButton.setEnabled(false);
        }
        nicknameView = (YdTextView) findViewById(R.id.toolbar_nickname);
        bottomDivider = findViewById(R.id.bottomDivider);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setUserInfo(UserInfo profile) {
        // Uses nicknameView, followButton and callback, so bind must have run first.
        Preconditions.checkNotNull(profile);
        this.profile = profile;
        nicknameView.setText(profile.nickname);
        if (!myProfile) {
            // Skipped for the own profile, where the follow button is hidden.
            callback.checkFollowStatus();
            followButton.setOnButtonClickListener(new ProfileToolbarProgressListener(this));
        }
    }

    public void setFullToolbarAlpha(float alpha) {
        // Inverts the input, and any value above 0.5 hides these views completely. For example,
        // 0.3 gives 0.7, while 0.6 snaps to 1 and gives 0.
        if (alpha > 0.5) {
            alpha = 1.0f;
        }
        float full = 1.0f - alpha;
        followButton.setAlpha(full);
        nicknameView.setAlpha(full);
        bottomDivider.setAlpha(full);
    }

    public void unregisterEventBus() {
        // EventBus keeps a registered subscriber until it is unregistered, so this must be called
        // when the view is finished with.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(final TitledFlagEvent event){
        if (profile == null || event == null) {
            return;
        }
        // Events for other users are ignored; TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(event.title, profile.utk)) {
            // enabled true means a follow request is running, so the button is disabled and its
            // progress started. Otherwise the button is re-enabled, its progress stopped and its
            // selected state taken from checked.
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
}
