/*
 * Long-press handler on a reply's text that opens the presenter's comment menu.
 */
package unnamed;

import android.view.View;

class ReplyTextLongClickListener implements View.OnLongClickListener {
    final ReplyViewHolder holder;

    ReplyTextLongClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.presenter.showCommentMenu();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
