/*
 * Like handler for a reply row. It calls thumbUpReply on the presenter. Only when that call
 * returns true does it disable the like control, turn on its highlight with the second argument
 * true, and show the like count in the thumb color.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
class ReplyLikeClickListener implements View.OnClickListener {
    final ReplyViewHolder holder;

    ReplyLikeClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.presenter.thumbUpReply()) {
            holder.likeAnimator.setEnabled(false);
            holder.likeAnimator.setHighlighted(true, true);
            holder.likeCount.setVisibility(View.VISIBLE);
            holder.likeCount.setTextColor(holder.itemView.getResources().getColor(R.color.thumb_text_color));
            // The count is read back from the presenter's comment after thumbUpReply has run.
            holder.likeCount.setText(String.valueOf(holder.presenter.getComment().likeCount));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
