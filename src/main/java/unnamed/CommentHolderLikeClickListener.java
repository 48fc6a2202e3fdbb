package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
class CommentHolderLikeClickListener implements View.OnClickListener {
    final CommentDetailViewHolder holder;

    CommentHolderLikeClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The UI switches to liked only when thumbUpComment returns true. The count is read from
        // the comment after that call and shown unformatted, unlike bind.
        if (holder.presenter.thumbUpComment()) {
            // Disabling the control blocks a repeat like from this row.
            holder.likeAnimator.setEnabled(false);
            holder.likeAnimator.setHighlighted(true, true);
            holder.likeCount.setVisibility(View.VISIBLE);
            holder.likeCount.setTextColor(holder.itemView.getResources().getColor(R.color.thumb_text_color));
            holder.likeCount.setText(String.valueOf(holder.presenter.getComment().likeCount));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
