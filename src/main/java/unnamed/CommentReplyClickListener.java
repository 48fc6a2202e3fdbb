/*
 * Handles a click on the comment page's input box. It records a replyComment analytics event with
 * source inputbox and opens the activity's comment editor, all inside NBS click tracing.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.comment.CommentActivity;

@NBSInstrumented
public class CommentReplyClickListener implements View.OnClickListener {
    final CommentActivity activity;

    public CommentReplyClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AnalyticsHelper.trackEventWithSource(this.activity, "replyComment", "inputbox");
        new ContentValues().put("from", "inputbox");
        this.activity.onWriteComment(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
