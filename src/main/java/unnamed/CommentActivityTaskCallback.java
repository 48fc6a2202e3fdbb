/*
 * Removes each finished task from the comment activity's task list. For a document-content
 * request, it stores the first returned document as the activity's mCard when that document's
 * docId matches mDocId, ignoring case. Cancellation does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.comment.CommentActivity;

import java.util.ArrayList;

public class CommentActivityTaskCallback implements TaskListener {
    final CommentActivity activity;

    public CommentActivityTaskCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        this.activity.removeTaskFromList(task);
        if (task instanceof DocContentRequest) {
            DocContentRequest r = (DocContentRequest) task;
            // Both the task result and the server response must succeed; a null or empty document
            // list leaves mCard unchanged.
            if (r.getResult().isSuccessful() && r.getResponse().isSuccessful()) {
                ArrayList<NewsItem2> docs = r.getDocuments();
                if (docs != null && docs.size() > 0) {
                    NewsItem2 item = docs.get(0);
                    // An empty mDocId never matches, so mCard keeps its old value.
                    if (!TextUtils.isEmpty(this.activity.mDocId) && this.activity.mDocId.equalsIgnoreCase(item.docId)) {
                        this.activity.mCard = item;
                    }
                }
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
