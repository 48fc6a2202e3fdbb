/*
 * Models a comment together with its reply thread, parsed from JSON by parse or parseInto. After
 * parsing, linkReplies points each reply at its root comment and at the reply it answers, then
 * trims the list to the replies that chain back to the root. The parent and root links and the
 * shared EMPTY placeholder are plain fields, while equals and hashCode look only at id, replyId
 * and replies.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment implements Serializable, Cloneable {
    /**
     * Starts as "" rather than null, and parseInto sets it to "" again when "comment_id" is
     * absent.
     */
    public String id = "";
    public String commentId;
    public String type;
    public String content;// comment content
    public String createdAt;
    public int likeCount; // like count
    public String nickname;
    public String profileIcon;
    public boolean mine;
    public boolean verified;
    public ArrayList<Comment> replies;
    public String replyId;
    public String replyTo;
    public int replyCount;
    public String mediaName;
    public boolean isAuthor = false;
    public boolean hidden = false;
    public boolean pinned = false;
    public int plusV = 0;
    public String userToken;
    public boolean followed;
    public boolean expanded = false;

    @Override
    public String toString() {
        return "Comment{" +
                "id='" + id + '\'' +
                ", comment='" + content + '\'' +
                ", date='" + createdAt + '\'' +
                ", likeCount=" + likeCount +
                ", nickname='" + nickname + '\'' +
                ", profileIcon='" + profileIcon + '\'' +
                ", mine=" + mine +
                ", verified=" + verified +
                ", replies=" + replies +
                ", reply_id='" + replyId + '\'' +
                ", reply_to='" + replyTo + '\'' +
                ", media_name='" + mediaName + '\'' +
                ", is_author='" + isAuthor + '\'' +
                ", is_followed='" + followed + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Comment)) {
            return false;
        }

        Comment comment = (Comment) o;

        // A null field matches only a null field; replies are compared element by element, so
        // equality recurses through the whole reply thread.
        return !(id != null ? !id.equals(comment.id) : comment.id != null)
                && (replies == comment.replies || (replies != null && replies.equals(comment.replies)))
                && !(replyId != null ? !replyId.equals(comment.replyId) : comment.replyId != null);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals with 31 as the multiplier, so equal comments give
        // equal hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (replyId != null ? replyId.hashCode() : 0);
        result = 31 * result + (replies != null ? replies.hashCode() : 0);
        return result;
    }

    /**
     * One shared instance, given as parent to any reply whose target cannot be found in its list.
     */
    public static final Comment EMPTY = new Comment();

    public Comment parent = null;
    public Comment root = null;

    /**
     * Fills the given comment in place and returns it; missing string keys become "", missing
     * numbers 0 and missing flags false.
     */
    public static Comment parseInto(Comment comment, JSONObject json) {
        comment.id = json.optString("comment_id");
        comment.content = json.optString("comment");
        comment.createdAt = json.optString("createAt");
        comment.likeCount = json.optInt("like", 0);
        comment.nickname = json.optString("nickname");
        comment.type = json.optString("type");
        comment.profileIcon = json.optString("profile");
        comment.mine = json.optBoolean("mine", false);
        comment.verified = json.optBoolean("verified", false);
        comment.replyId = json.optString("reply_id");
        comment.replyTo = json.optString("reply_to");
        comment.replyCount = json.optInt("reply_n"); // default value 0
        comment.mediaName = json.optString("media_name");
        comment.isAuthor = json.optBoolean("is_author");
        comment.plusV = json.optInt("plus_v", 0);
        comment.userToken = json.optString("utk");
        comment.followed = json.optBoolean("is_follow", false);

        JSONArray jsonArray = json.optJSONArray("replies");
        JSONObject jsonObject = null;
        if (jsonArray != null) {
            int len = jsonArray.length();
            // replies is created only when the JSON has a "replies" array; otherwise it keeps its
            // old value, which is null for a fresh comment.
            comment.replies = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                jsonObject = jsonArray.optJSONObject(i);
                comment.replies.add(parse(jsonObject));
            }
            if (comment.replies.size() > 0) {
                Comment.linkReplies(comment, comment.replies);
            }
        }
        return comment;
    }

    public static Comment parse(JSONObject json) {
        // A null object gives null instead of an empty comment.
        return json == null ? null : parseInto(new Comment(), json);
    }

    /**
     * Appends a further batch of replies to the existing list and relinks the whole list. It needs
     * replies to be non-null already, as set when parseInto saw a "replies" array.
     */
    public void addReplies(JSONObject json) {
        if (json == null) return;

        JSONArray jsonArray = json.optJSONArray("replies");
        JSONObject jsonObject = null;

        if (jsonArray == null) return;
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            jsonObject = jsonArray.optJSONObject(i);
            replies.add(parse(jsonObject));
        }
        if (replies.size() > 0) {
            Comment.linkReplies(this, replies);
        }
    }

    /**
     * Works in two passes over a list expected in reply order, where each reply comes after the
     * one it answers.
     */
    public static void linkReplies(Comment comment, List<Comment> replies) {
        if (replies == null || replies.size() < 1) {
            return;
        }

        Comment c = null;
        Comment reply = null;

        // Walking backwards, a reply whose replyTo is the root's id gets the root as parent;
        // otherwise the search picks the nearest earlier reply, from index i-1 down to 0, whose
        // replyId equals this replyTo.
        for (int i = replies.size() - 1; i >= 0; i--) {
            reply = replies.get(i);
            reply.root = comment;
            if (reply.replyTo.equals(comment.id)) {
                reply.parent = comment;
            } else {
                for (int j = i - 1; j >= 0; j--) {
                    c = replies.get(j);
                    if (c.replyId.equals(reply.replyTo)) {
                        reply.parent = c;
                        break;
                    }
                }
                // fake reply data
                if (reply.parent == null) {
                    // Because of this fallback, parent is not left null for any reply once this
                    // loop ends.
                    reply.parent = Comment.EMPTY;
                }
            }
        }

        // The second pass keeps, in order, each reply whose replyTo is already known, then adds
        // its id (or its replyId when id is empty) to the known set. Example: with root id "r",
        // replies A(replyTo r, id a), B(replyTo x) and C(replyTo a), A and C are kept and B is
        // dropped.
        Set<String> referId = new HashSet<String>();
        List<Comment> result = new ArrayList<>();

        referId.add(comment.id);
        for (Comment reply1 : replies) {
            if (referId.contains(reply1.replyTo)) {
                result.add(reply1);
                if (TextUtils.isEmpty(reply1.id)) {
                    referId.add(reply1.replyId);
                } else {
                    referId.add(reply1.id);
                }
            }
        }

        // The list is emptied and refilled in place, so any holder of the same list object sees
        // the trimmed result.
        replies.clear();
        replies.addAll(result);
    }

    public boolean isPlusV() {
        // Only the values 1 to 4 count; 0, negative values and anything above 4 do not.
        if (this.plusV == 1 || this.plusV == 2 || this.plusV == 3 || this.plusV == 4) {
            return true;
        } else {
            return false;
        }
    }
}
