/*
 * Parses a user post card: base fields, a join count, an optional author decoded with Gson, and a
 * required author badge. The post text is read last, and hasContent reports whether both title and
 * summary exist.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class PostItem extends ArticleItem {
    public Joke.Author author;
    public AmazingComment authorBadge;
    public int joinCount;

    /**
     * Private, so instances come only from parsePostItem.
     */
    private PostItem() {
        type = 117;
    }

    public static PostItem parsePostItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        PostItem postItem = new PostItem();
        ArticleItem.fillBaseFields((NewsItem2) postItem, json);
        postItem.joinCount = json.optInt("join_count");
        JSONObject authorJson = json.optJSONObject("author_info");
        if (authorJson != null) {
            // The author object is turned back into JSON text and decoded into Joke.Author through
            // the instrumented JSONObject and Gson helpers. Any failure leaves author null without
            // rejecting the post.
            try {
                Gson gson = new Gson();
                String authorString = !(authorJson instanceof JSONObject) ? authorJson.toString() : NBSJSONObjectInstrumentation.toString(authorJson);
                postItem.author = !(gson instanceof Gson) ? gson.fromJson(authorString, Joke.Author.class) : NBSGsonInstrumentation.fromJson(gson, authorString, Joke.Author.class);
            } catch (Exception e) {
                postItem.author = null;
            }
        }
        // The badge is read from the whole post object, and a post without one is rejected.
        postItem.authorBadge = AmazingComment.fromJson(json);
        if (postItem.authorBadge == null) {
            return null;
        }
        postItem.title = json.optString("title");
        postItem.summary = json.optString("summary");
        postItem.url = json.optString("url");
        return postItem;
    }

    @Override
    public boolean hasContent() {
        return (TextUtils.isEmpty(this.summary) || TextUtils.isEmpty(this.title)) ? false : true;
    }
}
