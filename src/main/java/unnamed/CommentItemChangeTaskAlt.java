/*
 * Same as CommentItemChangeTask: when run, it notifies the comment list's adapter that the item at
 * the stored position changed.
 */
package unnamed;

import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

public class CommentItemChangeTaskAlt implements Runnable {

    final CommentRecyclerView recyclerView;
    final int position;

    public CommentItemChangeTaskAlt(CommentRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        // A failure such as a null adapter is caught and ignored, and no refresh happens.
        try {
            recyclerView.adapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
}
}
