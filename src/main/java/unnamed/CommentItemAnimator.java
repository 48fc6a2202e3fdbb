package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

/**
 * How rows of an article's comment list come and go; a changed row is redrawn in place, without
 * the cross-fade, so a like or reply count does not flicker.
 */
public class CommentItemAnimator extends DefaultItemAnimator {
    public CommentItemAnimator(CommentRecyclerView list) {
        setSupportsChangeAnimations(false);
    }
}
