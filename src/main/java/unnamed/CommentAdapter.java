/*
 * Drives the list of a content detail screen: the item's header rows, related audio, video and
 * article rows, ads and the comment thread, all held as typed rows in displayItems. bindContent or
 * loadDocument builds the first rows, then async callbacks (comments, ads, recommended videos,
 * more related audio) insert or remove rows at positions found by scanning for row type codes.
 * Every change goes through refreshDisplayList, which hands the list to the base adapter unless
 * updatesDeferred holds it back until applyPendingUpdates. onCreateViewHolder and onBindViewHolder
 * turn each integer type code into a holder and bind it to the row data or to currentItem. Attach
 * and detach callbacks pair EventBus and audio service registration with their release.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row type codes are plain integers shared by the builders, the index finders and the two holder
 * switches, so a new row kind needs a case in onCreateViewHolder, onBindViewHolder and any finder
 * that should see it; ad rows carry 1024 and are told apart by the AdType they were built with.
 */
@NBSInstrumented
public class CommentAdapter extends DisplayListAdapter implements AudioPlayerService.RelatedAudioCallback, CommentPopupMenu.OnActionPerformedListener, RelatedAudioViewHolder.AudioPlayerHost {
    /**
     * Returned by every index finder here when no row matches; insertAd and addHotComments compare
     * against it.
     */
    public static final Integer NO_INDEX = -1;
    private static final String TAG = CommentAdapter.class.getSimpleName();

    /**
     * The single ordered row model; positions given to RecyclerView are indexes into this list
     * once refreshDisplayList has pushed it.
     */
    final ArrayList<CommentViewItem> displayItems;

    private final View.OnClickListener replyDetailClickListener;
    /**
     * One shared data object for rows that carry no data of their own, such as the loading, empty,
     * source and "more" rows.
     */
    private final Object placeholder;
    /**
     * Shared instance, so contains, indexOf and remove find it by identity; it is added after the
     * content rows and removed by removeLoadingFooter or when an error tip replaces it.
     */
    private final CommentViewItem<?> loadingItem;
    /**
     * Recommendation entries read by addHotComments and addRemainingVideos; at most the first 10
     * are shown at once, the rest behind a "more" row.
     */
    JSONArray hotCommentsArray;
    public SourceLinkageViewHolder jokeHeaderHolder;
    public JokeImageViewHolder picHeaderHolder;
    public GifViewHolder gifHeaderHolder;
    private boolean contentVisible;
    private int listenerPosition;
    /**
     * Number of distinct recommendation card positions bound so far; reportRelatedVideos logs only
     * the first this many pending cards.
     */
    private int visibleCardCount;
    private ArrayList<Integer> visibleCardPositions;
    /**
     * Turned on by addHotComments so that onBindViewHolder starts counting recommendation cards as
     * they render.
     */
    boolean countVisibleCards;
    private boolean allowHotComments;
    private String sourceId;
    private String sourceTitle;
    /**
     * Set once a comment request is started, which blocks another fetchComments or
     * fetchCommentsForAudio until it is cleared; bindContent resets it.
     */
    boolean fetching;
    private int hotCommentCount;
    private int newCommentCount;
    /**
     * Ids of hot comments already shown; new comments with these ids are dropped so a comment is
     * not listed twice, and removeComment takes the id back out.
     */
    private HashSet<String> fetchedCommentIds = new HashSet<>();
    private int itemViewWidth;
    private String itemSource;
    /**
     * Recommendation documents in display order, later reported by reportRelatedVideos.
     */
    private ArrayList<NewsItem2> pendingComments;
    /**
     * One-shot flag for automatic paging: fetchComments clears it before requesting, bindContent
     * sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * External switch over automatic paging, flipped by enableLoadMore and disableLoadMore.
     */
    private boolean loadMoreAllowed = true;
    /**
     * Binding any position at or past this index may start a comment fetch; see
     * updateLoadMoreIndex.
     */
    private int loadMoreIndex = -1;
    /**
     * Footer shown under the comment list; its Boolean data tells CommentLoadingViewHolder whether
     * more may follow, and handleCommentsResponse sets it to false when a page ends the list.
     */
    private final CommentViewItem<Boolean> commentLoadingItem;
    /**
     * Placeholder row of type 20 shown under the new-comment header when no new comments exist;
     * addNewComment and removeComment add or drop it.
     */
    private final CommentViewItem<?> emptyCommentItem;
    /**
     * Video recommendations parsed by addHotComments, handed to itemsLoadedListener;
     * setAudioPlaying does nothing while it is empty.
     */
    public ArrayList<NewsItem2> commentList = null;
    boolean audioDocLoaded = false;

    /**
     * Set when related audio must be taken from the player service the next time addRelatedAudio
     * runs, which then clears it.
     */
    boolean relatedAudioPending = false;
    int pendingIndex = -1;
    TaskListener fetchCallback = new CommentsLoadCallback(this);
    HipuBasedCommentActivity activity;
    CommentRecyclerView recyclerView;
    private boolean nightMode;
    private LayoutInflater inflater;
    private final NewsItem2.ContentType contentType;
    private AdViewHolderFactory commentPresenter;
    private int commentFetchCount;
    /**
     * While true, refreshDisplayList does not push rows and only records in pendingUpdate that a
     * push was skipped.
     */
    boolean updatesDeferred;
    private boolean pendingUpdate;
    private AdItem relatedAd;

    private boolean docIdEmpty = true;
    /**
     * Size of displayItems just after the loading row was appended; the first related-docs report
     * and the view report are keyed to bind positions relative to it.
     */
    private int contentAdPosition = 0;
    /**
     * Ensures reportContentAdPosition sends its view log once per bindContent.
     */
    private boolean positionReported = false;
    private AudioViewHolder audioHolder = null;
    private boolean unusedFlag = false;
    private boolean adFetchEnabled = false;
    // for report
    private String relatedWemediaId = null;
    // have related articles or not
    private boolean hasRelatedDocs = false;
    // have related videos or not
    private boolean hasRelatedVideos = false;
    /**
     * impId of the first parsed recommendation or related document, sent with the related logs.
     */
    private String firstDocId;
    /**
     * One entry per shown related document with its id, position and trans_info, built in
     * parseRelatedDocs for the report in onBindViewHolder.
     */
    private JSONArray relatedDocsArray;
    /**
     * Holders bound since the last detach from the RecyclerView; used to fan out events and to
     * release every holder in onDetachedFromRecyclerView.
     */
    private Set<RecyclerView.ViewHolder> attachedHolders = new HashSet<>(20);
    private OnItemsLoadedListener itemsLoadedListener = null;
    /**
     * Cache the position of the first video card recommendation
     */
    private int videoCardIndex = -1;
    /**
     * When true and a recommendation card sits at videoCardIndex, that card shows its next label.
     */
    private boolean audioPlaying = false;
    private OnPositionChangedListener positionListener = null;
    private VideoInfoViewHolder videoHeaderHolder = null;

    private final View.OnTouchListener touchListener;
    private final View.OnClickListener commentClickListener;

    private final View.OnClickListener likeClickListener;
    private final View.OnLongClickListener longClickListener;


    private int optionalPosition;

    /** Last touch height on a comment row, for placing the comment menu. */
    int touchY;

    private OnAdItemListener adListener;

    private OnAdItemListener secondAdListener;

    List<AudioDoc.RelatedAudio> commentsRequest;
    volatile AudioPlayerService playerService = null;
    ServiceConnection audioServiceConnection;
    /**
     * Player callbacks registered through registerPlayerCallback; releaseHolder empties the whole
     * list when any related-audio holder detaches.
     */
    ArrayList<AudioPlayerService.PlayerCallback> audioPlayerListeners = new ArrayList<>();
    NewsItem2 currentItem;
    private String currentDocId;
    private CommentPopupMenu shareDialog;
    private boolean popupShowing;
    private NewsActivity.ContentListener activityListener;
    private boolean pendingScrollToBottom;
    private boolean fromPush;
    private AdItem topAd;
    private AdItem contentAd;
    /**
     * Ad slot numbers sent with the ad request and used again in onAdsLoaded to read each ad back;
     * topAdSlot may become 1 for one audio source.
     */
    private int topAdSlot = 0;
    private int relatedAdSlot = 4;
    private int bottomAdSlot = 5;
    private int extraAdSlot = 6;
    private boolean adsRequested = false;
    /**
     * When true, onAdsLoaded also inserts the recommendations once ads arrive.
     */
    boolean needHotComments = false;
    /**
     * Makes addHotComments run its body once; the flag is set before the insert position is
     * checked, so a missing anchor row means the recommendations are never inserted.
     */
    private boolean hotCommentsLoaded = false;
    boolean recommendVideoLoaded = false;
    /**
     * The content ad is inserted at most once per adapter, whichever of placeAd's callers wins.
     */
    private boolean contentAdPlaced = false;
    private boolean activityFromPush = false;
    boolean relatedReported = false;
    private CommentViewItem<?> emptyItem;
    private CommentViewItem<LabelSpec> newHeaderItem;
    private CommentViewItem<LabelSpec> hotHeaderItem;
    private boolean hasNewComment;

    /**
     * The activity is stored and also used as the Context for inflating, strings and binding the
     * audio service, so it must stay valid while the adapter lives.
     */
    public CommentAdapter(HipuBasedCommentActivity activity,
                          CommentRecyclerView recyclerView, NewsItem2.ContentType contentType) {
        this.displayItems = new ArrayList<>(20);
        this.audioServiceConnection = new AudioServiceConnection(this);
        this.placeholder = new Object();
        // Shared rows are made once and reused so that contains and remove can match them by
        // identity.
        this.loadingItem = new CommentViewItem<>(21, placeholder);
        this.emptyCommentItem = new CommentViewItem<>(20, placeholder);
        this.contentVisible = true;
        this.commentLoadingItem = new CommentViewItem<>(23, Boolean.TRUE);

        this.touchListener = new TouchYListener(this);
        this.commentClickListener = new CommentClickListener(this);
        this.replyDetailClickListener = new ReplyDetailClickListener(this);
        this.likeClickListener = new CommentLikeClickListener(this);
        this.longClickListener = new CommentLongClickListener(this);
        this.optionalPosition = -1;
        this.commentFetchCount = 0;
        this.updatesDeferred = false;
        this.pendingUpdate = false;
        this.currentDocId = null;

        this.activity = activity;
        this.recyclerView = recyclerView;
        nightMode = NightModePrefs.getInstance().isNightMode();
        inflater = LayoutInflater.from(activity);


        this.contentType = contentType;
        commentPresenter = new AdViewHolderFactory();
        // Two header rows of the same type 18, distinguished only by identity; hotHeaderItem is
        // placed above hot comments and newHeaderItem above new ones.
        hotHeaderItem = new CommentViewItem<>(18, new LabelSpec(this.activity.getString(R.string.hot_comment_title), 0, 0));
        newHeaderItem = new CommentViewItem<>(18, new LabelSpec(this.activity.getString(R.string.new_comment_title), 0, 0));

        // Read once here; rows such as the source row and related docs pass this push flag to
        // their holders.
        if (activity instanceof NewsActivity) {
            this.activityFromPush = ((NewsActivity) activity).isFromPush();
        }
    }

    public void setAdListener(OnAdItemListener adListener) {
        this.adListener = adListener;
    }

    public void setSecondAdListener(OnAdItemListener adListener) {
        this.secondAdListener = adListener;
    }

    public void setAllowHotComments(boolean allowHotComments) {
        this.allowHotComments = allowHotComments;
    }

    /**
     * Lighter entry point when only a doc id is known: builds a bare item and shows only the
     * loading row, which also fixes contentAdPosition and the paging threshold.
     */
    public void loadDocument(String docid) {
        currentItem = new NewsItem2();
        currentItem.docId = docid;
        relatedReported = false;
        displayItems.add(loadingItem);
        contentAdPosition = displayItems.size();
        updateLoadMoreIndex();
        refreshDisplayList();
    }

    /**
     * Rebuilds every row from scratch for the given item, in order: type-specific headers, source
     * row, novel row, car or navigation banner, operation row, related docs or videos, then either
     * the comment loading row or the collapsed-content row. It ends by asking for content ads.
     */
    public void bindContent(NewsItem2 item, String sourceId, boolean fromPush) {
        positionReported = false;
        currentItem = item;
        this.fromPush = fromPush;
        // A missing originDocId keeps docIdEmpty true; only ArticleItem instances update it.
        if (currentItem instanceof ArticleItem) {
            docIdEmpty = TextUtils.isEmpty(((ArticleItem) currentItem).originDocId);
        }
        this.sourceId = sourceId;
        // A cached channel gives the title sent with the ad request; without one a non-empty
        // source id is used as is.
        Channel channel = ChannelManager.getInstance().getChannelFromCache(sourceId);
        if (channel != null) {
            sourceTitle = channel.fromId;
        } else if (!TextUtils.isEmpty(this.sourceId)) {
            sourceTitle = this.sourceId;
        }
        // Rows from an earlier item are dropped, so every position field derived below refers to
        // the new list.
        displayItems.clear();
        relatedReported = false;
        ContentLoadTracker.getInstance().start(currentItem.docId);
        // These three item kinds get no type-specific header here; gallery and live cards go
        // straight to the common rows.
        if (!(item instanceof NewsItem3) && !(item instanceof GalleryNewsItem) && !(item instanceof LiveCard)) {
            if (item instanceof Joke) {
                final Joke joke = (Joke) item;

                // Author row goes first, only when the joke's author data is complete.
                if (Joke.hasCompleteAuthor(joke)) {
                    CommentViewItem<Joke> viewItem = new CommentViewItem<>(36, joke);
                    displayItems.add(viewItem);
                }

                // Picks one joke header: display type 13 gets the animated-image row (31).
                // Otherwise, a type other than 11 with no single image URL or with several images
                // gets the multi-image row (33) for type 12 or several images, else the text
                // header (1). Everything else, including every type 11, gets the large-picture row
                // (30). For example, type 5 with an empty imageUrl and one entry in imageUrls
                // yields 1.
                if (joke.displayType == 13) {
                    CommentViewItem<Joke> viewItem = new CommentViewItem<>(31, joke);
                    displayItems.add(viewItem);
                } else if (joke.displayType != 11 && (TextUtils.isEmpty(joke.imageUrl) || joke.imageUrls.size() > 1)) {
                    if (joke.displayType == 12 || joke.imageUrls.size() > 1) {
                        CommentViewItem<Joke> viewItem = new CommentViewItem<>(33, joke);
                        displayItems.add(viewItem);
                    } else {
                        CommentViewItem<Joke> viewItem = new CommentViewItem<>(1, joke);
                        displayItems.add(viewItem);
                    }
                } else {
                    CommentViewItem<Joke> viewItem = new CommentViewItem<>(30, joke);
                    displayItems.add(viewItem);
                }
            } else if (item instanceof Article) {
                CommentViewItem<Article> viewItem = new CommentViewItem<>(39, (Article) item);
                displayItems.add(viewItem);
            } else if (item instanceof BeautyCard) {
                CommentViewItem<BeautyCard> viewItem = new CommentViewItem<>(2,
                        (BeautyCard) currentItem);
                displayItems.add(viewItem);
            } else if (item instanceof AudioDoc) {
                addRelatedAudio();
            } else if (currentItem instanceof VideoCard2) {
                // A live video gets the embedded player and jumper rows before the info header and
                // no footer; a non-live one gets the footer (27) after the header.
                // findInsertPosition relies on this to place recommendations after 10 for live and
                // after 27 otherwise.
                boolean isLive = isVideoLive(currentItem);
                if (isLive) {
                    CommentViewItem<NewsItem2> viewItem = new CommentViewItem<>(32, item);
                    displayItems.add(viewItem);
                    CommentViewItem<NewsItem2> commentVideoMenu = new CommentViewItem<>(35, item);
                    displayItems.add(commentVideoMenu);
                }

                CommentViewItem<NewsItem2> viewItem = new CommentViewItem<>(10, item);
                displayItems.add(viewItem);

                if (!isLive) {
                    CommentViewItem<NewsItem2> headerItem = new CommentViewItem<>(27, item);
                    displayItems.add(headerItem);
                }
            }
        }

        // The source row (11) and the operation row (28) are left out for audio, video and items
        // whose cType is "tweet".
        if (!(currentItem instanceof AudioDoc) && !(currentItem instanceof VideoCard2) && !TextUtils.equals(currentItem.cType, "tweet")) {
            CommentViewItem<Object> viewItem = new CommentViewItem<>(11, placeholder);
            displayItems.add(viewItem);
        }
        if (currentItem instanceof NovelCard) {
            CommentViewItem<NewsItem2> viewItem = new CommentViewItem<>(37, item);
            displayItems.add(viewItem);
        }
        // Banner rows are parsed only for these kinds; each must also be an ArticleItem because
        // addVideoRelated casts to it.
        if (item instanceof NewsItem3 || item instanceof AudioDoc || item instanceof VideoCard2) {
            addVideoRelated();
        }
        if (!(currentItem instanceof AudioDoc) && !(currentItem instanceof VideoCard2) && !TextUtils.equals(currentItem.cType, "tweet")) {
            CommentViewItem<NewsItem2> shareItem = new CommentViewItem<>(28, item);
            displayItems.add(shareItem);
        }

        // VideoCard2 triggers a network request for recommendations; the other two kinds parse
        // related docs from extraJson.
        if (item instanceof NewsItem3 || item instanceof AudioDoc || item instanceof VideoCard2) {
            addRelatedVideos();
        }
        // A collapsed ArticleItem hides the comment area: no loading row, no paging, and a type 26
        // row in its place.
        if (item instanceof ArticleItem) {
            contentVisible = !((ArticleItem) item).collapsed;  //是否有 收起
        }
        ContentLoadTracker.getInstance().finish();

        // Paging state is reset for the new item so the first bind past loadMoreIndex can fetch
        // comments.
        canLoadMore = true;
        fetching = false;
        // contentAdPosition is the list size after the loading row, e.g. 6 rows plus the loading
        // row gives 7; loadMoreIndex is then 7 - 4 = 3.
        if (contentVisible) {
            displayItems.add(loadingItem);
            contentAdPosition = displayItems.size();
            updateLoadMoreIndex();
        } else {   //收起全文显示！
            CommentViewItem<Object> viewItem = new CommentViewItem<>(26, placeholder);
            displayItems.add(viewItem);
        }
        // replaceItems pushes the rebuilt list directly instead of going through the deferral
        // check in refreshDisplayList.
        replaceItems(displayItems);
        // Ads are requested only after the rows exist, since placing an ad needs anchor rows to be
        // present.
        fetchContentAds();
    }

    private boolean isVideoLive(NewsItem2 item) {
        return item instanceof VideoCard2 && ((VideoCard2) item).isLive();
    }

    private boolean hasVideoExtra(NewsItem2 item) {
        return item instanceof VideoCard2 && ((VideoCard2) item).hasExtra();
    }

    /**
     * Adds the player row, then a titled block of related episodes (at most 800, plus a "more" row
     * when episodes remain) and a titled block of up to 3 recommended audios with a trailing
     * "more" row.
     */
    private void addRelatedAudio() {
        audioDocLoaded = true;
        AudioDoc audio = (AudioDoc) currentItem;
        // playerService is dereferenced here, so relatedAudioPending must only be set once the
        // service is connected.
        if (relatedAudioPending) {
            audio.setRelatedAudios(playerService.getCurrentRelatedAudioList());
            relatedAudioPending = false;
        }
        // An audio doc without a channel inherits the page source id.
        if (TextUtils.isEmpty(audio.channelId)) {
            audio.channelId = sourceId;
        }
        CommentViewItem<AudioDoc> audioItem = new CommentViewItem<>(3, audio);
        displayItems.add(audioItem);
        int relatedCount = audio.relatedAudios != null ? audio.relatedAudios.size() : 0;
        if (relatedCount > 0) {
            StringIntPair pair = new StringIntPair(activity.getString(R.string.content_related_audio), R.drawable.article_relate_fm);
            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                displayItems.add(new CommentViewItem<>(38, pair));
            } else {
                displayItems.add(new CommentViewItem<>(19, pair));//相关选集
            }
            // Each episode row keeps its index in the list as its position.
            for (int i = 0; i < relatedCount && i < 800; ++i) {
                AudioDoc.RelatedAudio audio1 = audio.relatedAudios.get(i);
                displayItems.add(new CommentViewItem<>(4, audio1, i));
            }
            // Paging check: with audioStartIndex 0, 20 episodes loaded and audioCount 35, 0 + 20 <
            // 35 so the "more" row is added; appendRelatedAudios removes it once the total is
            // reached.
            if (audio.audioStartIndex + relatedCount < audio.audioCount) {
                displayItems.add(new CommentViewItem<>(5, placeholder));
            }
            // Marks the last row of the related block as selected, which is the "more" row when
            // present, otherwise the last episode.
            displayItems.get(displayItems.size() - 1).setSelected(true);
        }
        int recommendedCount = audio.recommendAudios != null ? audio.recommendAudios.size() : 0;
        if (recommendedCount > 0) {
            StringIntPair pair = new StringIntPair(activity.getString(R.string.content_recommended_audio), R.drawable.article_recommend_fm);
            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                displayItems.add(new CommentViewItem<>(38, pair));
            } else {
                displayItems.add(new CommentViewItem<>(19, pair));
            }
            for (int i = 0; i < recommendedCount && i < 3; ++i) {
                AudioDoc audio1 = audio.recommendAudios.get(i);
                displayItems.add(new CommentViewItem<>(6, audio1, i));
            }
            // The recommended block always ends with its "more" row, whatever the number of
            // entries.
            displayItems.add(new CommentViewItem<>(7, placeholder));
        }
    }

    /**
     * Reads extraJson and adds at most one banner: a car price banner when a vertical card and a
     * usable bottom channel exist, otherwise a navigation banner. Neither is added when the
     * related media's fromId starts with "m". Malformed JSON is logged and no banner is added.
     */
    private void addVideoRelated() {

        boolean hasCar = false;

        // get related navigations
        ArticleItem articleItem = (ArticleItem) currentItem;
        // relatedWemediaId captured here is later sent with the ad request and copied onto bound
        // ad items.
        if (!TextUtils.isEmpty(articleItem.extraJson)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(articleItem.extraJson);
                String fromId = null;
                JSONObject jsonObj = json.optJSONObject("related_wemedia");
                if (jsonObj != null) {
                    relatedWemediaId = jsonObj.optString("id");
                    fromId = jsonObj.optString("fromId");
                }
                boolean isWeMedia = !TextUtils.isEmpty(fromId)
                        && fromId.startsWith("m");  //是媒体

                // Only the first vertical card and the first bottom channel are used; the banner
                // is shown only if that channel converts to a non-null Channel.
                JSONArray carArray = json.optJSONArray("vertical_card");
                if (carArray != null && !isWeMedia && carArray.length() > 0) {
                    CarPriceBanner banner = CarPriceBanner.fromJson(carArray.getJSONObject(0));
                    JSONArray channelArray = json.optJSONArray("bottom_channels");
                    if (channelArray != null && channelArray.length() > 0) {
                        banner.channel = ChannelItem.parse(channelArray.getJSONObject(0)).toChannel();
                        if (banner.channel != null) {
                            CommentViewItem<CarPriceBanner> carViewItem = new CommentViewItem<>(29, banner);
                            displayItems.add(carViewItem);
                            hasCar = true;
                        }
                    }
                }

                // hasCar makes the two banners mutually exclusive, the car banner winning.
                JSONArray navigations = json.optJSONArray("related_navigations");
                if (navigations != null && !isWeMedia && !hasCar && navigations.length() > 0) {
                    BannerCard card = BannerCard.fromJson(navigations.getJSONObject(0), true);
                    CommentViewItem<BannerCard> naviViewItem = new CommentViewItem<>(25, card);
                    displayItems.add(naviViewItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * VideoCard2 loads recommendations asynchronously; other items parse related docs
     * synchronously. A JSON error only clears the pending flag in ContentState and leaves partial
     * rows in place.
     */
    private void addRelatedVideos() {
        ArticleItem articleItem = (ArticleItem) currentItem;
        try {
            // The cast above runs before this branch, so currentItem must already be an
            // ArticleItem.
            if (currentItem != null && currentItem instanceof VideoCard2) {
                loadVideoRelated();
            } else if (!TextUtils.isEmpty(articleItem.extraJson)) {
                parseRelatedDocs(NBSJSONObjectInstrumentation.init(articleItem.extraJson));
                refreshDisplayList();
            }
        } catch (JSONException e) {
            ContentState.getInstance().setPending(false);
        }
    }

    /**
     * The push landing tag is sent only when the page was opened from a push.
     */
    private void loadVideoRelated() {
        UserApi.fetchRecommendVideos(((VideoCard2) currentItem).parentDocId, currentItem.docId, ((VideoCard2) currentItem).relatedSource,
                new RecommendVideoCallback(this), fromPush ? "push_landing_page" : null);
    }

    /**
     * Inserts an ad row at the given index when the ad may be shown and has a known template; on
     * success the related ad is cleared so it cannot be inserted twice. Returns whether a row was
     * added.
     */
    private boolean insertAd(AdItem ad, int insertPosition) {
        if (isAdShowable(ad) && insertPosition != NO_INDEX) {
            AdType viewType = AdType.fromCode(ad.getTemplate());
            if (viewType != null) {
                CommentViewItem<AdItem> viewItem = new CommentViewItem<>(viewType, ad, -1);
                displayItems.add(insertPosition, viewItem);
                refreshDisplayList();
                relatedAd = null;
                return true;
            }
        }
        return false;
    }

    /**
     * Recommendations go after the video header for live videos and after the video footer
     * otherwise, matching the row order built in bindContent.
     */
    private int findInsertPosition() {
        return indexOfType(isVideoLive(currentItem) ? 10 : 27);
    }

    /**
     * Inserts the related ad and up to 10 recommendation rows after the anchor row found by
     * findInsertPosition, then a "more" row if the array holds more than 10, the content ad, and
     * schedules the end-of-animation step 200 ms later. Runs once per adapter and is synchronized
     * because both the ad callback and other callers may trigger it.
     */
    final synchronized void addHotComments() throws JSONException {
        if (!hotCommentsLoaded) {
            hotCommentsLoaded = true;
            int insertPosition = findInsertPosition();
            if (insertPosition == NO_INDEX) {
                return;
            }

            // Reset card counting and the pending list each time so reportRelatedVideos only
            // covers this batch.
            this.pendingComments = new ArrayList<>();
            countVisibleCards = true;
            visibleCardCount = 0;
            if (visibleCardPositions == null) {
                visibleCardPositions = new ArrayList<>();
            }
            visibleCardPositions.clear();
            if (hotCommentsArray != null && hotCommentsArray.length() > 0) {
                // When the ad goes in right after the anchor, the insertion cursor moves past it
                // so recommendations follow the ad.
                if (insertAd(relatedAd, insertPosition + 1)) {
                    insertPosition++;
                }

                hasRelatedVideos = true;
                if (commentList == null) {
                    commentList = new ArrayList<>();
                }
                // Display cap: with 14 entries docLimit is 10, so entries 0 to 9 may be shown and
                // a "more" row follows.
                int docLimit = hotCommentsArray.length() > 10 ? 10 : hotCommentsArray.length();//每次红人数量规定 10条
                // An extra video card is inserted right after the anchor or ad, ahead of the
                // recommendations.
                if (hasVideoExtra(currentItem)) {
                    displayItems.add(++insertPosition, new CommentViewItem<>(34, currentItem));
                }
                // The loop walks every entry, not just the first docLimit, so commentList collects
                // all video recommendations while only those below the cap become rows.
                for (int i = 0, n = hotCommentsArray.length(); i < n; ++i) {
                    JSONObject json = hotCommentsArray.optJSONObject(i);
                    if (json != null) {
                        NewsItem2 doc = DocumentParser.parse(json);
                        if (doc != null) {
                            if (i == 0) {
                                firstDocId = doc.impId;
                            }
                            // Entries whose doc id is in the URL list are skipped but still use up
                            // their index, so fewer than 10 rows may appear.
                            if (UrlListManager.getInstance().containsUrl(doc.docId)) {
                                continue;
                            }
                            if (doc instanceof VideoCard2) {
                                ((VideoCard2) doc).parentDocId = currentItem.docId;
                                commentList.add(doc);
                            }
                            // Each shown card keeps its array index as its position; the first
                            // video card's row index is cached for the next label.
                            if (i < docLimit) {
                                displayItems.add(++insertPosition, new CommentViewItem<>(8, doc, i));
                                pendingComments.add(doc);
                                if (doc instanceof VideoCard2) {
                                    if (videoCardIndex == -1) {
                                        videoCardIndex = insertPosition;
                                    }
                                }
                            }
                        }
                    }
                }
                // The "more" row goes right after the last inserted card.
                if (hotCommentsArray.length() > 10) {
                    displayItems.add(insertPosition + 1, new CommentViewItem<>(9, placeholder));
                }

                //add content ads
                if (contentAd != null) {
                    // Retries a content ad that could not be placed earlier, now that
                    // recommendation rows give placeAd an anchor.
                    placeAd(contentAd);
                }

                refreshDisplayList();

                if (itemsLoadedListener != null) {
                    itemsLoadedListener.onItemsLoaded(commentList);
                }
                // The delayed runnable lets the insert animation settle before follow-up work
                // runs.
                new Handler().postDelayed(new AnimationFinishRunnable(this), 200L);
            }
        }
    }

    /**
     * Replaces the "more" row with rows for entries 10 onward, in order. The cursor is moved back
     * one after removal so the first new row lands where the "more" row was.
     */
    public void addRemainingVideos() throws JSONException {
        int index = indexOfType(9);
        if (index != NO_INDEX) {
            if (pendingComments == null) {
                pendingComments = new ArrayList<>();
            }
            if (hotCommentsArray != null && hotCommentsArray.length() > 10) {
                // E.g. "more" at row 15: it is removed, index becomes 14, and entries 10, 11 ...
                // go to rows 15, 16 ....
                displayItems.remove(index);
                --index;
                for (int i = 10, n = hotCommentsArray.length(); i < n; ++i) {
                    JSONObject json = hotCommentsArray.optJSONObject(i);
                    if (json != null) {
                        NewsItem2 doc = DocumentParser.parse(json);
                        if (doc != null) {
                            if (doc instanceof VideoCard2) {
                                ((VideoCard2) doc).parentDocId = currentItem.docId;
                            }
                            pendingComments.add(doc);
                            displayItems.add(++index, new CommentViewItem<>(8, doc, i));
                        }
                    }
                }
                refreshDisplayList();
            }
        }
    }

    /**
     * Appends one related-doc row per parsable entry of "related_docs" and builds the matching
     * report array; rows are appended at the end of the list, after the operation row. An entry
     * that fails to parse is skipped but its index still counts.
     */
    private void parseRelatedDocs(JSONObject json) throws JSONException {
        JSONArray docsArray = json.optJSONArray("related_docs");
        // Rebuilt on each call, so the report reflects only the last parse.
        relatedDocsArray = new JSONArray();
        if (docsArray != null) {
            hasRelatedDocs = true;
            for (int i = 0, n = docsArray.length(); i < n; ++i) {
                NewsItem2 doc = DocumentParser.parse(docsArray.getJSONObject(i));
                if (doc != null) {
                    displayItems.add(new CommentViewItem<>(14, doc, i));
                    if (i == 0) {
                        firstDocId = doc.impId;
                    }
                    JSONObject object = new JSONObject();
                    object.put("doc id", doc.docId);
                    object.put("pos", String.valueOf(i));
                    object.put("trans_info", JsonUtils.toJson(doc.transInfo));
                    relatedDocsArray.put(object);
                }
            }
            refreshDisplayList();
        }
    }

    /**
     * Single path for pushing row changes; while updates are deferred it only marks that a push is
     * pending.
     */
    public void refreshDisplayList() {
        LogHelper.logVerbose(TAG, "updateDisplayList");
        if (shouldUpdateDisplay()) {
            updateItems(displayItems);
        }
    }

    /**
     * Ad rows map to 1024 plus their AdType ordinal so each template gets its own holder pool;
     * onCreateViewHolder reverses this with AdType.fromIndex.
     */
    @Override
    public int getItemViewType(int position) {
        CommentViewItem item = getItem(position);
        return item.type == 1024 ? item.parent.ordinal() + 1024
                : item.type;
    }

    /**
     * First match wins, scanning from the top; returns NO_INDEX when absent.
     */
    public int indexOfType(int viewType) {
        for (int i = 0; i < displayItems.size(); ++i) {
            if (displayItems.get(i).type == viewType) {
                return i;
            }
        }
        return NO_INDEX;
    }

    /**
     * Matches comment rows by id rather than identity; the comment's id must not be null.
     */
    public int indexOfComment(Comment comment) {
        for (int i = 0; i < displayItems.size(); ++i) {
            CommentViewItem viewItem = displayItems.get(i);
            if (viewItem.data instanceof Comment &&
                    ((Comment) viewItem.data).id.equals(comment.id)) {
                return i;
            }
        }

        return NO_INDEX;
    }

    /**
     * Scans only ad rows (type 1024) and compares ad ids with ==.
     */
    public int indexOfAd(AdItem adItem) {
        for (int i = 0; i < displayItems.size(); ++i) {
            CommentViewItem viewItem = displayItems.get(i);
            if (viewItem.type == 1024
                    && ((AdItem) viewItem.data).getAdId() == adItem.getAdId()) {
                return i;
            }
        }

        return NO_INDEX;
    }

    /**
     * Paging threshold four rows above the end, never below 2: size 12 gives 8, size 5 gives 1
     * which becomes 2.
     */
    private void updateLoadMoreIndex() {
        loadMoreIndex = displayItems.size() - 4;
        if (loadMoreIndex < 2) {
            loadMoreIndex = 2;
        }
    }

    /**
     * Creates one holder per type code; several creations also store the holder in a field so it
     * can be updated later. Unknown codes get an empty placeholder holder instead of failing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Ad codes start at 1024, so the AdType index is the offset from it.
        if (viewType >= 1024) {

            AdType adType = AdType.fromIndex(viewType - 1024);

            viewHolder = commentPresenter.createViewHolder(inflater, parent, adType);
        } else {

            switch (viewType) {
                case 1: {
                    View v = inflater.inflate(R.layout.news_view_joke_header, parent, false);
                    SourceLinkageViewHolder holder = new SourceLinkageViewHolder(v);
                    jokeHeaderHolder = holder;
                    viewHolder = holder;
                    break;
                }
                case 2: {
                    View v = inflater.inflate(R.layout.news_view_beauty_header, parent, false);
                    viewHolder = new CommentImageHolder(v);
                    break;
                }
                case 3: {
                    // Several audio rows choose between two layouts depending on the padding
                    // manager's new-style setting, checked at creation time.
                    View v = ListPaddingManager.getInstance().isNewStyleEnabled() ?
                            inflater.inflate(R.layout.audio_news_player_ns, parent, false)
                            : inflater.inflate(R.layout.audio_news_player, parent, false);
                    viewHolder = new AudioViewHolder(v);
                    audioHolder = (AudioViewHolder) viewHolder;
                    break;
                }
                case 4: {
                    View v = ListPaddingManager.getInstance().isNewStyleEnabled() ?
                            inflater.inflate(R.layout.comment_view_related_audio_ns, parent, false)
                            : inflater.inflate(R.layout.comment_view_related_audio, parent, false);
                    viewHolder = new RelatedAudioViewHolder(v);
                    break;
                }
                case 5: {
                    View v = ListPaddingManager.getInstance().isNewStyleEnabled() ?
                            inflater.inflate(R.layout.audio_more_related_audio_ns, parent, false)
                            : inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                    viewHolder = new MoreRelatedAudioViewHolder(v);
                    break;
                }
                case 6: {
                    View v = ListPaddingManager.getInstance().isNewStyleEnabled() ?
                            inflater.inflate(R.layout.recommended_video_card, parent, false)
                            : inflater.inflate(R.layout.recommended_audio_video_card, parent, false);
                    viewHolder = new NewsCardViewHolder(v, true, itemViewWidth);
                    break;
                }
                case 7: {
                    View v = ListPaddingManager.getInstance().isNewStyleEnabled() ?
                            inflater.inflate(R.layout.audio_more_related_audio_ns, parent, false)
                            : inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                    viewHolder = new MoreAudioViewHolder(v, true);
                    break;
                }
                case 8: {
                    View v = inflater.inflate(R.layout.recommended_video_card, parent, false);
                    viewHolder = new NewsCardViewHolder(v, false, itemViewWidth);
                    break;
                }
                case 9: {
                    View v = inflater.inflate(R.layout.recommend_more_video_card, parent, false);
                    viewHolder = new MoreVideoViewHolder(v);
                    break;
                }
                case 10: {
                    View v = inflater.inflate(R.layout.news_view_video_header, parent, false);
                    // The header is given the position listener known at creation;
                    // setPositionListener rebinds it if the listener changes later.
                    viewHolder = new VideoInfoViewHolder(v);
                    ((VideoInfoViewHolder) viewHolder).bindScrollListener(positionListener, listenerPosition);
                    break;
                }
                case 11: {
                    View v = inflater.inflate(R.layout.comment_view_view_source, parent, false);
                    viewHolder = new CommentActionViewHolder(v);
                    break;
                }
                case 13: {
                    View v = inflater.inflate(R.layout.comment_view_share_item, parent, false);
                    viewHolder = new ShareButtonsViewHolder(v);
                    break;
                }
                case 14: {
                    View v = inflater.inflate(R.layout.comment_view_related_news, parent, false);
                    viewHolder = new RelatedNewsViewHolder(v);
                    break;
                }
                case 15: {
                    View v = inflater.inflate(R.layout.comment_view_related_channel, parent, false);
                    viewHolder = new ChannelViewHolder(v, activity);
                    break;
                }
                case 16: {
                    View v = inflater.inflate(R.layout.comment_view_item, parent, false);
                    viewHolder = new CommentHolder(v, currentItem, touchListener, commentClickListener,
                            activity.getThumbUpClickListener(), replyDetailClickListener, longClickListener);
                    break;
                }
                case 17: {
                    View v = inflater.inflate(R.layout.comment_view_divider, parent, false);
                    viewHolder = new TitleDividerViewHolder(v);
                    break;
                }
                case 18: {
                    View v = inflater.inflate(R.layout.comment_layout, parent, false);
                    viewHolder = new TitleOnlyViewHolder(v);
                    break;
                }
                case 19: {
                    View v = inflater.inflate(R.layout.comment_view_channel_divider, parent, false);
                    viewHolder = new TitleViewHolder(v);
                    break;
                }
                case 20: {
                    View v = inflater.inflate(R.layout.comment_view_empty_item, parent, false);
                    viewHolder = new EmptyCommentViewHolder(v, activity, contentType == NewsItem2.ContentType.News);
                    break;
                }
                case 21: {
                    View v = inflater.inflate(R.layout.comment_view_loading, parent, false);
                    viewHolder = new ReplyHolder(v);
                    break;
                }
                case 23: {
                    View v = inflater.inflate(R.layout.comment_view_comment_loading, parent, false);
                    viewHolder = new CommentLoadingViewHolder(v);
                    break;
                }
                case 24: {
                    View v = inflater.inflate(R.layout.comment_view_error, parent, false);
                    TextView errorView = (TextView) v.findViewById(R.id.txtEmpty);
                    SpannableString ss = new SpannableString(activity.getResources().getString(com.wellatro.ad.R.string.comment_not_available));
                    // Characters from offset 6 to the end of the message get the tip colour; a
                    // message shorter than 6 characters would make setSpan throw.
                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.empty_tip)), 6, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    errorView.setText(ss);
                    viewHolder = new EmptyTipViewHolder(v);
                    break;
                }
                case 25: {
                    View v = inflater.inflate(R.layout.card_interest_content_graph, parent, false);
                    viewHolder = new NaviBannerViewHolder(v);
                    break;
                }
                case 26: {

                    View v = inflater.inflate(R.layout.card_padding, parent, false);
                    viewHolder = new DetailViewHolder(this,v);
                    break;
                }
                case 27: {
                    View v = inflater.inflate(R.layout.news_view_video_footer, parent, false);
                    viewHolder = new SourceViewHolder(v);
                    break;
                }
                case 28: {
                    //底部操作条
                    View v = inflater.inflate(R.layout.news_content_operation_item, parent, false);
                    // The operation row's top margin is smaller for NewsItem3 items than for other
                    // items.
                    final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
                    if (currentItem instanceof NewsItem3) {
                        layoutParams.topMargin = ScreenUtils.dpToPx(6.0F);
                    } else {
                        layoutParams.topMargin = ScreenUtils.dpToPx(24.0F);
                    }
                    viewHolder = new NewsOperationViewHolder(v, itemViewWidth, itemSource);
                    break;
                }
                case 29: {

                    View v = inflater.inflate(R.layout.card_interest_content_car, parent, false);
                    viewHolder = new CarPriceBannerViewHolder(v);
                    break;
                }
                case 30: {//创建大图的ViewHolder
                    View v = inflater.inflate(R.layout.news_view_joke_header_with_pic, parent, false);
                    JokeImageViewHolder holder = new JokeImageViewHolder(v);
                    picHeaderHolder = holder;
                    picHeaderHolder.setContext(activity);
                    viewHolder = holder;
                    break;
                }
                case 31: {
                    View v = inflater.inflate(R.layout.news_view_gif_header, parent, false);
                    GifViewHolder holder = new GifViewHolder(v);
                    gifHeaderHolder = holder;
                    viewHolder = holder;
                    break;
                }
                case 32: {
                    //视频直播
                    View v = inflater.inflate(R.layout.card_video_content_embed, parent, false);
                    viewHolder = new VideoViewHolder(v);
                    break;
                }
                case 33: {
                    View v = inflater.inflate(R.layout.news_view_joke_multi_pic, parent, false);
                    viewHolder = new JokeMultiPicViewHolder(v, activity);
                    break;
                }
                case 34: {
                    View v = inflater.inflate(R.layout.recommend_youku_card, parent, false);
                    viewHolder = new YoukuVideoCardHolder(v);
                    break;
                }
                case 35: {
                    View v = inflater.inflate(R.layout.card_jumper, parent, false);
                    viewHolder = new AppCardViewHolder(v);
                    break;
                }
                case 36: {
                    View v = inflater.inflate(R.layout.card_joke_ugc, parent, false);
                    viewHolder = new UgcViewHolder(v);
                    break;
                }
                case 37: {
                    View v = inflater.inflate(R.layout.news_view_novel_detail, parent, false);
                    viewHolder = new NovelBookViewHolder(v);
                    break;
                }
                case 38: {
                    View v = inflater.inflate(R.layout.audio_divider_ns, parent, false);
                    viewHolder = new TitleViewHolder(v);
                    break;
                }
                case 39: {
                    View v = inflater.inflate(R.layout.news_view_jike_pic, parent, false);
                    viewHolder = new JikeViewHolder(v, activity);
                    break;
                }
                default:

                    LogHelper.logDebugFormat(TAG, "Cannot render Type:" + viewType);
                    viewHolder = new PlaceholderViewHolder(parent.getContext());
                    break;
            }
        }
        return viewHolder;
    }

    /**
     * Registers holders that listen for events when they become visible; releaseHolder undoes it
     * on detach.
     */
    @TargetApi(16)
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof RelatedAudioViewHolder && playerService != null) {//相关选集
            playerService.registerCallback((RelatedAudioViewHolder) holder);
        }
        // The isRegistered check is needed because EventBus throws when the same subscriber is
        // registered twice, and holders are attached again after scrolling back.
        if (holder instanceof DownloadItemHolder
                || holder instanceof DownloadLargeHolder
                || holder instanceof DownloadSmallHolder
                || holder instanceof VideoHolder
                || holder instanceof MultiImageAdHolder
                || holder instanceof SmallImageAdHolder
                || holder instanceof VideoAdHolder
                || holder instanceof ChannelViewHolder
                || holder instanceof SourceViewHolder
                || holder instanceof BaseAdHolder) {
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        } else if (holder instanceof SignUpHolder) {
            ((SignUpHolder) holder).register();
        }

        super.onViewAttachedToWindow(holder);
    }

    /**
     * Releasing on detach keeps off-screen holders from receiving events.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        releaseHolder(holder);
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Undoes the registrations made on attach for each holder kind; the unregister list also
     * covers CommentHolder and JikeViewHolder, and multi-picture joke holders are released.
     */
    private void releaseHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof RelatedAudioViewHolder) {//相关选集
            if (playerService != null) {
                playerService.unRegisterCallback((RelatedAudioViewHolder) holder);
            }
            // Clears every registered player callback, not just this holder's.
            if (audioPlayerListeners != null) {
                audioPlayerListeners.clear();
            }
        } else if (holder instanceof DownloadItemHolder
                || holder instanceof DownloadLargeHolder
                || holder instanceof DownloadSmallHolder
                || holder instanceof VideoHolder
                || holder instanceof MultiImageAdHolder
                || holder instanceof SmallImageAdHolder
                || holder instanceof VideoAdHolder
                || holder instanceof ChannelViewHolder
                || holder instanceof SourceViewHolder
                || holder instanceof CommentHolder
                || holder instanceof JikeViewHolder
                || holder instanceof BaseAdHolder) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        } else if (holder instanceof SignUpHolder) {
            ((SignUpHolder) holder).unregister();
        } else if (holder instanceof JokeMultiPicViewHolder) {
            ((JokeMultiPicViewHolder) holder).release();
        }
    }

    /**
     * Each bind also drives paging, card counting and two one-time reports before the row-specific
     * binding. Any exception from binding is caught and tracked, so a bad row does not crash the
     * list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are kept until the adapter detaches, which lets event handlers reach every bound
        // holder.
        attachedHolders.add(holder);

        CommentViewItem item = getItem(position);

        // Paging is triggered by binding, i.e. by scrolling near the end of the list.
        maybeLoadMore(position);
        // mark the card with a video on the screen when the card is rendered
        if (countVisibleCards) {
            countVisibleCard(holder, position);
        }

        //第一条相关文档展示地方
        if (hasRelatedDocs && !relatedReported && position == contentAdPosition) {
            relatedReported = true;
            if (hasRelatedDocs) {
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.setRelatedLog(currentItem, DateUtil.now(), firstDocId,
                        relatedDocsArray, "news", "relatedNews", "video-manualSwitch");
                request.execute();
            }
        }
        // Sends the content view log once the user has scrolled to more than three rows past
        // contentAdPosition.
        reportContentAdPosition(position);

        try {
            // Many cases bind currentItem rather than item.data, so those rows assume the current
            // item has the matching type.
            switch (item.type) {
                case 1: {
                    SourceLinkageViewHolder vh = (SourceLinkageViewHolder) holder;
                    final Joke joke = (Joke) currentItem;
                    vh.bind(joke);
                    break;
                }
                case 2: {
                    CommentImageHolder vh = (CommentImageHolder) holder;
                    vh.bindItem((BeautyCard) currentItem);
                    break;
                }
                case 3: {//音频播放条
                    ((AudioViewHolder) holder).bindData((AudioDoc) currentItem, (NewsActivity) this.activity);
                    break;
                }
                case 4: {//音频栏目中的音频 选集列表
                    AudioDoc.RelatedAudio audio = (AudioDoc.RelatedAudio) item.data;
                    RelatedAudioViewHolder vh = (RelatedAudioViewHolder) holder;
                    vh.bindAudio(activity, audio, (AudioDoc) currentItem, this,
                            item.selected, new RelatedItemRunnable(this, audio));
                    break;
                }
                case 5: {//更多选集箭头
                    MoreRelatedAudioViewHolder vh = (MoreRelatedAudioViewHolder) holder;
                    vh.setModel(this);//paging
                    break;
                }
                case 6: {
                    AudioDoc audio = (AudioDoc) item.data;
                    NewsCardViewHolder vh = (NewsCardViewHolder) holder;
                    vh.bindItem(activity, audio, currentItem.docId, item.selected);
                    break;
                }
                case 7: {
                    MoreAudioViewHolder vh = (MoreAudioViewHolder) holder;
                    vh.bind(activity, currentItem.docId);
                    break;
                }
                case 8: {//相关视频推荐
                    ArticleItem relatedItem = (ArticleItem) item.data;
                    NewsCardViewHolder vh = (NewsCardViewHolder) holder;

                    vh.bindItem(activity, relatedItem, currentItem.docId, item.selected);

                    // Only the first video card shows the next label, and only while audio is
                    // playing.
                    vh.setNextLabelVisible(position == videoCardIndex && audioPlaying);
                    break;
                }
                case 9: {//更多视频 箭头
                    MoreVideoViewHolder vh = (MoreVideoViewHolder) holder;
                    vh.setModel(this);
                    break;
                }
                case 10: {
                    videoHeaderHolder = (VideoInfoViewHolder) holder;
                    videoHeaderHolder.bind((VideoCard2) currentItem);
                    break;
                }
                case 11: {
                    CommentActionViewHolder vh = (CommentActionViewHolder) holder;
                    String fromId = currentItem.url;
                    boolean canDislike = !TextUtils.isEmpty(fromId) && !fromId.startsWith("http://www.news.example/mp/");
                    final boolean restricted = currentItem instanceof NewsItem3 && ((NewsItem3) currentItem).isRestricted();
                    final boolean isJoke = currentItem instanceof Joke;
                    // The dislike option is offered only for items without a source type, a URL outside the
                    // given prefix, non-restricted items and non-jokes.
                    vh.bind(currentItem, TextUtils.isEmpty(currentItem.sourceType) && canDislike && !restricted && !isJoke, itemViewWidth, activityFromPush);
                    break;
                }
                case 13: {
                    ShareButtonsViewHolder vh = (ShareButtonsViewHolder) holder;
                    vh.setNewsItem(currentItem);
                    break;
                }
                case 14: {//相关 文档 列表
                    NewsItem2 docItem = (NewsItem2) item.data;
                    RelatedNewsViewHolder vh = (RelatedNewsViewHolder) holder;
                    vh.bind(docItem, currentItem.docId, currentItem.impId,
                            item.selected, item.position, activityFromPush);
                    break;
                }
                case 15: {
                    ChannelItem channel = (ChannelItem) item.data;
                    ChannelViewHolder vh = (ChannelViewHolder) holder;
                    vh.bindChannel(channel, currentItem.docId, item.selected);
                    break;
                }
                case 16: {
                    Comment comment = (Comment) item.data;
                    CommentHolder vh = (CommentHolder) holder;
                    vh.bindItem(comment, currentItem);
                    break;
                }
                case 17: {
                    LabelSpec spec = (LabelSpec) item.data;
                    TitleDividerViewHolder vh = (TitleDividerViewHolder) holder;
                    vh.bindItem(spec);
                    break;
                }
                case 18: {//最新评论  最热评论
                    LabelSpec spec = (LabelSpec) item.data;
                    TitleOnlyViewHolder vh = (TitleOnlyViewHolder) holder;
                    vh.bindItem(spec);
                    break;
                }
                case 19: {
                    StringIntPair titleData = (StringIntPair) item.data;
                    TitleViewHolder vh = (TitleViewHolder) holder;
                    vh.bindItem(titleData);
                    break;
                }
                case 20: {
                    break;
                }
                case 21: {
                    ReplyHolder vh = (ReplyHolder) holder;
                    vh.bindItem(currentItem, this);
                    break;
                }
                case 23: {
                    Boolean finished = (Boolean) item.data;
                    CommentLoadingViewHolder vh = (CommentLoadingViewHolder) holder;
                    vh.showLoading(this, finished);
                    break;
                }
                case 24: {
                    EmptyTipViewHolder vh = (EmptyTipViewHolder) holder;
                    vh.setItem(this);
                    break;
                }

                case 25: {
                    BannerCard card = (BannerCard) item.data;
                    NaviBannerViewHolder vh = (NaviBannerViewHolder) holder;
                    vh.bind(card, currentItem.docId);
                    break;
                }
                case 27: {
                    SourceViewHolder vh = (SourceViewHolder) holder;
                    vh.bind((VideoCard2) currentItem);
                    break;
                }

                case 28: {
                    NewsOperationViewHolder vh = (NewsOperationViewHolder) holder;
                    vh.bind(currentItem, activityFromPush);
                    break;
                }

                case 29: {
                    CarPriceBanner car = (CarPriceBanner) item.data;
                    CarPriceBannerViewHolder vh = (CarPriceBannerViewHolder) holder;
                    vh.bind(car, currentItem.docId);
                    break;
                }
                case 30: {
                    final Joke joke = (Joke) currentItem;

                    JokeImageViewHolder vh = (JokeImageViewHolder) holder;
                    vh.bind(joke);
                    break;
                }
                case 31: {//动态图
                    final Joke joke = (Joke) currentItem;
                    GifViewHolder vh = (GifViewHolder) holder;
                    vh.bind(joke);
                    break;
                }
                case 32: {
                    VideoCard2 videoItem = (VideoCard2) item.data;
                    VideoViewHolder vh = (VideoViewHolder) holder;
                    vh.bind(videoItem, currentItem.docId);
                    break;
                }
                case 33: {
                    final Joke joke = (Joke) currentItem;
                    JokeMultiPicViewHolder vh = (JokeMultiPicViewHolder) holder;
                    vh.bind(joke);
                    break;
                }
                case 34: {

                    VideoCard2 relatedItem = (VideoCard2) item.data;
                    YoukuVideoCardHolder vh = (YoukuVideoCardHolder) holder;

                    vh.bindNews(relatedItem);
                    break;
                }
                case 35: {
                    VideoCard2 relatedItem = (VideoCard2) item.data;
                    AppCardViewHolder vh = (AppCardViewHolder) holder;
                    vh.bind(relatedItem);
                    break;
                }
                case 36: {
                    UgcViewHolder viewHolder = (UgcViewHolder) holder;
                    viewHolder.bind((UserState) currentItem);
                    break;
                }
                case 37: {
                    NovelCard data = (NovelCard) item.data;
                    NovelBookViewHolder vh = (NovelBookViewHolder) holder;
                    vh.bind(data);
                    break;
                }
                case 38: {
                    StringIntPair titleData = (StringIntPair) item.data;
                    TitleViewHolder vh = (TitleViewHolder) holder;
                    vh.bindItem(titleData);
                    break;
                }
                case 39: {
                    Article data = (Article) item.data;
                    JikeViewHolder vh = (JikeViewHolder) holder;
                    vh.setData(data);
                    break;
                }
                default: {
                    // Ad rows fall here; they get the related media id and are shown only when the
                    // page has no related docs.
                    if (holder instanceof AdItemBinder) {
                        AdItemBinder binder = (AdItemBinder) holder;
                        ((AdItem) item.data).wemediaId = relatedWemediaId;
                        binder.bind((AdItem) item.data, currentItem.docId);
                        if (!hasRelatedDocs) {
                            binder.setVisible(true);
                        } else {
                            binder.setVisible(false);
                        }
                    }
                    break;
                }
            }

        } catch (Exception e) {
            // for crash analytics report.
            if ("http://a1.host.example/Website/".startsWith("http://a3")) {
                throw e;
            }
            // Binding errors are reported through analytics instead of propagating.
            AnalyticsHelper.trackContentListItemError(null);
        }
    }

    /**
     * Counts a recommendation card position once: binding positions 5, 6 and 5 again leaves the
     * count at 2.
     */
    public void countVisibleCard(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsCardViewHolder) {
            if (!visibleCardPositions.contains(position)) {
                ++visibleCardCount;
                visibleCardPositions.add(position);
            }
        }
    }

    /**
     * Starts a fetch when hot-comment mode is off, paging is allowed and not already used, the
     * comment area is visible, and the bound position reaches loadMoreIndex.
     */
    private void maybeLoadMore(int position) {
        if (!allowHotComments && loadMoreAllowed && canLoadMore
                && position >= loadMoreIndex
                && contentVisible) {
            fetchCommentsFromStart();
        }
    }

    /**
     * With contentAdPosition 7 the first bind at position 11 or beyond sends the view log.
     */
    private void reportContentAdPosition(int position) {
        if (!positionReported && position > (contentAdPosition + 3)) {
            positionReported = true;
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.setViewLog(currentItem.docId, currentItem, "newsContentView");
            request.execute();
        }
    }

    /**
     * Only the delete action is handled. A top-level comment is removed as a row; a reply is
     * removed from its root's replies and the whole list is redrawn.
     */
    @Override
    public void onActionPerformed(int action, Comment comment) {
        if (R.id.deleteBtn == action) {
            if (comment.parent == null) {
                removeComment(comment);
            } else {
                // The root comment, not the direct parent, owns the replies list.
                Comment parent = comment.root;
                if (parent != null && parent.replies != null) {
                    int i = 0;
                    while (i < displayItems.size()) {
                        if (parent == displayItems.get(i).data) {
                            break;
                        }
                        ++i;
                    }

                    parent.replies.remove(comment);

                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Requests the next page of up to 30 comments after the last shown one, unless the list is
     * full, a request is running or the comment area is collapsed. The callback handles the result
     * in handleCommentsResponse.
     */
    public void fetchComments(boolean scrollToBottom) {
        // Cleared before the checks, so even a skipped call stops further automatic paging until
        // bindContent resets it.
        canLoadMore = false;
        if (!isCommentListFull() && !fetching && contentVisible) {
            LogHelper.logVerbose(TAG, "fetchComments called. Start to fetch from server.");
            addLoadingItem();
            removeLoadingItem();
            AnalyticsHelper.trackEvent(activity, "fetchComments");
            ContentValues contentValues = new ContentValues();
            contentValues.put("times", String.valueOf(commentFetchCount));
            EventReporter.reportItemActionDetail(909, activity.getPageEnumId(), currentItem,
                    null, currentDocId, 0, contentValues, 0,
                    CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            commentFetchCount++;
            GetCommentsRequest task = new GetCommentsRequest(fetchCallback);
            // Once an audio episode is chosen, its doc id replaces the page's own doc id for
            // comment requests.
            if (TextUtils.isEmpty(currentDocId)) {
                task.setRequestParams(currentItem.docId, getLastCommentDocId(), 30);
            } else {
                task.setRequestParams(currentDocId, getLastCommentDocId(), 30);
            }
            activity.addTaskToList(task);
            task.execute();
            fetching = true;
            // The scroll request is honoured later by notifyCommentsVisible.
            pendingScrollToBottom = scrollToBottom;
        } else {
            LogHelper.logDebug(TAG, "fetchComments called. Reach max comment count:30");
        }

    }

    public void fetchCommentsFromStart() {
        fetchComments(false);
    }


    /**
     * Requests content ads once per adapter for article items without a video extra, either from a
     * local ad source or from the server. Local mode places only the first non-null ad right away;
     * server mode sends the slot list and handles the answer in onAdsLoaded.
     */
    public void fetchContentAds() {
        if (!adsRequested && currentItem != null
                && currentItem instanceof ArticleItem && !hasVideoExtra(currentItem)) {
            final ArticleItem articleItem = (ArticleItem) currentItem;
            // Local fetching overrides the item's showAds flag.
            if (articleItem.showAds || adFetchEnabled) {
                LogHelper.logVerbose(TAG, "Start to fetch content Advertisements");
                adsRequested = true;
                if (currentItem != null) {
                    if (adFetchEnabled) {
                        List<AdItem> adList = new AdDataSource().getAds();

                        for (int i = 0; i < adList.size(); i++) {
                            AdItem adItem = adList.get(i);
                            if (adItem != null) {
                                placeAd(adItem);
                                break;
                            }
                        }
                    } else {
                        new ActionReporter.ActionBuilder(ActionMethod.A_fetchContentAds).send();
                        AnalyticsHelper.trackEvent(activity, "fetchContentAds");
                        TaskListener callback = fetchCallback;
                        RecommendAdsRequest task = new RecommendAdsRequest(callback);
                        task.setDocId(currentItem.docId);
                        task.setFromId(sourceTitle);
                        if (!TextUtils.isEmpty(relatedWemediaId)) {
                            task.setWemediaId(relatedWemediaId);
                        }
                        // Slot lists: video sends 4, 6, 0, 5; audio sends topAdSlot (1 for the
                        // named source, else 0) and 5; other items send 0 and 5.
                        ArrayList<Integer> adSlots = new ArrayList<>();
                        if (currentItem instanceof AudioDoc) {
                            AudioDoc audioDoc = (AudioDoc) currentItem;
                            if (!AppConfig.disableAudioAdSlot) {
                                if (AudioDoc.SOURCE_NAME.equalsIgnoreCase(audioDoc.audioSrc)) {
                                    topAdSlot = 1;
                                } else {
                                    topAdSlot = 0;
                                }
                            }
                        } else if (currentItem instanceof VideoCard2) {
                            adSlots.add(relatedAdSlot);
                            adSlots.add(extraAdSlot);
                        }
                        // topAdSlot keeps the value set here so onAdsLoaded reads the content ad
                        // from the same slot.
                        adSlots.add(topAdSlot);
                        adSlots.add(bottomAdSlot);
                        task.setPositions(adSlots);
                        boolean isNews = contentType == NewsItem2.ContentType.News;
                        task.setFlag2(isNews);
                        activity.addTaskToList(task);
                        if (articleItem.businessType == 1) {
                            task.setBusinessType(true);
                        }
                        task.execute();
                    }
                }
            }
        }
    }

    /**
     * Paging key for the next request: the id of the last comment row, but only once the
     * new-comment header exists; null means start from the first page.
     */
    private String getLastCommentDocId() {
        if (displayItems.contains(newHeaderItem)) {
            for (int i = displayItems.size() - 1; i >= 0; --i) {
                CommentViewItem item = displayItems.get(i);
                if (item.type == 16) {
                    return ((Comment) item.data).id;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Anchor for ads on audio pages: the related "more" row if present, otherwise the last related
     * episode row, otherwise -1.
     */
    private int findAudioIndex() {
        int audioIndex = -1;
        for (int i = 0; i < displayItems.size(); i++) {
            CommentViewItem item = displayItems.get(i);
            if (item.type == 4) {
                audioIndex = i;
            } else if (item.type == 5) {
                return i;
            }
        }
        return audioIndex;
    }

    /**
     * Anchor for ads on other pages: the first share or operation row.
     */
    private int findFirstDividerIndex() {
        for (int i = 0; i < displayItems.size(); i++) {
            CommentViewItem item = displayItems.get(i);
            if (item.type == 13 || item.type == 28) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Anchor for ads on video pages: the recommendations "more" row if present, otherwise the last
     * recommendation card.
     */
    private int findVideoIndex() {
        int videoIndex = -1;
        for (int i = 0; i < displayItems.size(); i++) {
            CommentViewItem item = displayItems.get(i);
            if (item.type == 8) {
                videoIndex = i;
            } else if (item.type == 9) {
                return i;
            }
        }
        return videoIndex;
    }

    /**
     * on ads request result callback
     */

    void onAdsLoaded(RecommendAdsRequest task) {
        // Reads back ads by the same slot numbers that fetchContentAds sent. Both listeners are
        // called without a null check, so setAdListener and setSecondAdListener must be called
        // before ads arrive.
        if (task.getResult().isSuccess() && task.getApiResult().isSuccess()) {

            // The content ad comes from topAdSlot, while the ad passed to adListener comes from
            // the bottom slot.
            contentAd = task.getAd(topAdSlot);
            relatedAd = task.getAd(relatedAdSlot);
            topAd = task.getAd(bottomAdSlot);
            adListener.onAdLoaded(topAd);

            // The extra-slot ad is offered only for docs not in the excluded URL list, and then on
            // a random draw: nextFloat returns a value in [0, 1), so about 35% of loads pass.
            boolean hitCacheList = UrlListManager.getInstance().containsExcludedUrl(currentItem.docId);
            boolean satisfiedProbability = new Random(System.currentTimeMillis()).nextFloat() <= 0.35f;

            if (!hitCacheList && satisfiedProbability) {
                secondAdListener.onAdLoaded(task.getAd(extraAdSlot));
            }

            ChannelHelper.preloadAd(relatedAd);
            ChannelHelper.preloadAd(contentAd);

            // Recommendations wait for ads so the related ad can be inserted with them.
            if (needHotComments) {
                try {
                    addHotComments();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // If no anchor row exists yet, the ad stays in contentAd and later callers retry.
            placeAd(contentAd);
        }
    }

    /**
     * Inserts the content ad right after an anchor chosen by page kind, at most once. The
     * parameter shadows the field; on success the field is cleared so later callers stop retrying.
     */
    private synchronized void placeAd(AdItem contentAd) {
        // Ads the impression gate rejects are not placed and stay pending.
        if (!contentAdPlaced && isAdShowable(contentAd)) {
            int index;
            boolean isAudio = currentItem instanceof AudioDoc;
            if (currentItem instanceof AudioDoc
                    && AudioDoc.SOURCE_NAME.equalsIgnoreCase(((AudioDoc) currentItem).audioSrc)) {
                index = findAudioIndex();
            } else if (currentItem instanceof VideoCard2) {
                index = findVideoIndex();
            } else {
                index = findFirstDividerIndex();
            }
            if (index != -1) {
                AdType viewType = AdType.fromCode(contentAd.getTemplate());
                if (viewType != null) {
                    CommentViewItem<AdItem> viewItem = new CommentViewItem<>(viewType, contentAd, -1);
                    // Even when the template is unknown and no row is added, the ad is marked
                    // placed below.
                    displayItems.add(index + 1, viewItem);
                    refreshDisplayList();
                }
                if (isAudio) {
                    contentAd.audioSource = ((AudioDoc) currentItem).audioSrc;
                }
                if (currentItem instanceof ArticleItem) {
                    contentAd.keywords = ((ArticleItem) currentItem).keywords;
                }
                // Placed means done for this adapter, even for a later bindContent.
                contentAdPlaced = true;
                this.contentAd = null;
            }
        }
    }

    /**
     * Null ads are never showable; otherwise the impression gate decides by ad id.
     */
    private boolean isAdShowable(AdItem contentAd) {
        return contentAd != null && AdImpressionGate.getInstance().canShowBlossom(String.valueOf(contentAd.getAdId()));
    }

    /**
     * Handles a comment page: removes the loading row, retries the content ad, adds hot comments
     * under the hot header and unseen new comments under the new header, posts the total count,
     * and adds the paging footer or the empty row. A failure shows the error tip once instead.
     */
    void handleCommentsResponse(GetCommentsRequest task) {


        // Scrolling is stopped before rows change under the RecyclerView.
        recyclerView.stopScroll();
        removeLoadingFooter();
        if (contentAd != null) {
            placeAd(contentAd);
        }
        if (task.getResult().isSuccess() && task.getApiResult().isSuccess()) {

            removeCommentLoading();
            ArrayList<Comment> hotComments = task.getHotComments();
            ArrayList<Comment> comments = task.getComments();

            LogHelper.logVerbose(TAG, "Fetch " + (hotComments == null ? 0 : hotComments.size()) +
                    " hot comments, " + (comments == null ? 0 : comments.size()) + " comments.");
            // A hot page swaps the new header for the hot header, so the hot block comes first and
            // the new header is appended again below it.
            if (hotComments != null && hotComments.size() > 0) {

                displayItems.remove(newHeaderItem);
                displayItems.add(hotHeaderItem);
                for (int i = 0; i < hotComments.size(); ++i) {
                    addHotComment(hotComments.get(i));
                }
            }
            // Drops null entries and ids already shown as hot comments, so a comment in both lists
            // is listed once.
            ArrayList<Comment> newComments = new ArrayList<>();
            int newCommentsFetch = comments == null ? 0 : comments.size();
            //插入去除重复的comment
            if (comments != null) {
                for (Comment comment : comments) {
                    if (comment != null && !fetchedCommentIds.contains(comment.id)) {
                        newComments.add(comment);
                    }
                }
            }
            if (newComments.size() > 0) {
                if (!displayItems.contains(newHeaderItem)) {
                    displayItems.add(newHeaderItem);
                }

                for (Comment comment : newComments) {
                    addComment(comment);
                    ++newCommentCount;
                }
            }
            // A count of -1 means none was given, and no event is posted.
            final int commentCount = task.toJson();
            if (LogHelper.getLevel() <= 2) {
                Log.d("newCommentCount", this.getClass().getSimpleName());
            }
            if (commentCount != -1) {
                EventBus.getDefault().post(new CommentCountEvent(currentItem.docId, commentCount));
            }

            // A page of 24 or more suggests more may follow, so the footer is added as is; a
            // shorter page ends the list and the footer is flagged finished.
            if (newCommentsFetch > 0) {
                if (newCommentsFetch >= 24) {
                    displayItems.add(commentLoadingItem);
                } else {
                    commentLoadingItem.data = Boolean.FALSE;
                    int position = displayItems.size();
                    displayItems.add(position, commentLoadingItem);
                }
            }
            // With no new comments at all, the new header and the empty row are shown.
            if (newCommentCount == 0) {
                if (!displayItems.contains(newHeaderItem)) {
                    displayItems.add(newHeaderItem);
                }
                if (!displayItems.contains(emptyCommentItem)) {
                    displayItems.add(emptyCommentItem);
                }
            }
            // An empty page also gets the finished footer, unless the empty row already stands
            // there.
            if (newCommentsFetch == 0 && !displayItems.contains(emptyCommentItem)) {
                LogHelper.logVerbose(TAG, "加载结束了");
                commentLoadingItem.data = Boolean.FALSE;
                int position = displayItems.size();
                displayItems.add(position, commentLoadingItem);
            }

            refreshDisplayList();
            // Follow-up waits for item animations to finish.
            recyclerView.getItemAnimator().isRunning(new ItemAnimationFinishListener(this));

        } else {
            // The error tip is added once; repeated failures leave the list as it is.
            boolean emptyTipExists = false;
            for (int i = 0; i < displayItems.size(); i++) {
                CommentViewItem viewItem = displayItems.get(i);
                if (viewItem.type == 24) {
                    emptyTipExists = true;
                }
            }

            // On failure the empty and loading rows are removed and the error tip goes under the
            // new header.
            if (!emptyTipExists) {
                if (!displayItems.contains(newHeaderItem)) {
                    displayItems.add(newHeaderItem);
                }

                displayItems.remove(emptyCommentItem);
                displayItems.remove(loadingItem);
                CommentViewItem item = getEmptyItem();
                displayItems.add(item);

                refreshDisplayList();
            }
        }
    }


    /**
     * Performs the scroll asked for by fetchComments once comments are shown. On video pages it
     * waits until recommendations are inserted, so the target does not move afterwards.
     */
    final void notifyCommentsVisible() {
        if (pendingScrollToBottom && (!(currentItem instanceof VideoCard2) || hotCommentsLoaded)) {
            ViewParent parent = recyclerView.getParent();
            if (parent != null && parent instanceof NewsContentView) {
                // Inside a NewsContentView the container handles the bottom action; otherwise the
                // list scrolls itself.
                ContentContainer container = (ContentContainer) parent.getParent();
                container.handleBottomAction();
            } else {
                recyclerView.scrollToCurrentPosition(true);
            }
            pendingScrollToBottom = false;
        }
    }

    /**
     * Empties the rows and redraws at once, bypassing the deferral check.
     */
    public void clear() {
        displayItems.clear();
        if (recyclerView != null) {
            recyclerView.stopScroll();
            notifyDataSetChanged();
        }
    }

    private boolean addComment(Comment comment) {
        CommentViewItem<Comment> viewItem = new CommentViewItem<>(16, comment);

        return displayItems.add(viewItem);
    }

    /**
     * Counts the comment as hot and records its id so the same comment is not added again as new.
     */
    private boolean addHotComment(Comment comment) {
        boolean success;
        if (success = addComment(comment)) {
            ++hotCommentCount;
            fetchedCommentIds.add(comment.id);
            refreshDisplayList();
        }

        return success;
    }

    /**
     * True once addNewComment has run.
     */
    public boolean isCommentsLoading() {
        return hasNewComment;
    }

    /**
     * Shows a comment just posted by the user at the top of the new-comment block and drops any
     * empty rows. Without a new header, the header and comment are appended at the end.
     */
    public void addNewComment(Comment comment) {
        int newCommentLabelIndex = -1;
        for (int i = 0; i < displayItems.size(); ++i) {
            CommentViewItem viewItem = displayItems.get(i);
            if (viewItem == newHeaderItem) {
                newCommentLabelIndex = i;
            } else if (viewItem.type == 20) {
                displayItems.remove(i--);
            }
        }

        // Inserting right under the header puts the newest comment first.
        if (newCommentLabelIndex != -1) {
            displayItems.add(newCommentLabelIndex + 1, new CommentViewItem<Comment>(16, comment));
        } else {
            displayItems.add(newHeaderItem);
            displayItems.add(new CommentViewItem<Comment>(16, comment));
        }

        ++newCommentCount;
        hasNewComment = true;
        refreshDisplayList();
    }

    /**
     * Full when rows exceed the recycler view's limit minus 10, e.g. limit 200 means more than 190
     * rows; the paging footer is then removed.
     */
    private boolean isCommentListFull() {
        boolean result;
        if (result = displayItems.size() > CommentRecyclerView.defaultLimit - 10) {
            removeCommentLoading();
        }

        return result;
    }

    /**
     * Removes the error tip row so a new request starts without it.
     */
    private void removeLoadingItem() {
        int index = displayItems.indexOf(getEmptyItem());
        if (index != -1) {
            displayItems.remove(index);
            refreshDisplayList();
        }
    }

    /**
     * The loading row is shown again only while no comments have been shown.
     */
    private void addLoadingItem() {
        if (hotCommentCount == 0
                && newCommentCount == 0
                && !displayItems.contains(loadingItem)) {
            displayItems.add(loadingItem);
            refreshDisplayList();
        }
    }

    /**
     * Removes the first loading row found above the first comment row; later loading rows are left
     * alone.
     */
    private void removeLoadingFooter() {
        for (int i = 0; i < displayItems.size(); ++i) {
            CommentViewItem item = displayItems.get(i);
            if (item.type == 21) {
                displayItems.remove(i);
                break;
            } else if (item.type == 16) {
                break;
            }
        }
        refreshDisplayList();
    }

    private void removeCommentLoading() {
        removeItemOfType(23);
    }

    /**
     * Only the last row is checked, so a matching row elsewhere stays.
     */
    private void removeItemOfType(int type) {
        int index = displayItems.size() - 1;
        if (index >= 0) {
            CommentViewItem viewItem = displayItems.get(index);
            if (viewItem.type == type) {
                displayItems.remove(index);
                recyclerView.stopScroll();
                refreshDisplayList();
            }
        }
    }

    /**
     * Like removeItemOfType but without stopping the scroll or redrawing.
     */
    private void removeTrailingItem(int type) {
        int index = displayItems.size() - 1;
        if (index >= 0) {
            CommentViewItem viewItem = displayItems.get(index);
            if (viewItem.type == type) {
                displayItems.remove(index);
            }
        }
    }

    /**
     * Drops the row of an ad removed by an event; nothing happens if the ad is not shown.
     */
    private void removeAd(AdItem ad) {
        int index = indexOfAd(ad);
        if (index == -1) {
            return;
        }
        CommentViewItem viewItem = displayItems.get(index);
        displayItems.remove(viewItem);
        refreshDisplayList();
    }

    /**
     * Lazily made shared error tip row, so indexOf and contains can find it by identity.
     */
    private CommentViewItem<?> getEmptyItem() {
        if (emptyItem == null) {
            emptyItem = new CommentViewItem<>(24, placeholder);
        }

        return emptyItem;
    }

    /**
     * Adds a page of related episodes to the current audio doc and inserts their rows before the
     * "more" row. Returns false for empty pages or another doc id, otherwise whether the given
     * audio is the current item.
     */
    final boolean appendRelatedAudios(AudioDoc audio, String docId,
                                      List<AudioDoc.RelatedAudio> relatedAudios) {
        if (relatedAudios == null || relatedAudios.size() == 0) {
            return false;
        } else {
            boolean b = currentItem instanceof AudioDoc;
            if (b) {
                AudioDoc audioDoc = (AudioDoc) currentItem;
                // Pages that arrive after the user moved to another doc are dropped.
                if (!docId.equalsIgnoreCase(audioDoc.docId)) {
                    return false;
                } else {
                    audioDoc.relatedAudios.addAll(relatedAudios);
                    int index = indexOfType(5);
                    if (index != -1) {
                        // E.g. start 0, 20 loaded, 10 more arrive, count 30: 30 >= 30 so the
                        // "more" row is removed; the new rows still go to its old index.
                        if (audioDoc.relatedAudios.size() + audioDoc.audioStartIndex
                                >= audioDoc.audioCount) {
                            displayItems.remove(index);
                        }

                        // Appended rows do not carry a position index, unlike those made in
                        // addRelatedAudio.
                        for (AudioDoc.RelatedAudio relatedAudio : relatedAudios) {
                            CommentViewItem<AudioDoc.RelatedAudio> viewItem = new CommentViewItem<>(4, relatedAudio);
                            displayItems.add(index, viewItem);
                            ++index;
                        }

                        refreshDisplayList();
                    }

                    // Rows are added even when the returned value is false.
                    return audio == currentItem;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Non-audio pages finish the listener at once so the "more" row does not wait.
     */
    public void requestNextAudio(MoreRelatedAudioViewHolder.LoadListener listener) {
        if (currentItem instanceof AudioDoc) {
            ListLoader.loadRelatedAudios((AudioDoc) currentItem, new RelatedAudioListCallback(this, listener));
        } else {
            listener.onFinished();
        }
    }

    /**
     * Falls back to the last row when neither header is present, so callers that clear from here
     * remove only the last row.
     */
    public int findHotOrNewHeaderIndex() {
        for (int i = 0; i < displayItems.size(); ++i) {
            CommentViewItem item = displayItems.get(i);
            if (item == hotHeaderItem || item == newHeaderItem) {
                return i;
            }
        }

        return displayItems.size() - 1;
    }

    /**
     * Reuses one menu per adapter, built with the doc id known at first use; a menu already
     * showing is dismissed before showing again.
     */
    final void showCommentMenu(final View anchor, final int position, Comment comment, boolean myComment) {

        if (shareDialog == null) {
            shareDialog = new CommentPopupMenu(activity, currentItem.docId);
            shareDialog.setActionListener(this);
        }
        if (popupShowing) {
            shareDialog.dismiss();
            popupShowing = false;
        }
        shareDialog.show(anchor, position, comment, myComment);
        popupShowing = true;
    }

    public void setOptionalPosition(int optionalPosition) {
        this.optionalPosition = optionalPosition;
    }

    public void setItemViewWidth(int itemViewWidth) {
        this.itemViewWidth = itemViewWidth;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    /**
     * Binding with BIND_AUTO_CREATE gives the connection callback; starting the service as well
     * keeps it running after the binding ends.
     */
    private void bindAudioService() {
        Intent intent = new Intent(activity, AudioPlayerService.class);
        activity.bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE);
        intent = new Intent(activity, AudioPlayerService.class);
        activity.startService(intent);
    }

    private void unbindAudioService() {
        activity.unbindService(audioServiceConnection);
    }

    /**
     * Attach and detach are paired: EventBus registration and, for audio pages, the service
     * binding.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
        if (contentType == NewsItem2.ContentType.Audio) {
            bindAudioService();
        }
    }

    /**
     * Refreshes the dislike state of every bound operation row after an accusation result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccuseResult(AccuseResultEvent accuseEvent) {
        for (RecyclerView.ViewHolder viewHolder : attachedHolders) {
            if (viewHolder instanceof NewsOperationViewHolder) {
                ((NewsOperationViewHolder) viewHolder).refreshDislikeState();
            }
        }
    }

    /**
     * Only RemoveAdEvent is acted on; other ad events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof RemoveAdEvent) {
            CommentAdapter.this.removeAd(((RemoveAdEvent) event).ad);
        }
    }

    /**
     * Releases every holder still tracked, since detached views may not get their own detach
     * callbacks.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (contentType == NewsItem2.ContentType.Audio) {
            unbindAudioService();
        }
        for (RecyclerView.ViewHolder holder : attachedHolders) {
            releaseHolder(holder);
        }
        attachedHolders.clear();
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public AudioPlayerService getPlayerService() {
        return playerService;
    }

    /**
     * Duplicate callbacks are ignored.
     */
    @Override
    public void registerPlayerCallback(AudioPlayerService.PlayerCallback callback) {
        if (!audioPlayerListeners.contains(callback)) {
            audioPlayerListeners.add(callback);
        }
    }

    public void setActivityListener(NewsActivity.ContentListener listener) {
        activityListener = listener;
    }

    public void setAdFetchEnabled(boolean shouldFetch) {
        adFetchEnabled = shouldFetch;
    }

    /**
     * Returns false while updates are deferred and remembers that a push was skipped.
     */
    private boolean shouldUpdateDisplay() {
        if (updatesDeferred) {
            pendingUpdate = true;
            return false;
        } else {
            return true;
        }
    }

    public boolean hasPendingUpdate() {
        return pendingUpdate;
    }

    /** Shows the changes held back while updates were deferred. */
    public void applyPendingUpdates() {
        pendingUpdate = false;
        refreshDisplayList();
    }

    /**
     * Player service callback; delegates to appendRelatedAudios and returns its result.
     */
    @Override
    public boolean onRelatedAudiosLoaded(AudioDoc componentAudio, String componentDocId,
                                         List<AudioDoc.RelatedAudio> componentRelatedAudios) {
        return appendRelatedAudios(componentAudio, componentDocId, componentRelatedAudios);
    }

    public void setItemsLoadedListener(OnItemsLoadedListener itemsLoadedListener) {
        this.itemsLoadedListener = itemsLoadedListener;
    }

    /**
     * Changes the next-label state only when recommendations exist and the value changes. The card
     * row is redrawn only when the RecyclerView is not computing layout, since notifying during
     * layout is not allowed.
     */
    public void setAudioPlaying(boolean audioPlaying) {
        if (this.audioPlaying != audioPlaying) {
            if (commentList != null && !commentList.isEmpty()) {
                this.audioPlaying = audioPlaying;
                if (!recyclerView.isComputingLayout()) {
                    notifyItemChanged(videoCardIndex);
                }
            }
        }
    }

    /**
     * Stores the listener for holders made later and rebinds the current video header now.
     */
    public void setPositionListener(OnPositionChangedListener positionListener, int position) {
        this.positionListener = positionListener;
        listenerPosition = position;
        if (videoHeaderHolder != null) {
            videoHeaderHolder.bindScrollListener(this.positionListener, listenerPosition);
        }
    }

    /**
     * Refreshes the shelf state of every bound novel row.
     */
    public void refreshShareHolders() {
        for (RecyclerView.ViewHolder viewHolder : attachedHolders) {
            if (viewHolder instanceof NovelBookViewHolder) {
                ((NovelBookViewHolder) viewHolder).refreshShelfState();
            }
        }
    }

    /**
     * Sends the related-videos report with the default fields.
     */
    public void clearContentCallback() {
        reportRelatedVideos((String) null);
    }

    /**
     * Logs the video recommendations seen, counted as the first visibleCardCount pending cards,
     * that are VideoCard2. With 10 pending and 4 seen, entries 0 to 3 are checked. The log is sent
     * only when recommendations were shown.
     */
    public void reportRelatedVideos(String positionString) {
        ArrayList<NewsItem2> items = this.pendingComments;
        try {
            if (items != null) {
                NewsItem2 doc;

                JSONArray relatedVideos = new JSONArray();
                for (int i = 0; i < pendingComments.size(); i++) {
                    if (i < visibleCardCount) {
                        doc = pendingComments.get(i);
                        if (doc instanceof VideoCard2) {
                            JSONObject object = new JSONObject();
                            object.put("docid", doc.docId);
                            object.put("pos", String.valueOf(i));
                            object.put("trans_info", JsonUtils.toJson(doc.transInfo));
                            relatedVideos.put(object);
                        }
                    }
                }
                if (hasRelatedVideos) {
                    RealtimeLogRequest request = new RealtimeLogRequest(null);
                    // An empty position string selects the default log form.
                    if (TextUtils.isEmpty(positionString)) {
                        request.setRelatedLogDefault(currentItem, DateUtil.now(), firstDocId,
                                relatedVideos, "video_live", "relatedVideos");
                    } else {
                        request.setRelatedLog(currentItem, DateUtil.now(), firstDocId,
                                relatedVideos, "video_live", "relatedVideos", positionString);
                    }
                    request.execute();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-allows automatic paging; canLoadMore must also be true for it to fire.
     */
    public void enableLoadMore() {
        loadMoreAllowed = true;
    }

    public void disableLoadMore() {
        loadMoreAllowed = false;
    }

    //选集列表点击事件
    public void fetchCommentsForAudio(AudioDoc.RelatedAudio audio) {
        // Switches comments to a chosen episode, identified by its extra field: nothing happens
        // for a null episode, an empty tag or the episode already shown.
        if (audio == null || TextUtils.isEmpty(audio.tag)
                || (!TextUtils.isEmpty(currentDocId) && currentDocId.equalsIgnoreCase(audio.extra))) {
            return;
        }
        // The new doc id is written to the adapter and the activity, so later comment requests and
        // pages use it.
        currentDocId = audio.extra;
        activity.mDocId = audio.extra;
        activity.mCard.docId = audio.extra;
        canLoadMore = false;
        if (!isCommentListFull() && !fetching && contentVisible) {
            LogHelper.logVerbose(TAG, "fetchComments called. Start to fetch from server.");
            addLoadingItem();
            removeLoadingItem();
            // Everything from the first comment header to the end is cleared before the first page
            // of the episode's comments is requested.
            int index = findHotOrNewHeaderIndex();
            displayItems.subList(index, displayItems.size()).clear();
            AnalyticsHelper.trackEvent(activity, "fetchComments");
            ContentValues contentValues = new ContentValues();
            contentValues.put("times", String.valueOf(commentFetchCount));
            EventReporter.reportItemActionDetail(909, activity.getPageEnumId(), currentItem,
                    null, audio.extra, 0, contentValues, 0,
                    CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            // Counters and seen ids are reset so the episode's comments start from a clean state.
            commentFetchCount = 0;
            hotCommentCount = 0;
            newCommentCount = 0;
            fetchedCommentIds.clear();
            GetCommentsRequest task = new GetCommentsRequest(fetchCallback);
            // A null last id asks for the first page.
            task.setRequestParams(audio.extra, null, 30);
            activity.addTaskToList(task);
            task.execute();
            fetching = true;
            pendingScrollToBottom = false;
        } else {
            LogHelper.logDebug(TAG, "fetchComments called. Reach max comment count:30");
        }
    }

    /**
     * Removes the first row whose comment equals the given one. Rows below the new header count as
     * new and also lower the item's comment count; rows above it count as hot. When no new header
     * exists its index is -1, so every removal counts as new.
     */
    public void removeComment(Comment comment) {//删除评论
        if (displayItems != null) {
            int newHeaderIndex = displayItems.indexOf(newHeaderItem);
            for (int i = 0; i < displayItems.size(); i++) {
                CommentViewItem item = displayItems.get(i);
                if (item.data instanceof Comment) {
                    Comment c = (Comment) item.data;
                    if (c.equals(comment)) {
                        displayItems.remove(i);
                        if (i > newHeaderIndex) {
                            --newCommentCount;
                            --currentItem.commentCount;
                        } else {
                            fetchedCommentIds.remove(c.id);
                            --hotCommentCount;
                        }
                        // With no new comments left, the paging footer is removed if it is last
                        // and the empty row is shown.
                        if (newCommentCount == 0 && displayItems != null && displayItems.size() > 0
                                && displayItems.get(displayItems.size() - 1) != null) {
                            removeTrailingItem(23);
                        }
                        if (newCommentCount == 0) {
                            displayItems.add(emptyCommentItem);
                        }
                        // Listeners get the item's comment count after removal.
                        EventBus.getDefault().post(
                                new CommentDeletedEvent(currentItem.commentCount));
                        refreshDisplayList();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives the ads read from the bottom slot and, sometimes, the extra slot.
     */
    public interface OnAdItemListener {

        void onAdLoaded(AdItem adItem);
    }

    /**
     * Receives the video recommendations parsed by addHotComments.
     */
    public interface OnItemsLoadedListener {

        void onItemsLoaded(ArrayList<NewsItem2> docs);
    }

    /**
     * Notified with a visibility flag by the video header's scroll listener.
     */
    public interface OnPositionChangedListener {

        void onPositionChanged(boolean visible);
    }

}
