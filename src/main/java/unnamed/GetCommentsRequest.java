/*
 * Pages through a document's comments from contents/comments, starting after lastCommentId when
 * one is given. handleJson fills the hot comments list, the total and the comments list from the
 * response. toJson returns the total, which stays -1 when the response lacks it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentsRequest extends ApiTask {
    ArrayList<Comment> comments = null;
    ArrayList<Comment> hotComments = null;
    int total = -1;
    String docId = null;

    public GetCommentsRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("contents/comments");
        this.name = "get-comments";
    }

    public int toJson() {
        return this.total;
    }

    public ArrayList<Comment> getComments() {
        return this.comments;
    }

    public ArrayList<Comment> getHotComments() {
        return this.hotComments;
    }

    public void setRequestParams(String docId, String lastCommentId, int count) {
        this.request.putParam("docid", docId);
        this.request.putParam("count", count);
        this.docId = docId;
        if(!TextUtils.isEmpty(lastCommentId)) {
            this.request.putParam("last_comment_id", lastCommentId);
        }

    }

    @Override
    protected void handleJson(JSONObject json) {
        if(json != null) {
            int i;
            JSONArray commentsArr;
            Comment item;
            try {
                // Each section is parsed in its own try. A missing hot_comments array leaves
                // hotComments null, but total and comments are still read.
                commentsArr = json.getJSONArray("hot_comments");
                this.hotComments = new ArrayList();

                for(i = 0; i < commentsArr.length(); ++i) {
                    item = Comment.parse(commentsArr.getJSONObject(i));
                    NumberFormatter.formatCounts(item);
                    if(item != null) {
                        this.hotComments.add(item);
                    }
                }
            } catch (JSONException e) {
            }

            // Defaults to -1 when total is absent.
            this.total = JsonUtils.getInt(json, "total", -1);

            try {
                commentsArr = json.getJSONArray("comments");
                // The capacity of 40 only presizes the list; it does not limit it.
                this.comments = new ArrayList(40);

                for(i = 0; i < commentsArr.length(); ++i) {
                    item = Comment.parse(commentsArr.getJSONObject(i));
                    NumberFormatter.formatCounts(item);
                    if(item != null) {
                        this.comments.add(item);
                    }
                }
            } catch (JSONException e) {
            }
        }

    }
}
