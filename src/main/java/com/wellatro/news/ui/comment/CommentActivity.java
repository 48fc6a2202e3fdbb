package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import unnamed.CommentActivityRefreshListener;
import unnamed.CommentActivityTaskCallback;
import unnamed.CommentAdapter;
import unnamed.DocContentRequest;
import unnamed.NewsItem2;

/**
 * An article's comments on a page of their own: the list (hot and new comments, paged), and a bar
 * to write one. The article itself is fetched so that replies and shares know it.
 */
public class CommentActivity extends HipuBasedCommentActivity {
    private CommentRecyclerView commentList;

    public CommentActivity() {
        super("comment");
    }

    public static void launchActivity(Activity activity, String docId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("docid", docId);
        activity.startActivityForResult(intent, REQUEST_CODE_COMMENT_ACTIVITY);
    }

    public static CommentAdapter getAdapter(CommentActivity activity) {
        return activity.commentList.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mDocId = getIntent().getStringExtra("docid");
        NewsItem2 card = new NewsItem2();
        card.docId = mDocId;
        mCard = card;
        commentList = (CommentRecyclerView) findViewById(R.id.comment_list);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.init(this, NewsItem2.ContentType.News);
        setCommentListView(commentList);
        commentCallback = new CommentActivityRefreshListener(this);
        commentList.setNewsData(card, "comment", false);
        findViewById(R.id.write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWriteComment(v);
            }
        });

        DocContentRequest request = new DocContentRequest(new CommentActivityTaskCallback(this))
                .setDocIds(new String[]{mDocId});
        addTaskToList(request);
        request.dispatch();
    }
}
