package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.Comment;
import unnamed.CommentDetailAdapter;
import unnamed.CommentDetailRefreshListener;
import unnamed.CommentDetailTaskCallback;
import unnamed.CommentPopupMenu;
import unnamed.CommentRepliesRequest;
import unnamed.DocContentRequest;
import unnamed.LikeCommentRequest;
import unnamed.NewsItem2;
import unnamed.Task;
import unnamed.ToastUtil;

/**
 * One comment with its replies, a page of replies at a time, where the user replies to it and likes
 * it or a reply. Opened from an article's comments (source 1), the user's comments (2), this page
 * (3), the comments page (4), a push (5) or the message center (0); a reply to highlight may be
 * given.
 */
public class CommentDetailActivity extends HipuBasedCommentActivity {
    private static final int PAGE_SIZE = 20;

    public int mSource;
    public boolean mbIsTopicReply;
    private Comment root;
    private String commentId;
    private CommentDetailAdapter adapter;
    private final Set<String> liked = new HashSet<>();

    public CommentDetailActivity() {
        super("commentDetail");
    }

    public static void launchActivity(Activity activity, Comment comment, NewsItem2 card, int source) {
        launchActivity(activity, comment, null, card, source);
    }

    public static void launchActivity(Activity activity, Comment comment, Comment highlight, NewsItem2 card, int source) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("comment_id", comment != null ? comment.id : null);
        intent.putExtra("highlight_id", highlight != null && highlight != comment ? highlight.id : null);
        intent.putExtra("card", card);
        intent.putExtra("docid", card != null ? card.docId : null);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, String docId, String commentId, int source) {
        launchActivity(activity, docId, commentId, null, source);
    }

    public static void launchActivity(Activity activity, String docId, String commentId, String highlightId, int source) {
        Intent intent = generateLaunchIntentForReplyPush(activity, docId, commentId, highlightId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    public static Intent generateLaunchIntentForReplyPush(Context context, String docId, String commentId, String replyId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("highlight_id", replyId);
        intent.putExtra("source", 5);
        return intent;
    }

    public static CommentDetailAdapter getAdapter(CommentDetailActivity activity) {
        return activity.adapter;
    }

    /** Replies from the reply box go to the comment on top. */
    public static Comment getReplyTarget(CommentDetailActivity activity) {
        return activity.root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        Intent intent = getIntent();
        mSource = intent.getIntExtra("source", 0);
        mbIsTopicReply = intent.getBooleanExtra("topic_reply", false);
        mDocId = intent.getStringExtra("docid");
        mCard = (NewsItem2) intent.getSerializableExtra("card");
        root = (Comment) intent.getSerializableExtra("comment");
        commentId = intent.getStringExtra("comment_id");

        adapter = new CommentDetailAdapter(this, mCard, mDocId, null);
        adapter.setHighlightId(intent.getStringExtra("highlight_id"));
        if (root != null) {
            adapter.addItem(0, root);
        }
        final RecyclerView list = (RecyclerView) findViewById(R.id.comment_replies);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setCommentListView(new CommentListView() {
            @Override
            public void onCommentsReloaded() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCommentAdded(Comment comment) {
                adapter.addComment(comment);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void scrollToTop() {
                list.scrollToPosition(0);
            }
        });
        commentCallback = new CommentDetailRefreshListener(this);
        findViewById(R.id.write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyComment = root;
                onWriteComment(v, root, root != null ? getString(R.string.comment_re, root.nickname) : "",
                        "CommentDetailActivity_inputbox");
            }
        });

        CommentRepliesRequest request = new CommentRepliesRequest(new CommentDetailTaskCallback(this));
        request.setCommentIdParams(commentId, PAGE_SIZE, null);
        addTaskToList(request);
        request.dispatch();
        if (mCard == null && mDocId != null) {
            DocContentRequest docRequest = new DocContentRequest(new CommentDetailTaskCallback(this))
                    .setDocIds(new String[]{mDocId});
            addTaskToList(docRequest);
            docRequest.dispatch();
        }
    }

    /** The first page replaces what is shown; a further page is added below. */
    public void handleCommentReplies(Task task) {
        CommentRepliesRequest request = (CommentRepliesRequest) task;
        if (!request.getResult().isSuccessful() || !request.getResponse().isSuccess() || request.toJson() == null) {
            ToastUtil.showDefaultError();
            return;
        }
        if (request.isPaged()) {
            adapter.addComments(request.getReplies());
        } else {
            root = request.toJson();
            adapter.clear();
            adapter.addItem(0, root);
            adapter.setReplies(root.replies != null ? root.replies : new ArrayList<Comment>(), root.replyCount);
            if (mCard == null && request.getDocument() != null) {
                mCard = request.getDocument();
                adapter.setPageInfo(mCard);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void handleNewsFetchResult(Task task) {
        DocContentRequest request = (DocContentRequest) task;
        if (request.getResult().isSuccessful() && request.getDocuments() != null
                && request.getDocuments().size() > 0) {
            mCard = request.getDocuments().get(0);
            adapter.setPageInfo(mCard);
            adapter.notifyDataSetChanged();
        }
    }

    /** The replies after the last one shown. */
    public void queryReplyNextPage() {
        if (root == null || root.replies == null || root.replies.isEmpty()) {
            return;
        }
        Comment last = root.replies.get(root.replies.size() - 1);
        CommentRepliesRequest request = new CommentRepliesRequest(new CommentDetailTaskCallback(this));
        request.setCommentParams(root, PAGE_SIZE, last.id, null);
        addTaskToList(request);
        request.dispatch();
    }

    public void showPopupMenu(View anchor, int offset, Comment comment, boolean deleteOnly) {
        new CommentPopupMenu(this, mDocId).show(anchor, offset, comment, deleteOnly);
    }

    /** False when this comment was liked here already; otherwise the like is sent and counted. */
    public boolean thumbUpComment(Comment comment) {
        return like(comment, null);
    }

    public boolean thumbUpReply(Comment reply) {
        return like(reply, root != null ? root.id : null);
    }

    private boolean like(Comment comment, String rootId) {
        if (comment == null || !liked.add(comment.id)) {
            return false;
        }
        LikeCommentRequest request = new LikeCommentRequest(null);
        request.setLikeParams(comment.id, rootId);
        request.dispatch();
        comment.likeCount++;
        adapter.notifyDataSetChanged();
        return true;
    }
}
