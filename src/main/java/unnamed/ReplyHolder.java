/*
 * Triggers a comment reload when a new item is bound.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ReplyHolder extends RecyclerView.ViewHolder {

  private NewsItem2 boundItem;

  public ReplyHolder(View itemView) {
    super(itemView);
  }

  public void bindItem(NewsItem2 item, CommentAdapter adapter) {
    // Rebinding an equal item, or a null one, does nothing, so the reload is not repeated.
    if (item == null || item.equals(boundItem)) {
      return;
    }

    boundItem = item;
    // Only Joke items start a comment fetch from the start.
    if (boundItem instanceof Joke) {
      adapter.fetchCommentsFromStart();
    }
  }
}
