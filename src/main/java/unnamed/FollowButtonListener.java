/*
 * Turns follow-button clicks into like or unlike requests for whichever item the shared
 * ProfileViewHolder is bound to: the comment item when newsItem is set, otherwise the feed item.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;

class FollowButtonListener implements YdProgressButton.ProgressButtonListener {
    final ProfileViewHolder holder;

    FollowButtonListener(ProfileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSelectedClick(View v) {
        // Ids are read from the holder at click time, so a rebound holder sends the ids of its
        // latest item.
        String userId = holder.newsItem != null ? holder.newsItem.userToken : holder.mediaItem.utk;
        String contentId = holder.newsItem != null ? holder.newsItem.commentId : holder.mediaItem.feedId;
        // A selected button sends the unlike request and an unselected one sends the like request.
        holder.actionHandler.openProfileFeedUnlike(v.getContext(), userId, contentId);
    }

    @Override
    public void onUnselectedClick(View v) {
        String userId = holder.newsItem != null ? holder.newsItem.userToken : holder.mediaItem.utk;
        String contentId = holder.newsItem != null ? holder.newsItem.commentId : holder.mediaItem.feedId;
        holder.actionHandler.openProfileFeedLike(v.getContext(), userId, contentId);
    }
}
