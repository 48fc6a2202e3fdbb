/*
 * Long-press handler that shows the presenter's comment menu.
 */
package unnamed;

import android.view.View;

class CommentTextLongClickListener implements View.OnLongClickListener {
    final CommentDetailViewHolder holder;

    CommentTextLongClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.presenter.showCommentMenu();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
