package unnamed;

import android.view.View;

class CommentTextLongClickListener implements View.OnLongClickListener {
    final CommentViewHolder2 holder;

    CommentTextLongClickListener(CommentViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        holder.presenter.showCommentMenu();
        return true;
    }
}
