package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.NewsActivity;

/**
 * Helper tied to one anchor view. setData must run before any action. Only some methods allow a
 * null activity.
 */
public class CommentDetailActionHelper {
    private View anchorView;
    private Comment comment;
    private NewsItem2 docItem;
    private String docId;
    private CommentDetailActivity activity;

    private CommentDetailActionHelper(View anchor) {
        anchorView = anchor;
    }

    public static CommentDetailActionHelper create(View anchor) {
        return new CommentDetailActionHelper(anchor);
    }

    public void setData(Comment comment, NewsItem2 item, String docId, CommentDetailActivity activity) {
        this.comment = comment;
        this.docItem = item;
        this.docId = docId;
        this.activity = activity;
    }

    public Comment getComment() {
        return comment;
    }

    public NewsItem2 getDocItem() {
        return docItem;
    }

    /**
     * Sends the same report and opens the same dialog as replyToComment.
     */
    public void replyToCommentFromDetail() {
        if (comment != null) {
            AnalyticsHelper.trackEventWithSource(this.activity, "replyComment", "commentIcon");

            ContentValues ctx = null;
            // Source 5 adds a from_push context; otherwise a null context is passed.
            if (this.activity.mSource == 5) {
                ctx = new ContentValues();
                ctx.put("click_source", "from_push");
            }
            new ActionReporter.ActionBuilder(ActionMethod.REPLY_COMMENT)
                    .setPage(this.activity.getPageEnumId())
                    .setChannelId(docItem != null ? docItem.channelId : "")
                    .setChannelFromId(docItem != null ? docItem.channelFromId : "")
                    .setDocId(docItem != null && !TextUtils.isEmpty(docItem.docId) ? docItem.docId : docId)
                    .setGroupId(docItem != null ? docItem.groupId : "")
                    .setGroupFromId(docItem != null ? docItem.groupFromId : "")
                    .setImpressionId(docItem != null ? docItem.impId : "")
                    .putAllContext(ctx)
                    .send();

            this.activity.onWriteComment(anchorView, comment, this.activity.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog");
        }
    }

    public void replyToComment() {
        if (comment != null) {
            AnalyticsHelper.trackEventWithSource(this.activity, "replyComment", "commentIcon");

            ContentValues ctx = null;
            if (this.activity.mSource == 5) {
                ctx = new ContentValues();
                ctx.put("click_source", "from_push");
            }
            new ActionReporter.ActionBuilder(ActionMethod.REPLY_COMMENT)
                    .setPage(this.activity.getPageEnumId())
                    .setChannelId(docItem != null ? docItem.channelId : "")
                    .setChannelFromId(docItem != null ? docItem.channelFromId : "")
                    .setDocId(docItem != null && !TextUtils.isEmpty(docItem.docId) ? docItem.docId : docId)
                    .setGroupId(docItem != null ? docItem.groupId : "")
                    .setGroupFromId(docItem != null ? docItem.groupFromId : "")
                    .setImpressionId(docItem != null ? docItem.impId : "")
                    .putAllContext(ctx)
                    .send();

            this.activity.onWriteComment(anchorView, comment, this.activity.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog");
        }
    }

    public void showCommentMenu() {
        if (comment != null) {
            activity.showPopupMenu(anchorView, 0, comment, comment.mine);
        }
    }

    public void openAuthorProfile() {
        openProfile(comment);
    }

    public void openProfile(Comment c) {
        // Only for comments with a user token and no mediaName. The user's own comments get action
        // 910 instead of 913.
        if (c != null && !TextUtils.isEmpty(c.userToken) && activity != null && TextUtils.isEmpty(c.mediaName)) {
            String action = "showProfileGuest";
            int profileActionId = 913;
            if (TextUtils.equals(c.userToken, GlobalDataCache.getInstance().getAccount().utk)) {
                action = "showProfile";
                profileActionId = 910;
            }
            AnalyticsHelper.trackEventValue(activity, action, activity.getPageEnumId());
            new ActionReporter.ActionBuilder(profileActionId)
                    .setPage(activity.getPageEnumId())
                    .send();
            ProfileFeedActivity.launchActivity(activity, c.userToken);
        }
    }

    public boolean thumbUpComment() {
        if (activity == null) {
            return false;
        }
        return activity.thumbUpComment(comment);
    }

    public boolean thumbUpReply() {
        if (activity == null) {
            return false;
        }
        return activity.thumbUpReply(comment);
    }

    public boolean isCommentThumbedUp() {
        // Here the docId field wins over docItem.docId, the reverse of the preference in the
        // reports.
        if (comment == null || (TextUtils.isEmpty(docId) && (docItem == null || TextUtils.isEmpty(docItem.docId)))) {
            return false;
        }
        return ChannelUtil.isLiked(TextUtils.isEmpty(docId) ? docItem.docId : docId, comment.id);
    }

    public boolean isReplyThumbedUp() {
        if (comment == null || comment.root == null) {
            return false;
        }
        // Replies are looked up under their root comment's id rather than a doc id.
        return ChannelUtil.isLiked(comment.root.id, comment.id);
    }

    public void openDocDetail() {
        // Uses only the docId field; docItem.docId is not consulted here.
        if (this.activity == null || TextUtils.isEmpty(docId)) {
            return;
        }
        Intent intent = new Intent(this.activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        // Gallery docs also get pageType and displayType 56.
        if (docItem != null && NewsItem2.ContentType.PictureGallery.equals(docItem.getContentType())) {
            intent.putExtra("pageType", NewsItem2.ContentType.PictureGallery);
            intent.putExtra("displayType", 56);
        }
        this.activity.startActivity(intent);
        AnalyticsHelper.trackEventWithSource(this.activity, "clickDoc", "commentDetailArticleEntrance");

        ContentValues ctx = null;
        if (this.activity.mSource == 5) {
            ctx = new ContentValues();
            ctx.put("click_source", "from_push");
        }
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                .setPage(this.activity.getPageEnumId())
                .setChannelId(docItem != null ? docItem.channelId : "")
                .setChannelFromId(docItem != null ? docItem.channelFromId : "")
                .setDocId(docId)
                .setGroupId(docItem != null ? docItem.groupId : "")
                .setGroupFromId(docItem != null ? docItem.groupFromId : "")
                .setImpressionId(docItem != null ? docItem.impId : "")
                .putAllContext(ctx)
                .send();
    }

    public void loadNextReplyPage() {
        if (activity != null) {
            activity.queryReplyNextPage();
        }
    }
}
