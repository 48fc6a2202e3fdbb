package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.SafeLinearLayoutManager;

import unnamed.ScrollErrorHandler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.wellatro.news.HipuService;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.AdScrollListener;
import unnamed.Card;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.CommentScrollListener;
import unnamed.ContentReceiver;
import unnamed.FontSizeReceiver;
import unnamed.JsValueCallback;
import unnamed.NewsItem2;
import unnamed.ScrollToCommentTask;
import unnamed.ToastUtil;
import unnamed.VideoCard2;
import unnamed.ViewExposureTracker;
import unnamed.WebViewCard;

/**
 * An article's page: its web view on top and, one page below, the list of its comments, scrolled
 * as one by YdScrollContentLayout.
 */
public class NewsContentView extends YdScrollContentLayout {

    /** Told which list rows are on screen. */
    public interface ExposureListener {
        void onExposure(TreeMap<Integer, ViewExposureTracker.ExposureItem> exposureMap);
    }

    /** Told the sections on screen. */
    public interface MapListener {
        void onMapsUpdated(TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap,
                           TreeMap<Integer, ViewExposureTracker.ExposureItem> smartSectionMap);
    }

    private YdContentWebView webView;
    private CommentRecyclerView listView;
    private WebViewCard webViewCard;
    private NewsActivity activity;
    private NewsItem2 newsData;
    private int contentType;
    private boolean shouldScrollToComment;
    private boolean useTestData;
    private boolean groupChanged;
    private boolean showNextLabel;
    private String newsTitle;
    private NewsActivity.ArticleBottomListener articleBottomListener;
    private OnCommentScrollToListener commentScrollToListener;
    private CommentAdapter.OnItemsLoadedListener recommendVideosListener;
    private CommentAdapter.OnPositionChangedListener videoHeadListener;
    private int videoHeadOffset;
    private ContentReceiver accountReceiver;
    private FontSizeReceiver fontSizeReceiver;

    public NewsContentView(Context context) {
        super(context);
    }

    public NewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static YdContentWebView getWebView(NewsContentView view) {
        return view.webView;
    }

    public static YdScrollContentLayout getScrollLayout(NewsContentView view) {
        return view;
    }

    /** The comments start one page below the article. */
    public static int getCommentOffset(NewsContentView view) {
        return view.getHeight();
    }

    public static CommentAdapter getCommentHelper(NewsContentView view) {
        return view.getAdapter();
    }

    public static void setGroupChanged(NewsContentView view, boolean changed) {
        view.groupChanged = changed;
    }

    @Override
    public YdContentWebView getWebView() {
        return webView;
    }

    public void setWebAndListView(YdContentWebView webView, YdRecyclerView listView, View loadingView) {
        super.setWebAndListView(webView, listView);
        ((SafeLinearLayoutManager) listView.getLayoutManager()).setScrollErrorListener(new ScrollErrorHandler(this));
        this.webView = webView;
        this.listView = (CommentRecyclerView) listView;
        loadingView.setVisibility(View.GONE);
        webViewCard = new WebViewCard(webView, this);
        addScrollListener(new AdScrollListener(this));
    }

    /** After setWebAndListView: the comments are the activity's; an account made later refreshes them. */
    public void init(NewsActivity activity, int pageType) {
        this.activity = activity;
        listView.init(activity, NewsItem2.ContentType.News);
        accountReceiver = new ContentReceiver(this);
        getContext().registerReceiver(accountReceiver, new IntentFilter(HipuService.ACTION_CREATE_ACCOUNT));
        // the size picked in the page's FontSizePopup
        fontSizeReceiver = new FontSizeReceiver(webViewCard);
        getContext().registerReceiver(fontSizeReceiver, new IntentFilter("com.wellatro.dk.news_activity.font_size_changed"));
    }

    public void setNewsData(Card card, String boxType, NewsActivity context, int imagePos, String tag, boolean channelHasBox) {
        if (!(card instanceof NewsItem2)) {
            return;
        }
        newsData = (NewsItem2) card;
        webViewCard.bind(context, newsData, boxType);
        listView.setNewsData(newsData, tag, context.isFromPush());
        CommentAdapter adapter = getAdapter();
        adapter.setItemsLoadedListener(recommendVideosListener);
        adapter.setPositionListener(videoHeadListener, videoHeadOffset);
        setOnCommentScrollToListener(new CommentScrollListener(this, adapter));
        switchToWebView();
        if (shouldScrollToComment) {
            post(new ScrollToCommentTask(this));
        }
    }

    @Override
    public void setOnCommentScrollToListener(OnCommentScrollToListener listener) {
        commentScrollToListener = listener;
        super.setOnCommentScrollToListener(listener);
    }

    /** The first switch to the comments loads them, if scrolling there has not yet. */
    public void onFirstSwitchContent() {
        if (commentScrollToListener != null) {
            commentScrollToListener.onScrollToComment();
        }
    }

    public CommentAdapter getAdapter() {
        return listView == null ? null : listView.adapter;
    }

    public void showComments() {
        onFirstSwitchContent();
        switchToListView();
    }

    public void scrollToItem(int replyId) {
        switchToListView();
        listView.scrollToFloorItem();
    }

    public void updateComment(Comment comment) {
        if (getAdapter() != null) {
            getAdapter().refreshDisplayList();
        }
    }

    public void scrollToTop() {
        webView.scrollTo(0, 0);
        switchToWebView();
    }

    /** Back to where the reader was sent: the comments when asked for, else the article. */
    public void scrollToLastPos() {
        if (shouldScrollToComment) {
            scrollTo(0, getCommentOffset(this));
        }
    }

    public void reload() {
        webView.reload();
    }

    public void pause() {
        webView.pause();
        listView.pauseLoading();
    }

    public void resume() {
        webView.onResume();
        listView.resumeLoading();
    }

    public void stop() {
        webViewCard.stopLoading();
    }

    public void recycle() {
        webViewCard.stopLoading();
        switchToWebView();
    }

    public void releaseResources() {
        webView.loadUrl("about:blank");
    }

    public void destroy() {
        if (accountReceiver != null) {
            getContext().unregisterReceiver(accountReceiver);
            accountReceiver = null;
        }
        if (fontSizeReceiver != null) {
            getContext().unregisterReceiver(fontSizeReceiver);
            fontSizeReceiver = null;
        }
        webView.release();
    }

    public WebViewCard.Timings getWebPageLoadData() {
        return webViewCard.getTimings();
    }

    public ArrayList<NewsItem2> getRelatedVideo() {
        ArrayList<NewsItem2> videos = new ArrayList<>();
        if (getAdapter() != null && getAdapter().commentList != null) {
            for (NewsItem2 item : getAdapter().commentList) {
                if (item instanceof VideoCard2) {
                    videos.add(item);
                }
            }
        }
        return videos;
    }

    /** Hands the text selected in the page to the callback as a comment's content. */
    public void commentOnSelection(Card card, final NewsActivity.CommentCallback callback) {
        Handler resultHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Comment comment = new Comment();
                String text = (String) msg.obj;
                comment.content = text == null ? "" : text.replaceAll("^\"|\"$", "");
                callback.onCommentSelected(comment);
                return true;
            }
        });
        webView.evaluateJavascript("window.getSelection().toString()", (ValueCallback) new JsValueCallback(webView, resultHandler));
    }

    public void clearSelection() {
        webView.loadUrl("javascript:window.getSelection().removeAllRanges();void(0);");
    }

    /** Collecting an article is liking it. */
    public void collectNews() {
        if (activity == null || newsData == null) {
            ToastUtil.show("收藏失败", false);
            return;
        }
        activity.onLikeClicked(this);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    public void setOnRecommendVideosFetchedListener(CommentAdapter.OnItemsLoadedListener listener) {
        recommendVideosListener = listener;
        if (getAdapter() != null) {
            getAdapter().setItemsLoadedListener(listener);
        }
    }

    public void setOnVideoHeadInvisibleListener(CommentAdapter.OnPositionChangedListener listener, int offset) {
        videoHeadListener = listener;
        videoHeadOffset = offset;
        if (getAdapter() != null) {
            getAdapter().setPositionListener(listener, offset);
        }
    }

    public void setWebViewProgressBar(ProgressBar progressBar) {
        webViewCard.setProgressBar(progressBar);
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setShouldScrollToComment(boolean shouldScrollToComment) {
        this.shouldScrollToComment = shouldScrollToComment;
    }

    public void setUseTestData(boolean useTestData) {
        this.useTestData = useTestData;
    }

    public void setShowNextLabel(boolean showNextLabel) {
        this.showNextLabel = showNextLabel;
    }

    public void setNewsTitle(String title) {
        this.newsTitle = title;
    }

    public void setArticleBottomListener(NewsActivity.ArticleBottomListener listener) {
        this.articleBottomListener = listener;
    }
}
