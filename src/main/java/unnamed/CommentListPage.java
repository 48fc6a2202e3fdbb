package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A plain list of an article's comments over given views: load asks for the first page
 * (CommentListCallback takes the answer); the list shows each comment as "nickname: content",
 * and the empty view stands in when there are none.
 */
class CommentListPage {
    final ListView listView;
    final View emptyView;
    ArrayList<Comment> comments;

    CommentListPage(ListView listView, View emptyView) {
        this.listView = listView;
        this.emptyView = emptyView;
    }

    void load(String docId) {
        GetCommentsRequest request = new GetCommentsRequest(new CommentListCallback(this));
        request.setRequestParams(docId, null, 30);
        request.dispatch();
    }

    void showComments() {
        ArrayList<String> rows = new ArrayList<String>();
        for (Comment comment : comments) {
            rows.add(comment.nickname + ": " + comment.content);
        }
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
