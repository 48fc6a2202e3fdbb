/*
 * A recycler view that shows a news item's comments through a CommentAdapter and serves as the
 * comment list for HipuBasedCommentActivity. Callers first call init with the activity and content
 * type, then setNewsData, which builds a fresh adapter from those values and binds the content.
 * Until then adapter is null, and the scroll and loading methods do nothing. The scroll helpers
 * look up a row in the adapter and place it at or just below the top through a
 * LinearLayoutManager. For floor and comment targets they also post a delayed task with the found
 * index.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.YdRecyclerView;

import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.CommentItemAnimator;
import unnamed.CommentItemChangeTask;
import unnamed.CommentItemChangeTaskAlt;
import unnamed.CommentRecyclerScrollListener;
import unnamed.NewsItem2;

public class CommentRecyclerView extends YdRecyclerView implements HipuBasedCommentActivity.CommentListView {
    public static final String TAG = CommentRecyclerView.class.getSimpleName();
    public static int defaultLimit = 2000;

    public CommentAdapter adapter;
    private NewsItem2.ContentType contentType;
    protected NewsItem2 newsData;

    private HipuBasedCommentActivity activity;
    private RecyclerView.OnScrollListener userScrollListener;
    /**
     * This is the listener actually registered with RecyclerView; see setOnScrollListener.
     */
    private RecyclerView.OnScrollListener internalScrollListener = new CommentRecyclerScrollListener(this);

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before setNewsData, because the adapter built there takes activity and contentType
     * from these fields.
     */
    public void init(HipuBasedCommentActivity activity, NewsItem2.ContentType contentType) {
        this.activity = activity;
        this.contentType = contentType;
        setItemAnimator(new CommentItemAnimator(this));        // 自定义的动画效果
    }

    public void setNewsData(NewsItem2 newsItem2, String pageFrom, boolean isHot) {
        this.newsData = newsItem2;
        // Each call replaces the adapter, so the state of any earlier adapter is dropped.
        adapter = new CommentAdapter(activity, this, contentType);
        setAdapter(adapter);

        adapter.bindContent(newsItem2, pageFrom, isHot);
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener l) {
        super.setOnScrollListener(internalScrollListener);
        if (l != null) {
            userScrollListener = l;
        }
    }

    public static RecyclerView.OnScrollListener getUserScrollListener(CommentRecyclerView view) {
        return view.userScrollListener;
    }

    /**
     * With updateOffset true, the adapter is also given the row after the header; a header at 3
     * gives setOptionalPosition(4). Nothing happens when there is no adapter, no header (-1), or a
     * layout manager other than LinearLayoutManager.
     */
    public void scrollToCurrentPosition(boolean updateOffset) {
        if (adapter != null) {
            int position = adapter.findHotOrNewHeaderIndex();
            if (position != -1) {
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                    if (updateOffset)
                        adapter.setOptionalPosition(position + 1);
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        scrollToFloorItem();
    }

    /**
     * Scrolls so that the row before the target is at the top, leaving one row of context: index 5
     * scrolls to 4, while 0 or 1 scroll to 0. The task posted 1.5 seconds later gets the target
     * index itself, not the scroll position.
     */
    public void scrollToFloorItem() {
        if (adapter != null) {
            int floorIndex = adapter.indexOfType(16);
            if (floorIndex != -1) {
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(floorIndex > 1 ? (floorIndex - 1) : 0, 0);
                    postDelayed(new CommentItemChangeTask(this, floorIndex), 1500);
                }
            }
        }
    }

    public void scrollToComment(Comment comment) {
        if (adapter != null) {
            Comment root = comment.root == null ? comment : comment.root;       // 获得被回复者的引用，如果他被回复过的话
            // A reply is located through its root, so the row searched for is the top-level
            // comment. The offset and the delayed task follow the same rule as scrollToFloorItem.
            int index = adapter.indexOfComment(root);
            if (index != -1) {
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index > 1 ? (index - 1) : 0, 0);
                    postDelayed(new CommentItemChangeTaskAlt(this, index), 1500);
                }
            }
        }
    }

    /**
     * 有新评论发出的时候更新
     */
    @Override
    public void onCommentAdded(Comment comment) {
        // Reads the adapter from RecyclerView rather than from the field and checks its type, so
        // this only acts while a CommentAdapter is attached.
        android.support.v7.widget.RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof CommentAdapter) {
            ((CommentAdapter) getAdapter()).addNewComment(comment);
        }
    }

    /**
     * 重新加载评论的时候刷新
     */
    @Override
    public void onCommentsReloaded() {
        Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof CommentAdapter) {
            ((CommentAdapter) adapter).refreshDisplayList();
        }
    }

    /**
     * pauseLoading and resumeLoading do nothing until setNewsData has created an adapter.
     */
    public void pauseLoading() {
        if (adapter != null) {
            adapter.refreshShareHolders();
        }
    }

    public void resumeLoading() {
        if (adapter != null) {
            adapter.clearContentCallback();
        }

    }
}
