package com.wellatro.news.ui.content;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AnimatedValueListener;
import unnamed.BackPressedListener;
import unnamed.CountTextUtil;
import unnamed.ThresholdHighlightListener;
import unnamed.VideoCard2;
import unnamed.VideoCardFragment;
import unnamed.CardHolder;
import unnamed.ChannelItem;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.ContentViewFactory;
import unnamed.CreateOrderRequest;
import unnamed.DataSource;
import unnamed.DocContentRequest;
import unnamed.FavoriteTagManager;
import unnamed.ApiTask;
import unnamed.LikeNewsRequest;
import unnamed.NewsItem2;
import unnamed.ObservableApiTask;
import unnamed.OrderGoods;
import unnamed.PageLoadTimer;
import unnamed.PayFmBuyListener;
import unnamed.PayResultCallback;
import unnamed.RelatedVideoListener;
import unnamed.SharePopupSubmitClick;
import unnamed.Task;
import unnamed.TaskResultHandler;
import unnamed.ViewClickListener;
import unnamed.VideoPlaybackController;
import unnamed.ViewExposureTracker;

/**
 * The content page of one article. The intent carries "docid" and optionally "source_type",
 * "channelid", "keywords", "impid", "logmeta", "pageType", "scroll_to_comment", "push_meta" and
 * "extra_info"; the list the article was opened from is HipuApplication.mTempDataSource, and a
 * swipe shows its next or previous article.
 */
public class NewsActivity extends HipuBasedCommentActivity implements FavoriteTagManager.TagAddListener,
        PayFmBuyListener, SwipableViewSwitcher.OnSwipingListener {
    private static final String TAG = "NewsActivity";

    public SwipableViewSwitcher mSwitcher;
    public ContentContainer mContentView;
    public ProgressBar progressBar;
    public ViewGroup rootLayout;
    public View overlayView;
    public View loadMoreView;
    public TextView countView;
    public PopupWindow popupWindow;
    public AdListener adListener;
    public boolean playerBound;
    public String currentGroupId;
    public String currentGroupFromId;
    public String mChannelId;
    public String mImpid;
    public String mLogMeta;
    public String mKeyword;
    public boolean mIsPushVideo;
    /** Whether the video head is on screen; the page opens with it shown. */
    public boolean isVideoTitleVisible = true;

    private CardHolder mPushMeta;
    private int sourceType;
    private NewsItem2.ContentType pageType;
    private boolean scrollToComment;
    private boolean testDataEnabled;
    private Bundle extraInfo;
    private DataSource dataSource;
    private int position = -1;
    private BottomBar bottomBar;
    private boolean pageScrollBlocked;
    private int maxReadHeight;
    private int totalHeight;
    private boolean creatingOrder;
    private String programme;
    private String period;
    private FavoriteTagManager favoriteTagManager;
    private VideoCardFragment videoFragment;
    private final PageLoadTimer webProfiler = new PageLoadTimer();
    private final ArrayList<Task> tasks = new ArrayList<>();
    private DocContentRequest docContentRequest;
    private TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap;
    private TreeMap<Integer, ViewExposureTracker.ExposureItem> smartSectionMap;
    private TreeMap<Integer, ViewExposureTracker.ExposureItem> exposureMap;
    private TreeMap<Integer, ViewExposureTracker.ExposureItem> commentMap;

    public NewsActivity() {
        super("content");
    }

    public static void launchActivity(Activity activity, String docId, int titleSn, int sourceType, String channelId,
                                      String keyword, String logMeta, CardHolder pushMeta, String impId,
                                      NewsItem2.ContentType contentType, int style, int fromPage) {
        launchActivity(activity, docId, titleSn, sourceType, channelId, keyword, logMeta, pushMeta, impId, contentType,
                style, fromPage, (Bundle) null);
    }

    public static void launchActivity(Activity activity, String docId, int titleSn, int sourceType, String channelId,
                                      String keyword, String logMeta, CardHolder pushMeta, String impId,
                                      NewsItem2.ContentType contentType, int style, int fromPage, Bundle extras) {
        Intent intent = buildIntent(activity, docId, titleSn, sourceType, channelId, keyword, logMeta, pushMeta, impId,
                contentType, style);
        intent.putExtra("from_page", fromPage);
        if (extras != null) {
            intent.putExtra("extra_info", extras);
        }
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, String docId, int titleSn, int sourceType, String channelId,
                                      String keyword, String logMeta, CardHolder pushMeta, String impId,
                                      NewsItem2.ContentType contentType, int style, String extra) {
        launchActivity(activity, docId, titleSn, sourceType, channelId, keyword, logMeta, pushMeta, impId, contentType,
                style, extra, (Bundle) null);
    }

    public static void launchActivity(Activity activity, String docId, int titleSn, int sourceType, String channelId,
                                      String keyword, String logMeta, CardHolder pushMeta, String impId,
                                      NewsItem2.ContentType contentType, int style, String extra, Bundle extras) {
        Intent intent = buildIntent(activity, docId, titleSn, sourceType, channelId, keyword, logMeta, pushMeta, impId,
                contentType, style);
        intent.putExtra("extra", extra);
        if (extras != null) {
            intent.putExtra("extra_info", extras);
        }
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, String docId, int titleSn, int sourceType, String channelId,
                                      String keyword, String logMeta, CardHolder pushMeta, String impId,
                                      NewsItem2.ContentType contentType, int style, String extra, String actionSource) {
        Intent intent = buildIntent(activity, docId, titleSn, sourceType, channelId, keyword, logMeta, pushMeta, impId,
                contentType, style);
        intent.putExtra("extra", extra);
        intent.putExtra("actionSrc", actionSource);
        activity.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String docId, int titleSn, int sourceType, String channelId,
                                      String keyword, String logMeta, CardHolder pushMeta, String impId,
                                      NewsItem2.ContentType contentType, int style) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("title_sn", titleSn);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keyword);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        intent.putExtra("pageType", contentType);
        intent.putExtra("style", style);
        if (pushMeta != null) {
            intent.putExtra("push_meta", pushMeta);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launchActivityForPaidFM(Activity activity, NewsItem2 card, String albumSrc, String albumId,
                                               int programmeIndex) {
        Intent intent = buildIntent(activity, albumId, 0, 0, null, null, null, null, null, NewsItem2.ContentType.Audio, -1);
        intent.putExtra("programme_index", programmeIndex);
        activity.startActivity(intent);
    }

    public static void outSideLaunchActivity(Context context, String docId) {
        context.startActivity(buildIntent(context, docId, 0, 0, null, null, null, null, null,
                NewsItem2.ContentType.News, -1));
    }

    public static Intent generateLaunchIntentForPushNews(Context context, String docId, String description,
                                                         String fromId, int titleSn, String contentPosition) {
        CardHolder pushMeta = new CardHolder();
        pushMeta.actionType = "news";
        pushMeta.pushId = docId;
        pushMeta.docId = docId;
        pushMeta.pushContent = description;
        Intent intent = buildIntent(context, docId, titleSn, 30, fromId, null, null, pushMeta, null,
                NewsItem2.ContentType.News, -1);
        intent.putExtra("content_position", contentPosition);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HipuApplication.getInstance().visitNewsActivity++;
        Intent intent = getIntent();
        mDocId = intent.getStringExtra("docid");
        mTitle_sn = intent.getIntExtra("title_sn", 0);
        sourceType = intent.getIntExtra("source_type", 0);
        mChannelId = intent.getStringExtra("channelid");
        mKeyword = intent.getStringExtra("keywords");
        mImpid = intent.getStringExtra("impid");
        mLogMeta = intent.getStringExtra("logmeta");
        pageType = (NewsItem2.ContentType) intent.getSerializableExtra("pageType");
        scrollToComment = intent.getBooleanExtra("scroll_to_comment", false);
        mPushMeta = (CardHolder) intent.getSerializableExtra("push_meta");
        mIsPushVideo = mPushMeta != null;
        extraInfo = intent.getBundleExtra("extra_info");
        dataSource = HipuApplication.getInstance().mTempDataSource;
        if (dataSource != null) {
            for (int i = 0; i < dataSource.newsList.size(); i++) {
                if (TextUtils.equals(dataSource.newsList.get(i).docId, mDocId)) {
                    position = i;
                    break;
                }
            }
        }

        setContentView(R.layout.news_activity);
        rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadMoreView = findViewById(R.id.loadMore);
        countView = (TextView) findViewById(R.id.txtCommentCount);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        bottomBar.setTag(R.id.tag_threshold, 0.6f);
        bottomBar.setTag(R.id.tag_highlight, false);
        View.OnClickListener clickListener = new ViewClickListener(this);
        for (int id : new int[]{R.id.btnBack, R.id.btnShare, R.id.btnMore, R.id.btnComment, R.id.btnWriteComment,
                R.id.btnLike, R.id.loadMore}) {
            findViewById(id).setOnClickListener(clickListener);
        }
        mSwitcher = (SwipableViewSwitcher) findViewById(R.id.switcher);
        mSwitcher.setFactory(new ContentViewFactory(this));
        mSwitcher.setOnSwipingListener(this);
        mSwitcher.setSwipeEnabled(position >= 0 && HipuApplication.getInstance().mbEnableSwipeDoc);
        mContentView = (ContentContainer) mSwitcher.getCurrentView();
        setCommentListView(mContentView);
        commentCallback = new ReplyRefreshListener(this);
        if (extraInfo != null && extraInfo.getInt("pop_write_comment_window") == 1) {
            scrollToComment = true;
        }
        fetchDocContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContentView != null) {
            mContentView.resumeContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContentView != null) {
            mContentView.pauseContent();
        }
    }

    @Override
    public void onDestroy() {
        for (Task task : new ArrayList<>(tasks)) {
            task.cancel();
        }
        tasks.clear();
        if (mContentView != null) {
            mContentView.destroyContent();
        }
        super.onDestroy();
    }

    @Override
    public int getPageEnumId() {
        return Page.PageNewsActivity;
    }

    public int getPageType() {
        return Page.PageNewsActivity;
    }

    public String getDocId() {
        return mDocId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isFromPush() {
        return mPushMeta != null;
    }

    public CardHolder getPushMeta() {
        return mPushMeta;
    }

    public PageLoadTimer getWebProfiler() {
        return webProfiler;
    }

    public ContentContainer getContentContainer() {
        return mContentView;
    }

    public void enableSwipe(boolean enable) {
        mSwitcher.setSwipeEnabled(enable && position >= 0);
    }

    /** Fetches the current document; TaskResultHandler hands the answer to onDocContentTaskFinished. */
    public void fetchDocContent() {
        if (TextUtils.isEmpty(mDocId)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        webProfiler.markFetchStart();
        DocContentRequest request = new DocContentRequest(new TaskResultHandler(this)).startsWithDigit(mDocId).requestAll();
        docContentRequest = request;
        tasks.add(request);
        request.dispatch();
    }

    public void removeTaskFromList(Task task) {
        tasks.remove(task);
    }

    public static void onDocContentTaskFinished(NewsActivity activity, DocContentRequest request) {
        if (request != activity.docContentRequest) {
            return;
        }
        activity.webProfiler.markFetchEnd();
        activity.progressBar.setVisibility(View.GONE);
        ArrayList<NewsItem2> documents = request.getDocuments();
        if (!request.getResult().isSuccess() || !request.getApiResult().isSuccess()
                || documents == null || documents.isEmpty()) {
            activity.loadMoreView.setVisibility(View.VISIBLE);
            return;
        }
        activity.showCard(documents.get(0));
    }

    public static void handleContentJson(NewsActivity activity, JSONObject json, int position) {
        NewsItem2 card = new NewsItem2();
        NewsItem2.parseCommonFields(card, json);
        if (activity.dataSource != null && position >= 0 && position < activity.dataSource.newsList.size()) {
            activity.dataSource.newsList.set(position, card);
        }
        if (position == activity.position || TextUtils.equals(card.docId, activity.mDocId)) {
            activity.showCard(card);
        }
    }

    private void showCard(NewsItem2 card) {
        mCard = card;
        mDocId = card.docId;
        loadMoreView.setVisibility(View.GONE);
        mContentView.setNewsData(card, null, this, 0, TAG, false, false, null);
        NewsContentView content = ContentContainer.getContentView(mContentView);
        if (content != null && content.getAdapter() != null) {
            content.getAdapter().setAdListener(new unnamed.ShardAdDispatcher(this));
            content.getAdapter().setSecondAdListener(new unnamed.ShardAdCallback(this));
        }
        if (card instanceof VideoCard2) {
            showVideo(card);
        }
        updateLikeView(false);
        if (scrollToComment) {
            scrollToComment = false;
            mContentView.handleBottomAction();
        }
        if (extraInfo != null && extraInfo.getInt("pop_write_comment_window") == 1) {
            extraInfo = null;
            onWriteComment(null);
        }
    }

    /**
     * A video document plays at the top of the page, above its content, and takes the article's ad
     * and related videos; a video opened in the page (a related or the next one) plays in its place.
     */
    private void showVideo(NewsItem2 card) {
        if (videoFragment != null) {
            videoFragment.setVideoCard(card);
            // the previous page's related videos are not this one's: this page's come in later
            videoFragment.setRelatedVideos(null);
            videoFragment.refreshPlayback();
            return;
        }
        videoFragment = VideoCardFragment.newInstance(sourceType, card);
        videoFragment.setFloatView((FloatView) findViewById(R.id.float_video_view));
        videoFragment.setNextLabelView((ImageView) findViewById(R.id.video_next_label));
        // the video in full screen hides the page's toolbar (the player covers the rest)
        VideoPlaybackController.getInstance().addActivityView(this, findViewById(R.id.base_toolbar_container));
        adListener = new VideoCardListener(videoFragment);
        mContentView.setOnRecommendVideosFetchedListener(new RelatedVideoListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.video_card_container, videoFragment).commitNow();
    }

    @Override
    public void showNextItem() {
        showItemAt(position + 1, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showPreviousItem() {
        showItemAt(position - 1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void showItemAt(int index, int inAnim, int outAnim) {
        if (dataSource == null || index < 0 || index >= dataSource.newsList.size()) {
            return;
        }
        position = index;
        mSwitcher.setInAnimation(this, inAnim);
        mSwitcher.setOutAnimation(this, outAnim);
        mSwitcher.showNext();
        mContentView = (ContentContainer) mSwitcher.getCurrentView();
        setCommentListView(mContentView);
        NewsItem2 card = dataSource.newsList.get(index);
        mDocId = card.docId;
        mImpid = card.impId;
        mLogMeta = card.logMeta;
        maxReadHeight = 0;
        totalHeight = 0;
        fetchDocContent();
    }

    public static void refresh(NewsActivity activity) {
        if (activity.mContentView != null) {
            activity.mContentView.reloadNewsContent();
        }
    }

    public static void handleViewClick(NewsActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            activity.onBackPressed();
        } else if (id == R.id.btnShare) {
            activity.onShareClicked(view, activity.mCard);
        } else if (id == R.id.btnMore) {
            activity.onMoreClicked(view);
        } else if (id == R.id.btnComment) {
            activity.onCommentClicked(view);
        } else if (id == R.id.btnWriteComment) {
            activity.onWriteComment(view);
        } else if (id == R.id.btnLike) {
            activity.onLikeClicked(view);
        } else if (id == R.id.loadMore) {
            activity.fetchDocContent();
        }
    }

    public void onCommentClicked(View view) {
        if (mContentView != null) {
            mContentView.handleBottomAction();
        }
    }

    /** Likes the current article once; the answer comes back through onLikeNewsFinished. */
    public void onLikeClicked(View view) {
        if (mCard == null || mCard.isLiked) {
            return;
        }
        LikeNewsRequest request = new LikeNewsRequest(new TaskResultHandler(this));
        request.setLikeDocParams(mCard, mChannelId, 0, true, null, mTitle_sn);
        tasks.add(request);
        request.dispatch();
    }

    public static void onLikeNewsFinished(NewsActivity activity, Task task) {
        if (task.getResult().isSuccess() && ((ApiTask) task).getApiResult().isSuccess() && activity.mCard != null) {
            activity.mCard.isLiked = true;
            activity.mCard.upCount++;
            activity.updateLikeView(true);
        }
    }

    public static void onLikeTaskFinished(NewsActivity activity, Task task) {
        onLikeNewsFinished(activity, task);
    }

    public static void onDislikeNewsFinished(NewsActivity activity, Task task) {
        if (task.getResult().isSuccess() && activity.mCard != null && activity.mCard.isLiked) {
            activity.mCard.isLiked = false;
            activity.mCard.upCount = Math.max(0, activity.mCard.upCount - 1);
            activity.updateLikeView(false);
        }
    }

    private void updateLikeView(boolean animate) {
        bottomBar.setTag(R.id.tag_highlight, mCard != null && mCard.isLiked);
        findViewById(R.id.btnLike).setSelected(mCard != null && mCard.isLiked);
        int count = mCard == null ? 0 : mCard.upCount;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(Math.max(0, count - 1), count);
            animator.addUpdateListener(new AnimatedValueListener(this, animator));
            animator.addUpdateListener(new ThresholdHighlightListener(this));
            animator.start();
        } else {
            CountTextUtil.setCountText(countView, count);
        }
    }

    public void handlePushMoreInfo(Task task) {
        fetchDocContent();
    }

    public void setHeader(String title, String subtitle, String category) {
        if (mContentView != null) {
            mContentView.setNewsTitle(title);
        }
    }

    public void setHeader(ChannelItem channel) {
        if (channel != null && mContentView != null) {
            mContentView.setNewsTitle(channel.name);
        }
    }

    public void contextMenuFavourite(String json) {
        if (favoriteTagManager != null) {
            // The page's script hands over the passage that the selection menu's favourite item
            // took: its text, and the json (its place in the page) as the favourite's extra info.
            unnamed.FavoriteTagRequest request = new unnamed.FavoriteTagRequest();
            request.itemId = mDocId;
            request.itemType = json;
            try {
                request.tagText = new JSONObject(json).optString("text");
            } catch (org.json.JSONException e) {
                request.tagText = null;
            }
            favoriteTagManager.addTag(request);
        } else if (mContentView != null) {
            mContentView.collectNews();
        }
    }

    /** The text selection's menu gets a favourite item: a floating toolbar's, or the bar's at the top. */
    @Override
    public void onActionModeStarted(android.view.ActionMode mode) {
        super.onActionModeStarted(mode);
        mode.getMenu().add(R.string.favorite_selection).setOnMenuItemClickListener(
                mode.getType() == android.view.ActionMode.TYPE_FLOATING
                        ? new unnamed.ActionModeMenuClick(this, mode) : new unnamed.ActionModeMenuClickAlt(this, mode));
    }

    public void loadRecommendedVideo(NewsItem2 card, String source) {
        if (card == null) {
            return;
        }
        mCard = card;
        mDocId = card.docId;
        mImpid = card.impId;
        mLogMeta = card.logMeta;
        fetchDocContent();
    }

    @Override
    public void addTagsAsync(String docId, ObservableApiTask task) {
        View content = getLayoutInflater().inflate(R.layout.news_favorite_tag_prompt, rootLayout, false);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.findViewById(R.id.btnAddTag).setOnClickListener(new SharePopupSubmitClick(this, docId, task));
        popupWindow.showAtLocation(rootLayout, android.view.Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void toBuy(String mediaId, String channelId, String fee) {
        if (creatingOrder) {
            return;
        }
        creatingOrder = true;
        programme = mediaId;
        period = fee;
        new CreateOrderRequest(new ArrayList<OrderGoods>(), new PayResultCallback(this, mediaId)).dispatch();
    }

    public static String getProgramme(NewsActivity activity) {
        return activity.programme;
    }

    public static String getPeriod(NewsActivity activity) {
        return activity.period;
    }

    public static void setCreatingOrder(NewsActivity activity, boolean creating) {
        activity.creatingOrder = creating;
    }

    public static void setFavoriteTagManager(NewsActivity activity, FavoriteTagManager manager) {
        activity.favoriteTagManager = manager;
    }

    public static void showAdItem(NewsActivity activity, AdItem adItem) {
        activity.mShardAd = adItem;
    }

    public static BottomBar getBottomBar(NewsActivity activity) {
        return activity.bottomBar;
    }

    public static boolean isPageScrollBlocked(NewsActivity activity) {
        return activity.pageScrollBlocked;
    }

    public static int getMaxReadHeight(NewsActivity activity) {
        return activity.maxReadHeight;
    }

    public static void setMaxReadHeight(NewsActivity activity, int height) {
        activity.maxReadHeight = height;
    }

    public static void setTotalHeight(NewsActivity activity, int height) {
        activity.totalHeight = height;
    }

    public static boolean isTestDataEnabled(NewsActivity activity) {
        return activity.testDataEnabled;
    }

    public static boolean shouldScrollToComment(NewsActivity activity) {
        return activity.scrollToComment;
    }

    public static ContentContainer.OnSlideDownListener getSlideDownListener(NewsActivity activity) {
        return new BackPressedListener(activity);
    }

    public static void updateSectionMaps(NewsActivity activity, TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap,
                                         TreeMap<Integer, ViewExposureTracker.ExposureItem> smartSectionMap) {
        activity.sectionMap = sectionMap;
        activity.smartSectionMap = smartSectionMap;
    }

    public static void updateExposureMaps(NewsActivity activity, TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap,
                                          TreeMap<Integer, ViewExposureTracker.ExposureItem> smartSectionMap) {
        TreeMap<Integer, ViewExposureTracker.ExposureItem> merged = new TreeMap<>();
        if (sectionMap != null) {
            merged.putAll(sectionMap);
        }
        if (smartSectionMap != null) {
            merged.putAll(smartSectionMap);
        }
        activity.exposureMap = merged;
    }

    public static void updateCommentMap(NewsActivity activity, TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap) {
        activity.commentMap = sectionMap;
    }

    /** Receives the ad and the related videos of the open article. */
    public interface AdListener {
        void onAdItem(AdItem adItem);

        void onRelatedVideos(ArrayList<NewsItem2> relatedVideos);
    }

    /** Hands the article's ad and related videos to the video at the top of the page. */
    static class VideoCardListener implements AdListener {
        private final VideoCardFragment fragment;

        VideoCardListener(VideoCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAdItem(AdItem adItem) {
            fragment.setNewsItem(adItem);
        }

        @Override
        public void onRelatedVideos(ArrayList<NewsItem2> relatedVideos) {
            fragment.setRelatedVideos(relatedVideos);
        }
    }

    public interface ArticleBottomListener {
    }

    public interface BottomListener extends ArticleBottomListener {
    }

    public interface ContentListener {
    }

    public interface OnCloseListener {
        void onClose();
    }

    /** Opens the comment box for a comment made on the selected text. */
    public static class CommentCallback implements HipuBasedCommentActivity.CommentCallback {
        private final NewsActivity activity;

        public CommentCallback(NewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCommentSelected(Comment comment) {
            activity.onWriteComment(null, null, comment == null ? "" : comment.content, "select_text");
        }
    }

    /** A reply sent from the page is drawn in the page's list at once, as CommentActivity's list is. */
    static class ReplyRefreshListener implements HipuBasedCommentActivity.CommentCallback {
        private final NewsActivity activity;

        ReplyRefreshListener(NewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCommentSelected(Comment comment) {
            CommentAdapter adapter = activity.mContentView.getNewsContentView().getAdapter();
            adapter.refreshDisplayList();
            adapter.notifyDataSetChanged();
        }
    }

    /** The bar under the article; its like button lights up when the like animation passes its threshold. */
    public static class BottomBar extends FrameLayout {
        public BottomBar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void showHighlight() {
            View like = findViewById(R.id.btnLike);
            if (like != null) {
                like.setSelected(true);
            }
        }
    }
}
