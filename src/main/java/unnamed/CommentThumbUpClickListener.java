package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Optimistic toggle: the request is sent and the local state flips at once, without waiting for
 * the response.
 */
@NBSInstrumented
class CommentThumbUpClickListener implements View.OnClickListener {
    final CommentActionViewHolder holder;

    CommentThumbUpClickListener(CommentActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Up and down are exclusive, so a thumbed-down item ignores thumb-up taps.
        if (holder.feedItem.thumbedDown) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String chId = "";
        if (holder.feedItem instanceof ArticleItem) {
            chId = ((ArticleItem) holder.feedItem).channelId;
        }
        // Read before the flip below, so this branch reports cancel when the item is already up.
        if (holder.feedItem.thumbedUp) {
            EventReporter.report(3080, null, holder.feedItem);
            AnalyticsHelper.trackThumbUpCancel(v.getContext());
        } else {
            ContentValues extVals = new ContentValues();
            if (holder.fromPush) {
                extVals.put("click_source", "from_push");
            }
            EventReporter.report(holder.pageEnumId, CommonBusinessModule.getInstance().clientName,
                    CommonBusinessModule.getInstance().clientVersion, holder.feedItem.docId, chId, holder.feedItem.logMeta,
                    holder.feedItem.impId, holder.feedItem.position, extVals);
            AnalyticsHelper.trackThumbUp(v.getContext());
        }
        new ThumbUpTask(holder.feedItem.docId, holder.feedItem.logMeta, holder.feedItem.impId, holder.feedItem.source, new ThumbUpCallback(this)).execute();
        if (holder.feedItem.thumbedUp) {
            holder.feedItem.thumbUpCount--;
            holder.onThumbStateChanged(holder.feedItem.docId, ChannelUtil.ThumbState.NO_THUMB);
        } else {
            holder.feedItem.thumbUpCount++;
            holder.onThumbStateChanged(holder.feedItem.docId, ChannelUtil.ThumbState.THUMB_UP);
        }
        // Flipped after the count change and before the event and redraw, so both see the new
        // state.
        holder.feedItem.thumbedUp = !holder.feedItem.thumbedUp;
        holder.postThumbEvent();

        holder.updateThumbUp(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
