/*
 * Toggles the item's thumb-down on click: reports the action, sends the server request, then
 * updates the item locally without waiting for the reply and redraws.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Mirror of CommentThumbUpClickListener for thumb-down, with the same optimistic flip.
 */
@NBSInstrumented
class ThumbDownClickListener implements View.OnClickListener {
    final CommentActionViewHolder holder;

    ThumbDownClickListener(CommentActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Thumb-down is refused while the item is thumbed up, so this listener never sets both
        // flags.
        if (holder.feedItem.thumbedUp) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The channel id stays empty unless the item is an ArticleItem.
        String chId = "";
        if (holder.feedItem instanceof ArticleItem) {
            chId = ((ArticleItem) holder.feedItem).channelId;
        }

        // The report branch is chosen from the state before the toggle: an item already thumbed
        // down means this click cancels it.
        if (holder.feedItem.thumbedDown) {
            EventReporter.report(3086, null, holder.feedItem);
            AnalyticsHelper.trackThumbDownCancel(v.getContext());
        } else {
            EventReporter.report(holder.pageEnumId, CommonBusinessModule.getInstance().clientName,
                    CommonBusinessModule.getInstance().clientVersion, holder.feedItem.docId, chId, holder.feedItem.logMeta,
                    holder.feedItem.impId, holder.feedItem.position, holder.feedItem.contentType, 0);
            AnalyticsHelper.trackThumbDown(v.getContext());
        }
        // The request goes out before the local flip; its callback may later raise the count to
        // the server's value.
        new ThumbDownRequest(holder.feedItem.docId, holder.feedItem.logMeta, holder.feedItem.impId, new ThumbDownCallback(this)).execute();
        // Example: count 5, not thumbed down, becomes 6 with thumbedDown true; a second click
        // brings it back to 5 and false.
        if (holder.feedItem.thumbedDown) {
            holder.feedItem.thumbDownCount--;
            holder.onThumbStateChanged(holder.feedItem.docId, ChannelUtil.ThumbState.NO_THUMB);
        } else {
            holder.feedItem.thumbDownCount++;
            holder.onThumbStateChanged(holder.feedItem.docId, ChannelUtil.ThumbState.THUMB_DOWN);
        }
        holder.feedItem.thumbedDown = !holder.feedItem.thumbedDown;
        // The event and the redraw run after the flag flip, so both see the new state.
        holder.postThumbEvent();

        holder.updateThumbDown(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
