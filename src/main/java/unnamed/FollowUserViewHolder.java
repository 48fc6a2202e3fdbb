/*
 * Row for one user: profile image, nickname with or without a description, and a follow button.
 * Clicks on the row and on the button go to the FollowUserActions handler through
 * ItemClickListener and FollowClickListener. The presenter reports the follow outcome back through
 * followCallback. While attached, the adapter registers the holder with EventBus, so a
 * TitledFlagEvent naming this user's utk updates the button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUserViewHolder extends FeedItemViewHolder<FollowUserViewHolder.FollowUserActions, UserInfo2> {
    /**
     * Package-visible because FollowStateCallback sets its enabled, selected and shown state.
     */
    YdProgressButton followButton;
    private YdRoundedImageView profileImage;
    private YdTextView descView;
    private YdTextView nameInside;
    private YdTextView nameOutside;
    /**
     * Keeps bindViews to a single run per holder.
     */
    private boolean bound = false;
    /**
     * One instance per holder is passed with every follow request. A result can therefore reach
     * this holder after it has been rebound to another user, and FollowStateCallback compares the
     * utk to ignore such results.
     */
    FollowContract.Presenter.FollowCallback followCallback;

    public FollowUserViewHolder(FollowUserActions actions, ViewGroup parent) {
        super(actions, R.layout.user_friend_item, parent);
        followCallback = new FollowStateCallback(this);
        bindViews();
    }

    private void bindViews() {
        if (!bound) {
            bound = true;
            profileImage = (YdRoundedImageView) rootView.findViewById(R.id.profile_image);
            nameInside = (YdTextView) rootView.findViewById(R.id.profile_name_inside);
            nameOutside = (YdTextView) rootView.findViewById(R.id.profile_name_outside);
            descView = (YdTextView) rootView.findViewById(R.id.profile_desc);
            followButton = (YdProgressButton) rootView.findViewById(R.id.follow_btn);
            followButton.setSelected(false);
            rootView.findViewById(R.id.user_friend_item).setOnClickListener(new ItemClickListener(this));
            followButton.setOnClickListener(new FollowClickListener(this));
        }
    }

    @Override
    public void bindData(UserInfo2 data) {
        super.bindData(data);

        this.data = data;
        // The button shows only when the handler's isLoggedIn is true, which FollowAdapterCallback
        // takes from the presenter's isSelfEmpty. A relation of 1 shows the user as already
        // followed, with the button disabled.
        if (handler != null && handler.isLoggedIn()) {
            followButton.setVisibility(View.VISIBLE);
            if (this.data.relation == 1) {
                followButton.setEnabled(false);
                followButton.setSelected(false);
                followButton.showFollowed();
            } else {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showUnfollowed();
            }
        } else {
            followButton.setVisibility(View.GONE);
        }
        profileImage.setImageUrl("no_such_url", 3, true);
        if (data != null) {
            if (!TextUtils.isEmpty(this.data.profile)) {
                profileImage.setImageUrl(this.data.profile, 8, true, true);
            }
            // Without a description, the title area is hidden and the nickname goes in the outer
            // text view. With one, the nickname moves into the title area beside the description.
            if (TextUtils.isEmpty(this.data.description)) {
                findView(R.id.title_area).setVisibility(View.GONE);
                nameOutside.setVisibility(View.VISIBLE);
                nameOutside.setText(this.data.nickname);
            } else {
                findView(R.id.title_area).setVisibility(View.VISIBLE);
                descView.setText(this.data.description);
                nameOutside.setVisibility(View.GONE);
                nameInside.setText(this.data.nickname);
            }

        }
    }

    /**
     * Priority 100 makes EventBus call this before lower-priority main-thread subscribers of the
     * same event. The event applies when its title equals this row's utk, and checked true shows
     * the user as followed.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitledFlagEvent event) {
        if (event == null || data == null) {
            return;
        }
        if (TextUtils.equals(event.title, data.utk)) {
            if (event.checked) {
                followButton.setEnabled(false);
                followButton.setSelected(false);
                followButton.showFollowed();
            } else {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showUnfollowed();
            }
        }
    }

    public interface FollowUserActions {
        boolean isLoggedIn();

        void onItemClick(UserInfo2 params);

        void onFollowClick(UserInfo2 params, FollowContract.Presenter.FollowCallback mFollowCallback);
    }
}
