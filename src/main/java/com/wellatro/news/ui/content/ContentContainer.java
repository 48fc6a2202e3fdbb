/*
 * Shows one article at a time by lazily inflating, from ViewStubs, either a native picture
 * gallery, a WebView-based gallery or a NewsContentView used for both articles and video-like
 * cards, and keeps exactly one of them visible. It records which kind is shown in contentType (0
 * article, 1 video, 2 gallery). setNewsData decides through showNewsContent whether the view must
 * change, hands the data to the chosen view and binds a fresh ContentCommentDispatcher to it.
 * setActivity, setProgressBar, setArticleBottomListener and setShouldScrollToComment must run
 * before the first article or video is shown, because ensureNewsContentView reads them only when
 * it inflates. When slideEnabled is true, onInterceptTouchEvent and onTouchEvent share pointer and
 * velocity state to detect a mostly vertical downward drag and call OnSlideDownListener on a fast,
 * long enough release.
 */
package com.wellatro.news.ui.content;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.util.ArrayList;

import unnamed.Article;
import unnamed.ArticleItem;
import unnamed.AudioDoc;
import unnamed.AudioItem;
import unnamed.Card;
import unnamed.CardWithFlag;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.ContentCommentDispatcher;
import unnamed.ContentPreDrawListener;
import unnamed.ContentRecycledViewPool;
import unnamed.ContentViewToolBarPresenter;
import unnamed.GalleryListener;
import unnamed.HideOnClickListener;
import unnamed.HomeboyItem;
import unnamed.Joke;
import unnamed.LiveCard;
import unnamed.NewsItem2;
import unnamed.Logger;
import unnamed.PushData;
import unnamed.ToastUtil;
import unnamed.WebViewCard;

/**
 * 用于显示文章内容，根据不同类型文章，会显示不同图文、webview等。
 */
public class ContentContainer extends FrameLayout implements HipuBasedCommentActivity.CommentListView {

    /**
     * Log tag for both Logger.logDebug and Log.e in the touch handling.
     */
    private static final String TAG = ContentContainer.class.getSimpleName();
    /**
     * Null until the first article or video card inflates its stub; every caller below checks it
     * for null.
     */
    private NewsContentView newsContentView;
    private PictureGalleryView pictureGalleryView;
    private PictureWebViewGalleryView pictureWebViewGalleryView;
    /**
     * Taken from inside newsContentView at inflation, so it stays null until then.
     */
    private YdContentWebView webView;
    private NewsActivity.ArticleBottomListener articleBottomListener;

    /**
     * Replaced with a new instance on every setNewsData call; null before the first one.
     */
    ContentCommentDispatcher contentViewToolbarInitManager = null;

    /**
     * 0:文章
     * 1:视频
     * 2:图集
     */
    public int contentType = 0;
    /**
     * ensureNewsContentView calls activity.getPageType() on first inflation, so this must be set
     * first.
     */
    private NewsActivity activity;
    private ProgressBar progressBar = null;
    /**
     * Pushed into newsContentView on each ensureNewsContentView call, not when the setter runs.
     */
    private boolean useTestData = false;
    /**
     * Read only when newsContentView is inflated; later changes do not reach an existing view.
     */
    private boolean shouldScrollToComment = false;

    /**
     * These three are cached so setNewsData can reapply them to newsContentView, which may not
     * exist yet when the setters run.
     */
    private CommentAdapter.OnItemsLoadedListener onRecommendVideosFetchedListener = null;
    private CommentAdapter.OnPositionChangedListener onVideoHeadInvisibleListener = null;
    private int videoHeadCoveredOffset = 0;
    /**
     * Cleared by the first article-type switch in handleBottomAction; the static accessors let
     * outside listeners read and reset it.
     */
    private boolean isFirstLoad = true;

    /**
     * Previous data, compared in setNewsData against the next item to decide whether the view must
     * be rebuilt.
     */
    private NewsItem2 newsData;
    /**
     * Minimum downward travel in pixels before a drag counts as a swipe; fixed here rather than
     * read from ViewConfiguration.
     */
    protected int touchSlop = 40;   // 位移界限
    protected boolean isSwiping = false;    // 是否正在下滑
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    private VelocityTracker velocityTracker = null;
    /**
     * Gates all custom touch handling; showNewsContent resets it to false on every content switch.
     */
    private boolean slideEnabled = false;
    private OnSlideDownListener slideDownListener;  // OnSlideDownListener接口
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Y of the ACTION_DOWN seen by onTouchEvent; the total drop from here decides whether a
     * release triggers the slide-down callback.
     */
    private int downY = 0;
    /**
     * Both fling limits are in pixels per second, set by initFlingVelocity from each constructor.
     */
    private int maxFlingVelocity;
    private int minFlingVelocity;

    /**
     * Handed to the RecyclerView inside newsContentView when it is inflated.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new ContentRecycledViewPool(this);
    private SharedPreferences sharedPreferences;

    // 供外部监听器访问内部状态
    public static NewsContentView getContentView(ContentContainer container) {
        return container.newsContentView;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setFirstLoad(ContentContainer container, boolean isFirstLoad) {
        container.isFirstLoad = isFirstLoad;
        return isFirstLoad;
    }

    public static boolean isFirstLoad(ContentContainer container) {
        return container.isFirstLoad;
    }

    public ContentContainer(Context context) {
        super(context);
        initFlingVelocity();
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlingVelocity();
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlingVelocity();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFlingVelocity();
    }

    private void initFlingVelocity() {
        // Values are scaled for screen density; onTouchEvent uses them to cap and threshold
        // release velocity.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 监听接口：用于监听视图下滑情况
     */
    public interface OnSlideDownListener {
        void onSlideDown();
    }

    /**
     * 内容暂停
     */
    public void pauseContent() {
        // Only the news view and the web gallery take pause; the native gallery view is left
        // running.
        if (newsContentView != null) {
            newsContentView.pause();
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.pause();
        }
    }

    /**
     * 内容继续
     */
    public void resumeContent() {
        if (newsContentView != null) {
            newsContentView.resume();
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.resume();
        }
    }

    /**
     * 内容回收
     */
    public void recycleContent() {
        // Only newsContentView is recycled, first via recycle() and then releaseResources().
        if (newsContentView != null) {
            newsContentView.recycle();
            newsContentView.releaseResources();
        }
    }

    /**
     * 内容销毁
     */
    public void destroyContent() {
        if (newsContentView != null) {
            newsContentView.destroy();
        }
        if (pictureGalleryView != null) {
            pictureGalleryView.destroy();
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.destroy();
        }
    }

    /**
     * Stops newsContentView only; neither gallery view is touched.
     */
    public void stopGallery() {
        if (newsContentView != null) {
            newsContentView.stop();
        }
    }

    /**
     * 停止Webview
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.pause();
        }
    }

    /**
     * 判断是否为视频类型内容
     *
     * @param newsData
     * @return
     */
    public boolean isVideoContent(Card newsData) {
        // True for six card classes; showNewsContent checks gallery data first, so a card that
        // also matched the gallery test never reaches here there.
        return newsData instanceof LiveCard
                || (newsData instanceof AudioDoc) || (newsData instanceof Joke)
                || (newsData instanceof ArticleItem) || (newsData instanceof AudioItem)
                || (newsData instanceof Article);
    }

    /**
     * 根据内容类型显示文章内容
     *
     * @param newsData
     */
    public void showNewsContent(NewsItem2 newsData) {
        // Slide handling is switched off on every content change.
        slideEnabled = false;

        // newsData must be non-null, since cardType is read when the instanceof test fails; either
        // a HomeboyItem or a card typed picture_gallery goes to a gallery.
        if (newsData instanceof HomeboyItem || "picture_gallery".equals(newsData.cardType)) {
            // displayType 1 selects the WebView gallery; any other value uses the native gallery.
            if (1 == newsData.displayType) { // WebView类型图集
                if (null == pictureWebViewGalleryView) {
                    // A ViewStub can be inflated only once and then leaves the hierarchy, so the
                    // stub is looked up only while the field is still null.
                    pictureWebViewGalleryView = (PictureWebViewGalleryView) ((ViewStub) findViewById(R.id.web_gallery_content_view)).inflate();
                }
                hideAllContent();
                pictureWebViewGalleryView.setVisibility(View.VISIBLE);
            } else if (null == pictureGalleryView) {
                // The stub inflates a FrameLayout wrapper; the gallery is its pictureGallery
                // child, and init() runs only on this first inflation.
                View contentView = ((ViewStub) findViewById(R.id.gallery_content_view)).inflate();
                pictureGalleryView = (PictureGalleryView) ((FrameLayout) contentView).findViewById(R.id.pictureGallery);
                // 初始化控件
                pictureGalleryView.init();
                hideAllContent();
                pictureGalleryView.setVisibility(View.VISIBLE);
            } else {
                hideAllContent();
                pictureGalleryView.setVisibility(View.VISIBLE);
            }
            // The flag is written before the indicator is inflated, so the hint appears once per
            // install and the stub is never inflated a second time.
            sharedPreferences = getContext().getSharedPreferences("gallery_indicator", Context.MODE_PRIVATE);
            if (!(sharedPreferences.getBoolean("gallery_indicator", false))) {
                sharedPreferences.edit().putBoolean("gallery_indicator", true).apply();
                LinearLayout leftRightGalleryIndicator = (LinearLayout) ((ViewStub) findViewById(R.id.gallery_indicator)).inflate();
                leftRightGalleryIndicator.setOnClickListener(new HideOnClickListener(this, leftRightGalleryIndicator));
            }
            // Both gallery kinds share contentType 2, which handleBottomAction uses to open the
            // comment screen.
            contentType = 2;
        } else if (isVideoContent(newsData)) {
            // Inflation can fail and leave newsContentView null, hence the checks; contentType is
            // still set so later calls treat the content as video.
            ensureNewsContentView();
            hideAllContent();
            if (newsContentView != null) {
                newsContentView.setVisibility(View.VISIBLE);
            }
            contentType = 1;
            if (newsContentView != null)
                newsContentView.setContentType(contentType);
        } else {
            ensureNewsContentView();
            hideAllContent();
            if (newsContentView != null) {
                newsContentView.setVisibility(View.VISIBLE);
            }
            contentType = 0;
            if (newsContentView != null)
                newsContentView.setContentType(contentType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once slideEnabled is true, every event reaching here is consumed, so the whole gesture
        // stays with this view.
        boolean eventConsumed = true;
        if (!slideEnabled) {
            return super.onTouchEvent(ev);
        }
        ensureVelocityTracker();
        // A copy is recorded into the velocity tracker after the switch, then recycled; the
        // original event is left unchanged.
        final MotionEvent vtev = MotionEvent.obtain(ev);

        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Logger.logDebug(TAG, "onTouchEvent: DOWN");
                // If a swipe is already in progress when a new DOWN arrives, the parent is kept
                // from stealing the gesture.
                if (isSwiping) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                lastTouchY = (int) ev.getY();
                lastTouchX = (int) ev.getX();
                downY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                Logger.logDebug(TAG, "onTouchEvent: MOVE");
                // findPointerIndex returns -1 when the tracked pointer is no longer in this event.
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(activePointerIndex);
                final int dy = y - lastTouchY;
                final int x = (int) ev.getX(activePointerIndex);
                final int dx = x - lastTouchX;
                // A swipe starts when the finger has dropped more than touchSlop and sideways
                // travel is under half the drop, using integer division; e.g. from (100,200) to
                // (110,260) gives dy 60 and dx 10 < 30, so it starts, while (140,260) gives dx 40
                // and does not. lastTouchY is not updated on MOVE, so dy is measured from the down
                // point or the last pointer change.
                if (!isSwiping && dy > touchSlop && Math.abs(dx) < Math.abs(dy / 2)) {
                    // Start scrolling!
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isSwiping = true;
                } else if (!(dy > touchSlop && Math.abs(dx) < Math.abs(dy / 2))) {
                    isSwiping = false;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                Logger.logDebug(TAG, "onTouchEvent: CANCEL");
                if (isSwiping) {
                    activePointerId = -1;
                    endSwipe();
                }
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                lastTouchY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            // handlePointerUp may hand tracking to another pointer, so the baseline Y is re-read
            // from whichever pointer is now active.
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);

                final int index = ev.findPointerIndex(activePointerId);
                lastTouchY = (int) ev.getY(index);
                break;

            // Velocity is computed in pixels per second and capped at maxFlingVelocity; the
            // callback fires only if its magnitude exceeds minFlingVelocity and the finger dropped
            // more than a quarter of the view height since down, e.g. more than 300 px on a 1200
            // px view.
            case MotionEvent.ACTION_UP: {
                Logger.logDebug(TAG, "onTouchEvent: UP");
                if (isSwiping) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.computeCurrentVelocity(1000,
                            maxFlingVelocity);

                    final int initialVelocity = (int) velocityTracker
                            .getYVelocity(activePointerId);

                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        // fling
                        if (ev.getY() - downY > getHeight() / 4) {
                            onSwipeDown();
                        }
                    }

                    activePointerId = -1;
                    // endSwipe recycles the tracker, so the null check below skips recording the
                    // UP event.
                    endSwipe();
                }

                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        return eventConsumed;
    }

    private void handlePointerUp(MotionEvent ev) {
        // The pointer index is packed into the action bits, so it is extracted with the index mask
        // and shift.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * 截获触摸事件
     * 只在开始竖直下滑后截获事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        /*
         * This method JUST determines whether we want to intercept the motion.
         * If we return true, onMotionEvent will be called and we do the actual
         * scrolling there.
         */

        /*
         * Shortcut the most recurring case: the user is in the dragging state
		 * and he is moving his finger. We want to intercept this motion.
		 */
        final int action = ev.getAction();
        // While a swipe is already under way, moves are intercepted without re-running the checks
        // below.
        if ((action == MotionEvent.ACTION_MOVE) && (isSwiping)) {
            return true;
        }

        // Whatever the FrameLayout base class intercepts is intercepted here too.
        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                Logger.logDebug(TAG, "onInterceptTouchEvent: MOVE");
                final int activePointerId = this.activePointerId;
                // -1 means no DOWN has been seen since the last UP or CANCEL, so there is no
                // baseline to measure from.
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                final int dy = y - lastTouchY;

                final int x = (int) ev.getX(pointerIndex);
                final int dx = x - lastTouchX;

                // Same downward test as in onTouchEvent; on success the current position becomes
                // the new baseline, so onTouchEvent measures later moves from here.
                if (dy > touchSlop && Math.abs(dx) < Math.abs(dy / 2)) {
                    // Start scrolling!
                    this.isSwiping = true;

                    lastTouchY = y;
                    lastTouchX = x;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);

                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                Logger.logDebug(TAG, "onInterceptTouchEvent: DOWN");
                lastTouchY = (int) ev.getY();
                lastTouchX = (int) ev.getX();

                activePointerId = ev.getPointerId(0);    // 需要管理交错多指触及
                // obtainVelocityTracker clears any existing tracker, so each gesture's velocity
                // starts from this DOWN.
                obtainVelocityTracker();
                velocityTracker.addMovement(ev);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            // CANCEL and UP both end tracking and drop the tracker.
            case MotionEvent.ACTION_UP: {
                Logger.logDebug(TAG, "onInterceptTouchEvent: UP || CANCEL");

                // Release the drag.
                isSwiping = false;
                activePointerId = -1;
                releaseVelocityTracker();
                break;
            }

            default:
                break;
        }

        // 只有处于下滑状态时才截获事件
        return isSwiping;
    }

    /**
     * Resets swipe state and frees the tracker; activePointerId is reset by the callers.
     */
    private void endSwipe() {
        isSwiping = false;
        releaseVelocityTracker();
    }

    /**
     * 下滑回调OnSlideDownListener
     */
    protected void onSwipeDown() {
        Logger.logDebug(TAG, "doOnSwipeDown");
        if (slideDownListener != null) {
            slideDownListener.onSlideDown();
        }
    }

    /**
     * 设置OnSlideDownListener接口
     *
     * @param listener OnSlideDownListener接口
     */
    public void setOnSlideDownListener(OnSlideDownListener listener) {
        slideDownListener = listener;
    }

    /**
     * Unlike ensureVelocityTracker, this clears samples already held.
     */
    private void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * The tracker is recycled and nulled, so the next ensure or obtain call gets a fresh one.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Only changes visibility; contentType and the stored data stay as they are.
     */
    public void hideAllContent() {
        if (newsContentView != null) {
            newsContentView.setVisibility(View.GONE);
        }
        if (pictureGalleryView != null) {
            pictureGalleryView.setVisibility(View.GONE);
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.setVisibility(View.GONE);
        }
    }

    public YdContentWebView getWebView() {
        return webView;
    }

    /**
     * 创建新闻内容View
     */
    private void ensureNewsContentView() {

        // Runs the wiring only on first inflation; later calls only refresh the test-data flag.
        if (null == newsContentView) {
            ViewStub stub = (ViewStub) findViewById(R.id.news_content_view);
            try {
                newsContentView = (NewsContentView) stub.inflate();
            } catch (Exception e) {
                // inflate失败时下次再尝试
                return;
            }
            // The web view, list and loading view are children of the inflated layout and are
            // wired in before init so init sees them.
            webView = (YdContentWebView) newsContentView.findViewById(R.id.content_webview);
            webView.setNeedReload(true);
            YdRecyclerView recyclerView = (YdRecyclerView) newsContentView.findViewById(R.id.listview);
            View loadingView = newsContentView.findViewById(R.id.loading);
            recyclerView.setRecycledViewPool(recycledViewPool);
            newsContentView.setShouldScrollToComment(shouldScrollToComment);
            newsContentView.setWebAndListView(webView, recyclerView, loadingView);
            newsContentView.setArticleBottomListener(articleBottomListener);
            // Dereferences activity, so setActivity must already have run.
            newsContentView.init(activity, activity.getPageType());
            newsContentView.setWebViewProgressBar(progressBar);

        }

        // Reapplied on every call, so a setUseTestData change reaches the view the next time an
        // article or video is shown.
        if (newsContentView != null) {
            newsContentView.setUseTestData(this.useTestData);
        }


    }

    /**
     * Only stored here; ensureNewsContentView passes it on.
     */
    public void setUseTestData(boolean useTestData) {
        this.useTestData = useTestData;
    }

    public void setActivity(NewsActivity activity) {
        this.activity = activity;
    }


    /**
     * Captured by newsContentView only at its first inflation.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setArticleBottomListener(NewsActivity.ArticleBottomListener articleBottomListener) {
        this.articleBottomListener = articleBottomListener;
    }

    /**
     * 重新加载文章内容
     */
    public void reloadNewsContent() {
        // Reloads only article content (type 0); video and gallery are left as they are.
        if (newsContentView != null && contentType == 0) {
            newsContentView.reload();
        }
    }

    /**
     * 根据内容类型切换到评论
     */
    public void handleBottomAction() {
        // Gallery content opens a separate comment screen by docId, video shows comments inside
        // newsContentView, and articles switch between body and comments.
        if (2 == contentType) { // 图集打开评论页
            if (newsData != null)
                CommentActivity.launchActivity(activity, newsData.docId);
        } else if (1 == contentType) { // 视频类型
            if (newsContentView != null)
                newsContentView.showComments();
        } else {
            if (newsContentView != null) {
                // Height 0 means layout has not finished; a pre-draw listener bound to this
                // container then retries before the next draw.
                if (newsContentView.getHeight() > 0) {
                    newsContentView.switchContent();
                    // onFirstSwitchContent runs only on the first switch, while isFirstLoad is
                    // still true.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        newsContentView.onFirstSwitchContent();
                    }
                } else {
                    // 尚未完成布局，在绘制前再处理一次
                    newsContentView.getViewTreeObserver().addOnPreDrawListener(new ContentPreDrawListener(this));
                }
            }
        }
    }

    public void setNewsData(NewsItem2 newsData, String boxType, NewsActivity context, int imagePos, final String tag, boolean isUpShow, boolean channelHasBox, PushData commentEvent) {
        // newsData must be non-null; the view is rebuilt on the first call, or when the class or
        // displayType differs. E.g. one Article with displayType 0 followed by another keeps the
        // current view, while a HomeboyItem next rebuilds it. getClass equality means a subclass
        // counts as a different type.
        if (this.newsData == null || (this.newsData != null && (!this.newsData.getClass().equals(newsData.getClass()) || this.newsData.displayType != newsData.displayType))) { // 如果同一类型文章不用更新view，类型不同，需要转换view。
            showNewsContent(newsData);
        }
        ViewGroup view = null;
        // Only HomeboyItem data goes to a gallery; if neither gallery has been inflated, view
        // stays null and the data falls to newsContentView below.
        if (newsData instanceof HomeboyItem) {
            //图集
            HomeboyItem homeboyItem = (HomeboyItem) newsData;
            if (pictureWebViewGalleryView != null && 1 == homeboyItem.displayType) {
                pictureWebViewGalleryView.setNewsData(homeboyItem, boxType, imagePos);
                view = pictureWebViewGalleryView;
            } else if (pictureGalleryView != null) {
                pictureGalleryView.setNewsData(homeboyItem, boxType, context, imagePos);
                view = pictureGalleryView;
            }
        }
        if (newsData instanceof LiveCard) {
            ((LiveCard) newsData).isUpShow = isUpShow;
        }
        // The cached video listeners are reapplied on each call, since newsContentView may have
        // been inflated after their setters ran.
        if (view == null && newsContentView != null) {
            newsContentView.setNewsData(newsData, boxType, context, imagePos, tag, channelHasBox);
            newsContentView.setOnRecommendVideosFetchedListener(onRecommendVideosFetchedListener);
            newsContentView.setOnVideoHeadInvisibleListener(onVideoHeadInvisibleListener, videoHeadCoveredOffset);
            view = newsContentView;
        }

        // Stored only after the comparison above, so that check always sees the previous item.
        this.newsData = newsData;

        // A new dispatcher is bound on every call; view may be null if no content view could be
        // inflated.
        contentViewToolbarInitManager = new ContentCommentDispatcher(activity);
        contentViewToolbarInitManager.bindData(view, this.newsData, commentEvent);
    }

    public ContentCommentDispatcher getContentViewToolbarInitManager() {
        return contentViewToolbarInitManager;
    }

    @Override
    public void onCommentAdded(Comment cd) {
        // The comment is both added to the adapter and passed to updateComment on the view.
        if (newsContentView != null && newsContentView.getAdapter() != null) {
            newsContentView.getAdapter().addNewComment(cd);
            newsContentView.updateComment(cd);
        }
    }

    @Override
    public void onCommentsReloaded() {
        if (newsContentView != null && newsContentView.getAdapter() != null) {
            newsContentView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * newsContentView and, for Joke data, its adapter must already exist, since neither is
     * null-checked here.
     */
    public void bindHandler(Card cardData, Handler handler) {
        if (cardData instanceof CardWithFlag) {
            this.getNewsContentView().getWebView().setHandler(handler);
        } else if (cardData instanceof Joke && this.getNewsContentView().getAdapter().jokeHeaderHolder != null) {
            this.getNewsContentView().getAdapter().jokeHeaderHolder.sendSelectionToHandler(handler);
        }
    }

    /**
     * Only updateComment is called; the adapter's list is not changed here.
     */
    public void removeItem(Comment cd) {
        if (newsContentView != null) {
            newsContentView.updateComment(cd);
        }
    }

    @Override
    public void scrollToTop() {
        scrollToItem(0);
    }

    /**
     * The parameter is passed through unchanged as the item position for newsContentView.
     */
    public void scrollToItem(int replyId) {
        if (newsContentView != null) {
            newsContentView.scrollToItem(replyId);
        }
    }

    /**
     * Returns null while no news content view exists.
     */
    public WebViewCard.Timings getWebPageLoadData() {
        if (newsContentView != null) {
            return newsContentView.getWebPageLoadData();
        }
        return null;
    }

    public void setShouldScrollToComment(boolean shouldScroll) {
        this.shouldScrollToComment = shouldScroll;
    }

    /**
     * Affects only galleries already inflated; the recommend listener is attached to the native
     * gallery alone, and only when supportRecommend is true.
     */
    public void setTopBar(ContentViewToolBarPresenter toolBar, boolean supportRecommend) {
        if (pictureGalleryView != null) {
            pictureGalleryView.setTopBar(toolBar);
            if (supportRecommend) {
                pictureGalleryView.setOnRecommendView(new GalleryListener(this, toolBar));
            }
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.setTopBar(toolBar);
        }
    }

    public void setBottomBar(View bottomBar) {
        if (pictureGalleryView != null) {
            pictureGalleryView.setBottomBar(bottomBar);
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.setBottomBar(bottomBar);
        }
    }

    /**
     * Returns a new empty list rather than null when nothing is inflated.
     */
    public ArrayList<NewsItem2> getRelatedVideo() {
        if (newsContentView == null) {
            return new ArrayList<NewsItem2>();
        }
        return newsContentView.getRelatedVideo();
    }

    /**
     * Stored for later setNewsData calls and also pushed at once if the view exists.
     */
    public void setOnRecommendVideosFetchedListener(CommentAdapter.OnItemsLoadedListener listener) {
        onRecommendVideosFetchedListener = listener;
        if (newsContentView != null) {
            newsContentView.setOnRecommendVideosFetchedListener(listener);
        }
    }

    public void setOnVideoHeadCoveredListener(CommentAdapter.OnPositionChangedListener listener, int offset) {
        onVideoHeadInvisibleListener = listener;
        videoHeadCoveredOffset = offset;
        if (newsContentView != null) {
            newsContentView.setOnVideoHeadInvisibleListener(listener, offset);
        }
    }

    public void setShowNextLabel(boolean showNextLabel) {
        if (newsContentView != null) {
            newsContentView.setShowNextLabel(showNextLabel);
        }
    }

    /** Comments on the text selected in the article. */
    public void commentOnSelection(Card card, NewsActivity.CommentCallback callback) {
        if (newsContentView != null) {
            newsContentView.commentOnSelection(card, callback);
        }
    }

    public void clearSelection() {
        if (newsContentView != null) {
            newsContentView.clearSelection();
        }
    }

    public NewsContentView getNewsContentView() {
        return newsContentView;
    }

    /**
     * Without a content view nothing can be collected, so a failure toast is shown instead.
     */
    public void collectNews() {
        if (newsContentView != null) {
            newsContentView.collectNews();
        } else {
            ToastUtil.show("收藏失败", false);
        }
    }

    public void setNewsTitle(String title) {
        if (newsContentView != null) {
            newsContentView.setNewsTitle(title);
        }
    }
}
