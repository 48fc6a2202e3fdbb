/*
 * Click handler for a comment view on the adapter's current item. It pulses the view and
 * dispatches a DeleteCommentRequest for the tagged comment, unless ChannelUtil records that
 * comment as liked for the doc. Each return path closes the trace with onClickEventExit to match
 * the enter call.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentLikeClickListener implements View.OnClickListener {

    final CommentAdapter owner;

    CommentLikeClickListener(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object tagObj = v.getTag();

        // Only views tagged with a CommentHolder are handled.
        if (!(tagObj instanceof CommentHolder)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (owner.currentItem == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ViewAnimationHelper.pulse(v);
        CommentHolder hold = (CommentHolder) tagObj;
        final Comment comment = hold.comment;

        if (ChannelUtil.isLiked(owner.currentItem.docId, comment.id)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // On success, DeleteViewCallback removes the comment from this adapter.
        DeleteCommentRequest r = new DeleteCommentRequest(new DeleteViewCallback(this, v));
        r.setDeleteCommentParams(owner.currentItem.docId, comment.id);
        r.dispatch();
        NBSEventTraceEngine.onClickEventExit();
    }
}
