/*
 * Receives the progress of a follow or unfollow request started by a ShortArticleViewHolder and
 * updates that holder. onStart reports a follow attempt. onSuccess flips the followed flag and
 * posts the matching subscribe or unsubscribe event. onFailure resets the button.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

class FollowActionListener implements ChannelCallback.Listener {
    final ShortArticleViewHolder holder;

    FollowActionListener(ShortArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
        if (!holder.followed && (holder.context instanceof HipuBaseAppCompatActivity)) {
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) holder.context;
            // A throwaway item carries only the activity's current group ids so the report can
            // include them.
            NewsItem2 fakeItem = new NewsItem2();
            fakeItem.groupFromId = activity.currentGroupFromId;
            fakeItem.groupId = activity.currentGroupId;
            EventReporter.reportChannelBook(activity.getPageEnumId(), holder.moduleId, holder.data.mediaInfo, fakeItem, null, null, null);
        }
    }

    @Override
    public void onSuccess(Channel c) {
        // The flag is flipped rather than set because the same listener serves both ChannelAdder
        // and ChannelDeleter; after the flip, true means a follow has just succeeded.
        holder.followed = !holder.followed;
        holder.followButton.stop();
        if (holder.followed) {
            holder.postSubscribeEvent(c);
            new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).page(holder.pageId).module(holder.moduleId).itemId(holder.data.itemId).fromId(holder.data.mediaInfo.fromId).send();
        } else {
            holder.postUnsubscribeEvent();
        }
    }

    @Override
    public void onFailure() {
        holder.followButton.reset();
    }
}
