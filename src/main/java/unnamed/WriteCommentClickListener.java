/*
 * Forwards a click on the empty-comment text to onWriteComment of the holder's activity, passing
 * the clicked view; activity is read at click time.
 */
package unnamed;

import android.view.View;

class WriteCommentClickListener implements View.OnClickListener {
    final unnamed.EmptyCommentViewHolder holder;

    WriteCommentClickListener(unnamed.EmptyCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.onWriteComment(v);
    }
}
