/*
 * A Runnable that asks the comment list's adapter to rebind the row at a fixed position when it
 * runs.
 */
package unnamed;

import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

/**
 * 刷新指定索引的 Item。
 *
 * */
public class CommentItemChangeTask implements Runnable {

    final CommentRecyclerView recyclerView;
    final int position;

    public CommentItemChangeTask(CommentRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        // Any exception from the adapter call, including one from a null adapter, is swallowed so
        // the task ends quietly.
        try {
            recyclerView.adapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
}
}
