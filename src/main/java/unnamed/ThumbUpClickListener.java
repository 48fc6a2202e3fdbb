/*
 * Toggles the like on the holder's card. It reports the action and sends a ThumbUpTask, then
 * updates the count, stored state, event and view at once without waiting for the server.
 * ThumbUpResultCallback applies the server's answer later.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ThumbUpClickListener implements View.OnClickListener{
    final NewsOperationViewHolder holder;

    ThumbUpClickListener(NewsOperationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A disliked joke, or a disliked BeautyCard whose content type is Beauty, cannot be liked
        // and only gets a toast. Other disliked cards go on, and thumbDown is not changed here.
        if(holder.card.thumbDown){
            if(holder.card instanceof Joke || (holder.card instanceof BeautyCard && holder.card.getContentType() == NewsItem2.ContentType.Beauty) ) {
                ToastUtil.show("踩过的不能再赞哦～", false);
                // The trace exit call must also run on this early return.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        }

        String channelId = "";
        if(holder.card instanceof ArticleItem)
            channelId = ((ArticleItem) holder.card).channelId;
        // The branch follows the state before the toggle: a liked card reports a cancel, an
        // unliked one reports a like.
        if(holder.card.thumbUp) {
            EventReporter.report(3080, null, holder.card);
            AnalyticsHelper.trackThumbUpCancel(v.getContext());
        }
        else{
            ContentValues values = new ContentValues();
            if(holder.fromPush)
                values.put("click_source", "from_push");
            EventReporter.reportThumbUp(holder.pageEnum, SessionInfo.getInstance().userId, SessionInfo.getInstance().deviceId, holder.card.docId,
                    channelId, holder.card.logMeta, holder.card.impId, holder.card.position, values);
            AnalyticsHelper.trackThumbUp(v.getContext());
        }
        // The same task is sent for a like and for a cancel; its arguments carry no direction.
        ThumbUpTask task = new ThumbUpTask(holder.card.docId, holder.card.logMeta, holder.card.impId, holder.card.sn, new ThumbUpResultCallback(this));
        task.execute();

        // Example: a liked card with count 10 becomes unliked with 9 and NO_THUMB stored. An
        // unliked card with 10 becomes liked with 11 and THUMB_UP stored.
        if(holder.card.thumbUp) {
            holder.card.thumbUpCount--;
            holder.saveThumbState(holder.card.docId, ChannelUtil.ThumbState.NO_THUMB);
        }
        else {
            holder.card.thumbUpCount++;
            holder.saveThumbState(holder.card.docId, ChannelUtil.ThumbState.THUMB_UP);
        }
        // The flip must come after the count change, because the branch above reads the old value.
        holder.card.thumbUp = !holder.card.thumbUp;
        holder.postThumbEvent();
        holder.refreshThumbView(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
