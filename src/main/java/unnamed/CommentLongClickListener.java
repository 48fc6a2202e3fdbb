/*
 * Long-press handler. On the more button it opens the comment detail page. Elsewhere it shows the
 * adapter's comment menu, offset by the view height minus the last touch Y.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;

class CommentLongClickListener implements View.OnLongClickListener {

    final CommentAdapter owner;

    CommentLongClickListener(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        LogHelper.logDebug("comment_content","longclick");
        int id = v.getId();
        CommentHolder holder = (CommentHolder) v.getTag();
        if (id == R.id.btnMore) {
            CommentDetailActivity.launchActivity(owner.activity, holder.comment, owner.currentItem, 1);
        } else if (id == R.id.comment) {
            // Example: height 120 and touchY 30 give an offset of 90.
            owner.showCommentMenu(v, v.getHeight() - owner.touchY, holder.comment, false);
        } else {

            // Other views carry the Comment under the R.id.comment tag key, and its mine flag is
            // passed to the menu.
            Comment comment = (Comment) v.getTag(R.id.comment);
            owner.showCommentMenu(v, v.getHeight() - owner.touchY, comment, comment.mine);
        }
        // Returning true consumes the long press.
        return true;
    }
}
