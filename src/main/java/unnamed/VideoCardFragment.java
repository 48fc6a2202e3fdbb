/*
 * Hosts the video player at the top of a news article page. The fragment reads its card and source
 * type from arguments, runs an enter image transition while the player views are hidden, then
 * builds a continuous-video controller and wires the listener classes that react to scrolling,
 * comment popups, playback events and sharing. Playback begins in startPlayback, reached both from
 * onViewCreated and from ViewShowRunnable when the transition ends; once playbackStarted is set,
 * further calls do nothing. Most setup depends on a float view injected through setFloatView.
 * Lifecycle callbacks attach, detach and remove this fragment on the shared
 * VideoPlaybackController.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

public class VideoCardFragment extends BaseFragment {

    /**
     * Injected through setFloatView. While it is null, setupListeners, startPlayback,
     * setRelatedVideos and setAutoPlay do nothing.
     */
    FloatView floatView;
    /**
     * Shown or hidden by PlayStateListener and VideoSwitchListener; set only through
     * setNextLabelView, so it may stay null.
     */
    ImageView nextLabelView;

    ImageView videoImage;
    FrameLayout liveView;
    YdNetworkImageView largeImage;
    ImageView playButton;
    TextView durationView;

    int sourceType;

    public NewsItem2 videoCard;
    /**
     * Created in onViewCreated from the continuous-video session. It is null before that, which
     * setRelatedVideos, setAutoPlay and setNewsItem check for.
     */
    ContinuousVideoPlayerController controller;
    private boolean autoPlay;
    private int screenSize;
    private int playerHeight;
    private List<NewsItem2> relatedVideos;
    /**
     * Set only when the attaching context is a NewsActivity; getPageId, bindPlayer and
     * setupListeners expect it to be set.
     */
    NewsActivity activity = null;
    private boolean isReady = false;
    /**
     * Set once startPlayback has handled a card with a non-empty key; later calls then return at
     * once.
     */
    boolean playbackStarted = false;

    /**
     * Ad item from setNewsItem. When present and the card is not live, createPlayerData attaches
     * it to the player item as an ad spec.
     */
    AdItem newsItem = null;
    /**
     * Handle returned when the enter transition starts; ViewShowRunnable passes it back to remove
     * the transition info.
     */
    String requestId;

    /**
     * Card and source type travel in the argument bundle so that onCreate can read them back,
     * including after the system recreates the fragment.
     */
    public static VideoCardFragment newInstance(int sourceType, NewsItem2 videoCard) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_card", videoCard);
        bundle.putInt("source_type", sourceType);
        VideoCardFragment fragment = new VideoCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, sourceType stays 0 and videoCard keeps whatever setVideoCard stored,
        // possibly null.
        if (args != null) {
            sourceType = args.getInt("source_type", 0);
            videoCard = (NewsItem2) args.getSerializable("video_card");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsActivity) {
            activity = (NewsActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_news_fragment_layout, container, false);

        videoImage = (ImageView) view.findViewById(R.id.video_image_view);
        liveView = (FrameLayout) view.findViewById(R.id.video_live_view);
        liveView.findViewById(com.wellatro.news.R.id.title_background).setVisibility(View.GONE);
        liveView.findViewById(R.id.video_title).setVisibility(View.GONE);

        playButton = (ImageView) view.findViewById(com.wellatro.news.R.id.video_play_button);
        largeImage = (YdNetworkImageView) view.findViewById(com.wellatro.news.R.id.large_image);
        durationView = (TextView) view.findViewById(com.wellatro.news.R.id.video_duration);
        durationView.setVisibility(View.GONE);
        // The root view, the float view and the activity's switcher are hidden while the enter
        // transition runs and shown again when it ends. The cast assumes the host is a
        // NewsActivity.
        bindPlayer(view, floatView, ((NewsActivity) getActivity()).mSwitcher);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The reporter factory is keyed to this page's id. The controller is cast to the
        // continuous-video type, so the requested session type must produce it.
        VideoFactory.VideoSession session = VideoFactory.create(VideoFactory.VideoType.CONTINUOUS_VIDEO, VideoPlaybackReporterFactory.createFactory(getPageId()), ChannelHelper.newFlowListener());
        controller = (ContinuousVideoPlayerController) session.controller;
        // Applies any auto-play value that setAutoPlay stored before the controller existed.
        controller.setFavorite3(autoPlay);
        ChannelHelper.registerListeners(getActivity(), controller);
        VideoPlaybackController.getInstance().attachToFragment(this, floatView, session);
        setupListeners();
        // While the enter transition is still animating this call has no effect; ViewShowRunnable
        // calls it again when the transition finishes.
        startPlayback();
    }

    /**
     * Attaching on resume and detaching on pause keep the shared playback controller bound to this
     * fragment only while it is in the foreground; onDestroyView removes the binding entirely.
     */
    @Override
    public void onResume() {
        super.onResume();
        VideoPlaybackController.getInstance().attachToFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlaybackController.getInstance().detachFromFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoPlaybackController.getInstance().removeFromFragment(this);
    }

    /**
     * Both runnables receive the same views array: the hide runnable makes the views invisible
     * during the transition, and the show runnable restores them and then calls startPlayback.
     */
    private void bindPlayer(View... views) {
        requestId = ImageTransitionManager.getInstance().startEnterTransitionInGroup(largeImage, activity.getContentContainer(),
                getActivity().getIntent(), new ViewHideRunnable(this, views), new ViewShowRunnable(this, views));
    }

    /**
     * Does nothing without a float view, and needs both activity and controller to be set. It can
     * be reached both from onViewCreated and from setFloatView.
     */
    private void setupListeners() {
        if (floatView != null) {
            NewsContentView newsContentView = activity.mContentView.getNewsContentView();
            if (newsContentView != null) {
                newsContentView.setOnScrollListener(new VisibleItemScrollListener(this));
            }
            controller.setPlayerCallback(new VideoSwitchListener(this));
            controller.setItemListener(new PlayStateListener(this));
            controller.setShareItemListener(new ShareListener(this));
            controller.setAdClickListener(new PrefetchRunnable(this));
            // Related videos that the content view has already loaded are copied in, which also
            // pushes them into the controller's document list.
            if (activity.mContentView.getRelatedVideo() != null) {
                setRelatedVideos(activity.mContentView.getRelatedVideo());
            }
            controller.addPlayerListener(new PlaybackEndListener(this));

            // Player height is the shorter screen side times 0.5636, truncated. For a 1080-pixel
            // short side this is 608.688, stored as 608.
            screenSize = getScreenSize();
            playerHeight = (int) (screenSize * 0.5636);
            // The title listener is given the player height plus the status bar height as its
            // threshold, for example 608 + 72 = 680 pixels.
            activity.mContentView.setOnVideoHeadCoveredListener(new TitleVisibilityListener(this), playerHeight + StatusBarUtil.getStatusBarHeight());
            activity.setOnPopupWindowShowListener(new CommentVisibilityListener(this));

            // Both image views get the player height and the app's screen width, so the thumbnail
            // fills the same area as the player.
            setViewHeight(videoImage, playerHeight);
            setViewHeight(largeImage, playerHeight);
        }
    }

    public void startPlayback() {
        // Requires no running transition, a VideoCard2, a float view and playback not yet started.
        if (!ImageTransitionManager.getInstance().animating && videoCard instanceof VideoCard2 && floatView != null && !playbackStarted) {
            // The float view is hidden first and is shown again only on the non-push path.
            floatView.setVisibility(View.GONE);
            VideoCard2 liveCard = (VideoCard2) videoCard;
            largeImage.setCustomizedImageSize(960, 540);
            largeImage.setImageUrl(videoCard.imageUrl, 5, false);
            playButton.setOnClickListener(new VideoCardPlayClickListener(this));
            // With an empty key, playbackStarted stays false, so a later call may try again.
            if (!TextUtils.isEmpty(liveCard.key)) {
                // For a video opened from a push, this call does not start playback and clears the
                // push flag instead. If switching was disabled, the current video is paused and
                // the flag is reset.
                if (!activity.mIsPushVideo) {
                    floatView.setVisibility(View.VISIBLE);
                    VideoPlaybackController.getInstance().resumeOrStart(getActivity(), largeImage, playButton, screenSize, playerHeight, createPlayerData());
                    UrlListManager.getInstance().addUrl(videoCard.docId);

                    // Extra exposure tracking is sent with the video id and the user data's last
                    // sync time, but only when the card's platform matches this one name, compared
                    // case-insensitively.
                    if ("youku".equalsIgnoreCase(((VideoCard2) videoCard).platform)) {
                        new ExposureTracker().track(((VideoCard2) videoCard).videoId,
                                "" + GlobalDataCache.getInstance().getUserData().lastSyncTime, "play");
                    }
                } else {
                    activity.mIsPushVideo = false;
                    if (VideoPlaybackController.getInstance().isDisableSwitch()) {
                        VideoPlaybackController.getInstance().pauseCurrent();
                        VideoPlaybackController.getInstance().setDisableSwitchFlag(false);
                    }
                }
                playbackStarted = true;
            }
        }
    }

    public void refreshPlayback() {
        // Live cards and non-video cards stop the current playback and hide the live view. Other
        // video cards restart float playback, show the next label, reload the image and record the
        // doc id.
        if (!(videoCard instanceof VideoCard2) || ((VideoCard2) videoCard).isLive()) {
            VideoPlaybackController.getInstance().stopCurrent();
            if (liveView != null) {
                liveView.setVisibility(View.GONE);
            }
        } else {
            startFloatPlayback();
            nextLabelView.setVisibility(View.VISIBLE);
            largeImage.setImageUrl(videoCard.imageUrl,
                    7, false);
            UrlListManager.getInstance().addUrl(videoCard.docId);
        }
    }

    /**
     * Unlike startPlayback, which passes screenSize and playerHeight, this uses the large image's
     * measured width and height, so the view should already have been laid out.
     */
    final void startFloatPlayback() {
        VideoPlaybackController.getInstance().startPlayback(getActivity(), largeImage, playButton,
                largeImage.getMeasuredWidth(),
                largeImage.getMeasuredHeight(),
                createPlayerData());
    }

    /**
     * Cards that are not videos get an empty item. An ad spec is attached, and the item is marked playable
     * only when an ad item exists and the card is not live.
     */
    private VideoItem createPlayerData() {
        VideoItem item;
        if (!(videoCard instanceof VideoCard2)) {
            item = VideoItemFactory.getInstance();
        } else {
            item = CardFactory.createDefaultCard(videoCard);
            // relatedVideos stays null until setRelatedVideos stores a list while a float view is
            // set, and it is handed to the card factory as is.
            item.setSubItems(CardFactory.createCards(relatedVideos));
            if (newsItem != null && !((VideoCard2) videoCard).isLive()) {
                AdSpecImpl spec = new AdSpecImpl();
                spec.setName(newsItem.getName());
                spec.setPriority(newsItem.priority);
                spec.setData(newsItem);
                item.setAdSpec(spec);
                item.setPlayable(true);
            } else {
                item.setPlayable(false);
            }
        }
        return item;
    }

    /**
     * Ignored entirely while no float view is set. When a controller exists, the list is converted
     * and pushed at once; otherwise it is only kept for createPlayerData.
     */
    public void setRelatedVideos(ArrayList<NewsItem2> relatedVideos) {
        if (floatView != null) {
            this.relatedVideos = relatedVideos;
            if (controller != null) {
                controller.setDocList(CardFactory.createCards(relatedVideos));
            }
        }
    }

    /**
     * Gated on the float view like setRelatedVideos. A value stored before the controller exists
     * is applied in onViewCreated.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (floatView != null) {
            this.autoPlay = autoPlay;
            if (controller != null) {
                controller.setFavorite3(autoPlay);
            }
        }
    }

    public void setVideoCard(NewsItem2 videoCard) {
        this.videoCard = videoCard;
    }

    /**
     * If the fragment is already added, the listeners are wired immediately, because onViewCreated
     * may have run while no float view was set.
     */
    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
        if (isAdded()) {
            setupListeners();
        }
    }

    public void setNextLabelView(ImageView nextLabelView) {
        this.nextLabelView = nextLabelView;
    }

    public void playRecommended(ArticleItem card, String source) {
        if (activity != null && card != null) {
            activity.loadRecommendedVideo(card, source);
        }
    }

    /**
     * The item is always stored. When it is non-null and the controller exists, the same ad spec
     * that createPlayerData builds is pushed and the next button is enabled. A null item clears
     * the field but leaves the controller as it was.
     */
    public void setNewsItem(AdItem newsItem) {
        this.newsItem = newsItem;
        if (this.newsItem != null && controller != null) {
            AdSpecImpl spec = new AdSpecImpl();
            spec.setName(this.newsItem.getName());
            spec.setPriority(this.newsItem.priority);
            spec.setData(this.newsItem);
            controller.setVideoInfo(spec);
            controller.setNextEnabled(true);
        }
    }

    /**
     * Logs a click on card2 made from card1's document, using card2's source id, or an empty
     * string when card2 is not a VideoCard2. Then, if the content view has an adapter, it asks the
     * adapter to report related videos.
     */
    public static void playNextVideo(NewsActivity activity, NewsItem2 card1, NewsItem2 card2) {
        final String sourceId = card2 instanceof VideoCard2 ? ((VideoCard2) card2).sourceId : "";
        final RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
        logRequest.reportClickDoc(card1.docId, card2, 0, sourceId, card2.docType);
        logRequest.send();
        if (activity.mContentView.getNewsContentView() != null
                && activity.mContentView.getNewsContentView().getAdapter() != null) {
            activity.mContentView.getNewsContentView().getAdapter().reportRelatedVideos((String) null);
        }
    }

    /**
     * Builds a card describing the current article from the activity's fields and then sends one
     * of three reports. With a float view and a non-empty source, card1 is reported with the
     * source as actionSrc and auto play is tracked. Otherwise, source types other than 16 and 26
     * report the built card with the activity keyword under "newContentView", while 16 and 26
     * report it in the group under "push".
     */
    public static void reportVideoClick(NewsActivity activity, NewsItem2 card1, String source, FloatView floatView, int sourceType, int logType) {
        NewsItem2 card = new NewsItem2();
        card.docId = activity.getDocId();
        card.logMeta = activity.mLogMeta;
        card.impId = activity.mImpid;
        card.extraInfo = card1 != null ? card1.extraInfo : null;
        card.channelId = activity.mChannelId;
        card.channelFromId = card1 != null ? card1.channelFromId : null;
        card.userId = CommonBusinessModule.getInstance().groupId;
        card.userName = CommonBusinessModule.getInstance().appKey;
        if (floatView != null && !TextUtils.isEmpty(source)) {
            ContentValues values = new ContentValues();
            values.put("actionSrc", source);
            EventReporter.reportItemSourceInGroup(logType, card1, sourceType, values, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().appKey);
            AnalyticsHelper.trackAutoVideoPlay(activity, "content", source);
        } else if (sourceType != 16 && sourceType != 26) {
            EventReporter.reportItemSource(logType, card, sourceType, activity.mKeyword, null, 0,
                    CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().appKey);
            AnalyticsHelper.trackEventWithSource(activity, "clickDoc", "newContentView");
        } else {
            EventReporter.reportItemSourceInGroup(logType, card, sourceType, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().appKey);
            AnalyticsHelper.trackEventWithSource(activity, "clickDoc", "push");
        }
    }

    /**
     * Returns the shorter side, so the result does not depend on orientation; a 1080x1920 display
     * gives 1080 either way.
     */
    public int getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * The cast requires the view to carry FrameLayout layout parameters. The width comes from the
     * app's stored screen width, not from the measured view.
     */
    private void setViewHeight(View view, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        params.width = HipuApplication.getInstance().mScreenWidth;
        view.setLayoutParams(params);
    }

    /**
     * Requires activity to have been set in onAttach.
     */
    public int getPageId() {
        return activity.getPageEnumId();
    }

}
