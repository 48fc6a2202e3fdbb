/*
 * Binds a user header (avatar, name, time, a more button and a follow button) for either a comment
 * item or a feed item, and routes its clicks to a CommentActionHelper. The constructor wires the
 * views. bindNewsItem or bindMediaItem then chooses which item is live and clears the other.
 * onClick and FollowButtonListener read that choice when a click arrives. Follow-progress updates
 * come back through the EventBus subscriber onUpdateEvent, which receives events only between
 * registerEventBus and unregisterEventBus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holder for profile information: icon, name, time and follow button.
 */
@NBSInstrumented
public class ProfileViewHolder implements View.OnClickListener {
    /**
     * After a bind only one of these two is non-null, and every click path tests newsItem first
     * before falling back to mediaItem.
     */
    CommentItem newsItem;
    FeedItem mediaItem;
    private YdRoundedImageView iconView;
    private ImageView moreButton;
    private TextView nameView;
    private TextView timeView;
    private YdProgressButton followButton;
    CommentActionHelper actionHandler;

    /**
     * After this constructor is called, do not forget to call
     * {@link #registerEventBus()} and {@link #unregisterEventBus()} from
     * the outside view's life cycle functions.
     */

    public ProfileViewHolder(View outer, CommentActionHelper actionHandler) {
        // A null outer leaves every view and the action handler unset.
        if (outer != null) {
            iconView = outer.findViewById(R.id.profile_icon);
            iconView.setDisposeImageOnDetach(false);
            iconView.setOval(true);
            iconView.setOnClickListener(this);
            moreButton = outer.findViewById(R.id.profile_more_btn);
            // The more button starts out visible, and bindViews later shows either it or the
            // follow button.
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
            nameView = outer.findViewById(R.id.profile_name);
            nameView.setTextSize(FontScale.unscale(16));
            nameView.setOnClickListener(this);
            timeView = outer.findViewById(R.id.comment_time);
            timeView.setTextSize(FontScale.unscale(11));
            followButton = outer.findViewById(R.id.profile_follow_btn);
            // The follow button's clicks go to FollowButtonListener, which reaches the bound item
            // and the handler through this holder.
            followButton.setOnButtonClickListener(new FollowButtonListener(this));
            this.actionHandler = actionHandler;
        }
    }

    public void bindNewsItem(CommentItem item) {
        this.newsItem = item;
        mediaItem = null;
        // Each bind drops the other item, so clicks and onUpdateEvent match against this item
        // only.
        bindViews(item.userToken, item.profileIcon, item.nickname, item.createdAt, item.following);
    }

    public void bindMediaItem(FeedItem item) {
        this.mediaItem = item;
        newsItem = null;
        bindViews(item.utk, item.profileUrl, item.nickname, item.date, item.following);
    }

    private void bindViews(String userId, String profileIconUrl, String nickname, String createTime, boolean following) {
        Context context = nameView.getContext();
        iconView.setImageUrl(profileIconUrl, 3, true);
        nameView.setText(nickname);
        // The time text is formatted from createTime, with the cache's last refresh time passed as
        // the reference.
        timeView.setText(DateUtil.formatTime(createTime, timeView.getContext(), GlobalDataCache.getInstance().lastRefreshTime));
        // Set more button and follow button's visibility.
        if (actionHandler.isProfileFeedFriend(context)
                && !TextUtils.equals(userId, "01c7067w")) {
            // The follow button replaces the more button only when the helper reports a friend
            // feed and the user is not the one fixed id; its selected state mirrors following.
            moreButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            followButton.setSelected(following);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Avatar and name share one action, which opens the profile for the bound comment or feed
        // item.
        if (v.getId() == R.id.profile_icon || v.getId() == R.id.profile_name) {
            if (newsItem != null) {
                actionHandler.openCommentFeedProfile(v.getContext(), newsItem);
            } else {
                actionHandler.openFeedProfile(v.getContext(), mediaItem);
            }
        } else if (v.getId() == R.id.profile_more_btn) {
            if (newsItem != null) {
                actionHandler.showCommentMenu(v.getContext(), newsItem);
            } else {
                actionHandler.showFeedMenu(v.getContext(), mediaItem);
            }
        }
        // The enter and exit trace calls bracket the whole handler, so every branch reaches the
        // exit call.
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * As a sticky main-thread subscriber, the holder is handed the last posted TitledFlagEvent as
     * soon as it registers, so a late holder still sees the current follow state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(TitledFlagEvent event) {
        if (event != null) {
            // Start of a request: the title must match the user id and the content must match the
            // item id, and enabled=true disables the button and starts its progress.
            if ((newsItem != null && TextUtils.equals(event.title, newsItem.userToken)
                    && TextUtils.equals(event.content, newsItem.commentId))
                    || (mediaItem != null && TextUtils.equals(event.title, mediaItem.utk)
                    && TextUtils.equals(event.content, mediaItem.feedId))) {
                if (event.enabled) {
                    followButton.setEnabled(false);
                    followButton.start();
                }
            }
            // End of a request matches on user id alone, so every holder showing that user stops
            // progress and takes event.checked as its follow state; for example, an event with
            // title u1, content c9 and enabled false also resets a holder for u1 bound to c3.
            if ((newsItem != null && TextUtils.equals(event.title, newsItem.userToken))
                    || (mediaItem != null && TextUtils.equals(event.title, mediaItem.utk))) {
                if (!event.enabled) {
                    followButton.setEnabled(true);
                    followButton.stop();
                    followButton.setSelected(event.checked);
                }
            }
        }
    }

    /**
     * The isRegistered guard makes repeated calls harmless, since EventBus throws when the same
     * subscriber registers twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
