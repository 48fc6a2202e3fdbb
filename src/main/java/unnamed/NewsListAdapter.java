/*
 * Turns the card list of a DataSource into rows for a ListView-style list. notifyDataSetChanged
 * rebuilds the private cards list from the source, then puts a group header at the front, flags
 * the card after the last-refresh marker and drops glory-level cards. getView maps each card's
 * CardType to one create method, which reuses the recycled view or builds a new one and then binds
 * the card. Ad rows go through AdCardViewFactory, which exists only for ListView hosts. Rows that
 * cannot be built become one-pixel transparent placeholders.
 */
package unnamed;

import unnamed.CardItem.CardType;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdCardTemplate41;
import com.wellatro.ad.ui.feed.AdCardTemplate7;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.lists.glory.view.SingleHeroCardView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.newslist.cardWidgets.AdThemeListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppCardLikeNewsView;
import com.wellatro.news.ui.newslist.cardWidgets.AppCardWithNewsView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendCheckCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendCheckWithRedIconCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendFourImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendOneImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AudioCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AudioListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BaikeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BeautyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CardGroupAppChnsHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.CardGroupChnsHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelView;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelRecommendCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeAdCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelSubscribeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ChargeAudioListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CityActivityCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ColumnCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CommonFooterCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CommonHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.EditorHotTopicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.EditorSpecialCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FMPayAudioCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FendaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FocusImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ForumItemCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FunctionBigCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FunctionSmallCardView;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryStripCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HitMovieCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HotBookListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HotSearchCardView;
import com.wellatro.news.ui.newslist.cardWidgets.InputStockCardView;
import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphCardView;
import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ItineraryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JikeNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JikePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeGifCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeTitleCardView;
import com.wellatro.news.ui.newslist.cardWidgets.KeywordSubscribeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsTwoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsView;
import com.wellatro.news.ui.newslist.cardWidgets.Local58CardView;
import com.wellatro.news.ui.newslist.cardWidgets.MainPageItineraryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MovieDescriptionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MovieReviewCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MultiImageNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MusicItemCardView;
import com.wellatro.news.ui.newslist.cardWidgets.News2EqualSizeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.News3EqualSizeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBigImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsNoImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsSmallFrontCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsSmallImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsVideoTopicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicGoldCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicNewsListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicTallyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OnlyTitleHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.PKCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery1Above2BottomPicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery1PictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery2Above1BottomPicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery2PicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery3EqualSizePicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery4PicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryOutsideChannelBigPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryOutsideChannelSmallPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PushWeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QAListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QihuSearchCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecChnListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedAppsInHorizontalCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedChannelWithImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedImageChannelCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ReminderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.SearchResultWeMeidaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.SmallWeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.StockIndexCardView;
import com.wellatro.news.ui.newslist.cardWidgets.StockIndexNewCardView;
import com.wellatro.news.ui.newslist.cardWidgets.StockMarketCardView;
import com.wellatro.news.ui.newslist.cardWidgets.SuicideHelpCardView;
import com.wellatro.news.ui.newslist.cardWidgets.TestingCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ThemeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ThemeHorizontalSelectCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ThemeListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ThemeRecommendedDailyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ThreeCardofOneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.TomorrowWeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveForFlowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveForJikeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboCelebrityPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WendaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WellaTroHaoPromotionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ZhihuMultiImagePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ZhihuMultiImageFollowCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelMultiImageCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelNoImageCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGallery1Left2RightPicturesCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGalleryBigPictureCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelSmallCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Data adapter for news list view.
 */
public class NewsListAdapter extends BaseAdapter {
    /**
     * Used both as the log tag and as the PerfMonitor key for the start and end marks of getView.
     */
    private static final String TAG = NewsListAdapter.class.getSimpleName();

    private final int initialPosition = ListView.INVALID_POSITION;
    /**
     * The rows as displayed. List positions index into it directly, and notifyDataSetChanged
     * replaces it on every refresh, so edits made to it between refreshes last only until the next
     * rebuild.
     */
    private ArrayList<CardItem> cards = new ArrayList<CardItem>();
    /**
     * Source of the cards. It is null until setParams runs; while it is null, getCount reports
     * zero and notifyDataSetChanged empties cards.
     */
    DataSource newsData;
    /**
     * Set by setParams and not read elsewhere in this class.
     */
    String channelId;
    /**
     * Copied into card data by createBestArticleRecView and createLiveSportsTwoView before they
     * bind, so those cards carry the adapter's channel name.
     */
    String channelName;

    /**
     * Builds and caches ad rows. It is created only when the host's refreshable view is a ListView
     * and stays null for RecyclerView hosts, which is why notifyDataSetChanged and bindCard check
     * it for null.
     */
    AdCardViewFactory cardHelper;

    /**
     * Read by removeGloryCards. A header-hiding runnable is posted only when this container holds
     * children. No code in this class assigns it, so it is null unless code elsewhere in the
     * package sets it.
     */
    LinearLayout headerContainer;

    /**
     * Taken from the host's context in the constructor and used to inflate the divider, footer,
     * last-read, group-header and top-channel layouts.
     */
    private LayoutInflater inflater;
    /**
     * Host that supplies the context, the refreshable view, the group, the source type and the
     * footer slot. Most card views also receive it when they are bound.
     */
    NewsListHost listContainer;
    /**
     * Passed to CardListBuilder.buildCards on each refresh. It is true until setParams overrides
     * it.
     */
    boolean showFooter = true;
    /**
     * Forwarded to most card views. In bindCard the values 10, 14 and 16 turn the image flag off.
     */
    int displayMode = 0;

    /**
     * Sorted by integer key through TreeMap. It is allocated in the constructor together with
     * sectionMap.
     */
    final TreeMap<Integer, ViewExposureTracker.ExposureItem> positionMap;
    final TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap;

    private int selectedIndex = -1;
    /**
     * One AdItem instance, handed to AdViewTracker.trackView for every row that getView builds for
     * a real card.
     */
    private AdItem cardCache = new AdItem();

    /**
     * Created in the constructor, so it binds to the Looper of the thread that builds the adapter.
     * That thread must have a Looper, as the Android main thread does.
     */
    protected Handler handler;

    /**
     * Wires the recycling callback to whichever view the host exposes. For a ListView it also
     * creates cardHelper, which casts the host to AdCardHost, so a ListView host that is not an
     * AdCardHost throws here. A RecyclerView gets only a listener, and any other view gets neither
     * a listener nor a factory.
     */
    public NewsListAdapter(NewsListHost container) {
        positionMap = new TreeMap<>();
        sectionMap = new TreeMap<>();

        handler = new Handler();

        // The inflater comes from the host's context, so the layouts inflated later pick up that
        // context's theme.
        inflater = LayoutInflater.from(container.getContext());
        listContainer = container;
        // The ListView branch is tested first. The instanceof order matters only for a view that
        // matches both checks, which a ListView never does.
        if (listContainer.getRefreshableView() instanceof ListView) {
            cardHelper = new AdCardViewFactory((AdCardHost) listContainer, inflater);
            ((ListView) listContainer.getRefreshableView()).setRecyclerListener(new RecyclerListenerAdapter(this));
        } else if (listContainer.getRefreshableView() instanceof RecyclerView) {
            ((RecyclerView) listContainer.getRefreshableView()).setRecyclerListener(new RecyclerViewRecycleListener(this));
        }
        this.newsData = null;
    }

    /**
     * Stores the source and the display settings without refreshing anything, so
     * notifyDataSetChanged must follow to rebuild cards. channelDesc and channelUrl are read only
     * by createAudioView. chName reaches the data of the best-article and live-sports-two cards.
     */
    public void setParams(DataSource itemList, int mode, String chid, String chName, boolean more, boolean showFooter, String channelDesc, String channelUrl) {
        newsData = itemList;
        displayMode = mode;
        channelId = chid;
        channelName = chName;
        this.showFooter = showFooter;
        this.channelDesc = channelDesc;
        this.channelUrl = channelUrl;
    }

    /**
     * Rebuilds the rows in a fixed order. Ad items are tracked, content is prefetched on Wi-Fi,
     * cards is rebuilt, the group header goes in at index 0, last-refresh flags are set and glory
     * cards are removed; then the ad cache is cleared and observers are notified. Inserting the
     * header before the flag pass lets that pass walk the final row order.
     */
    public void notifyDataSetChanged() {
        if (newsData != null) {
            // Tracks the source's raw card list, not the rebuilt rows. The header and divider rows
            // added below are therefore not part of what is tracked.
            AdViewTracker.trackItems(listContainer.getRefreshableView(), newsData.getCards());
            checkDeletedDocs();
            // The prefetch runs only when the network type name equals wifi, ignoring case. Any
            // other or unknown type skips it.
            if ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkTypeName())) {
                newsData.prefetchContent();
            }

            // The list returned by the builder becomes cards, and the three steps after it edit
            // that list in place.
            cards = CardListBuilder.buildCards(newsData.getCards(), showFooter);

            addGroupHeader();
            updateLastRefreshFlags();
            removeGloryCards();
        } else {
            // With no source the rows are dropped. getCount already reports zero in this state, so
            // the list shows nothing.
            cards.clear();
        }

        // cardHelper is null for RecyclerView hosts. Its cache is cleared before
        // super.notifyDataSetChanged, so the relayout that follows starts from an empty cache.
        if (cardHelper != null) {
            cardHelper.clearCache();
        }
        // The parent notification comes last, after cards is final, so the ListView asks for
        // counts and views only once all edits are done.
        super.notifyDataSetChanged();

    }

    /**
     * Walks cards from the end, so removing a GLORY_LEVEL entry never shifts an index that is
     * still to be visited. Afterwards, when headerContainer has child views and the host is a
     * NewsListView, a HeaderHideRunnable is posted to that view. It then runs later from the UI
     * message queue, not during this refresh.
     */
    private void removeGloryCards() {
        int size = cards.size();
        View card = null;
        for (int i = size - 1; i >= 0; i--) {
            if (cards.get(i).type == CardType.GLORY_LEVEL) {
                cards.remove(i);
            }
            if (card != null && headerContainer.indexOfChild(card) < 0) {
                headerContainer.addView(card);
            }
        }

        if (headerContainer != null && headerContainer.getChildCount() > 0) {
            // Hosts other than NewsListView get no header-hiding runnable, even when the container
            // has children.
            if (!(listContainer instanceof NewsListView)) return;
            final NewsListView listView = (NewsListView) listContainer;
            listView.post(new HeaderHideRunnable(this, listView));
        }
    }

    /**
     * Tidies the rows around the LAST_REFRESH_POS marker in one pass. A SECTION_DIVIDER just
     * before the marker is removed, the card just after it gets afterLastRefresh, and the marker
     * itself is removed when it ends the list. Example: [A, DIVIDER, MARKER, B, C] becomes [A,
     * MARKER, B, C] with only B flagged. On NewsListView hosts it also registers an
     * AdReportScrollListener each time it runs.
     */
    private void updateLastRefreshFlags() {
        // cards is assigned by notifyDataSetChanged just before this call, so the null return only
        // matters if this method is called from somewhere else.
        if (cards == null) return;
        int count = cards.size();
        // CARD_UNKNOWN stands in for the type before the first row, so neither the divider test
        // nor the flag test can fire at index 0.
        CardType last = CardType.CARD_UNKNOWN;
        for (int i = 0; i < count; i++) {
            CardType t = cards.get(i).type;
            // a divider directly before the last-refresh marker is dropped
            if (t == CardType.LAST_REFRESH_POS
                    && last == CardType.SECTION_DIVIDER
                    ) {
                // Removing index i-1 moves the marker down to i-1. The index is stepped back and
                // count refreshed so the loop stays aligned. last still holds SECTION_DIVIDER at
                // this point, so the flag test below does not mark the marker itself.
                cards.remove(i - 1);
                count = cards.size();
                i--;
            }
            // Only the one card right after the marker is flagged. last moves on to each card's
            // own type, so the flag never spreads to later cards.
            if (last == CardType.LAST_REFRESH_POS) {
                cards.get(i).afterLastRefresh = true;
            }
            last = t;
        }

        // Remove the LAST_REFRESH_POS if it happens to be the last card
        if (last == CardType.LAST_REFRESH_POS) {
            try {
                // count was refreshed after every removal in the loop, so count - 1 is the
                // trailing marker's index. The catch covers an index that falls outside the list.
                cards.remove(count - 1);
            } catch (IndexOutOfBoundsException e) {
                // Ignore
            }
        }

        if (listContainer instanceof NewsListView) {
            NewsListView newsListView = (NewsListView) listContainer;
            // Registered under the key "NewsListViewAdapter" on every refresh, with this adapter
            // passed to the listener.
            newsListView.addOnScrollListener("NewsListViewAdapter", new AdReportScrollListener(this));
        }

    }

    /**
     * When the host has a group, a header card is put at index 0, ahead of every row built from
     * the source. An external group gets GROUP_APP_HEADER with a ReferenceCard; any other group
     * gets GROUP_HEADER with a ReferenceBannerCard. The header views read the group again from
     * listContainer when they are bound.
     */
    private void addGroupHeader() {
        if (listContainer.hasGroup()) {
            if (listContainer.getGroup().isExtGroup()) {
                CardItem card = new CardItem(CardType.GROUP_APP_HEADER, (new ReferenceCard(listContainer.getGroup())));
                cards.add(0, card);
            } else {
                CardItem refCard = new CardItem(CardType.GROUP_HEADER, (new ReferenceBannerCard(listContainer.getGroup())));
                cards.add(0, refCard);
            }
        }
    }

    private void checkDeletedDocs() {
        if (newsData != null
                && listContainer != null) {
            List list = newsData.getCards();
            if (list != null && !list.isEmpty()) {
                String deletedId = HipuApplication.getInstance().mLastDeletedDocId;
            }
        }
    }

    /**
     * Reports zero while no source is set, even if cards still holds rows from an earlier refresh.
     */
    public int getCount() {
        return newsData == null ? 0 : cards.size();
    }

    /**
     * Deletes through the source and then rebuilds, so the rows and the list both reflect the
     * removal. A null id or a missing source makes the call do nothing.
     */
    public void removeItem(String id) {
        if (newsData != null && cards != null && id != null) {
            newsData.removeById(id);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a position outside cards instead of throwing. getView turns that null into
     * a placeholder row.
     */
    public Object getItem(int position) {
        Object item = null;
        try {
            item = cards.get(position);
        } catch (IndexOutOfBoundsException e) {
            // Ignore
        }
        return item;
    }

    /**
     * Ids are the positions themselves, so they do not stay with a card when rows are inserted or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * The CardType ordinal is the view type, so ListView hands getView only recycled views built
     * for the same type. That is what lets the create methods cast convertView to their card class
     * unchecked. Unlike getItem, this does not guard the position, so an out-of-range position
     * throws.
     */
    @Override
    public int getItemViewType(int position) {
        return cards.get(position).type.ordinal();
    }

    /**
     * This count must be larger than every ordinal returned by getItemViewType, or ListView's
     * recycler has no slot for the higher types. CardType.VALUES supplies it.
     */
    @Override
    public int getViewTypeCount() {
        return CardType.VALUES.length;
    }

    private boolean hasMore;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Shared binding for NewsBaseCardView rows. The image flag is false only for display modes 10,
     * 14 and 16. The card item becomes the view tag, and NewsItem3 data is cached as an
     * advertorial when cardHelper exists. Example: displayMode 14 binds with isImageCard false,
     * and displayMode 0 binds with true. position is not used.
     */
    private void bindCard(NewsBaseCardView cv, int position, CardItem item) {
        final boolean isImageCard = displayMode != 10 &&
                displayMode != 14 &&
                displayMode != 16;
        cv.setItemData(listContainer, item, isImageCard, displayMode);
        cv.setTag(item);
        if (item.data instanceof NewsItem3) {
            NewsItem3 ni3 = (NewsItem3) item.data;
            if (cardHelper != null) {
                cardHelper.cacheAdvertorial(ni3);
            }
        }

    }

    /**
     * Overload for NewsSmallFrontCardView, whose setItemData takes no image flag. Tagging and
     * advertorial caching are the same as in the other overload.
     */
    private void bindCard(NewsSmallFrontCardView cv, int position, CardItem item) {
        cv.setItemData(listContainer, item, displayMode);
        cv.setTag(item);
        if (item.data instanceof NewsItem3) {
            NewsItem3 ni3 = (NewsItem3) item.data;
            if (cardHelper != null) {
                cardHelper.cacheAdvertorial(ni3);
            }
        }
    }

    /**
     * Builds one row. A missing card gives a placeholder, ad cards go through cardHelper, and
     * every other type goes to the create method chosen by its CardType. Exceptions from a builder
     * are caught, and a null result is swapped for a placeholder and reported with the type
     * ordinal. Rows for real cards, except the early ad return, go to AdViewTracker and get a
     * PerfMonitor mark.
     */
    public View getView(int position, View convertView, ViewGroup parent) {


        PerfMonitor.start(TAG, "getView start");
        if (parent != null) {
            // Draw-start is reported on every call, using the simple class name of the parent's
            // context.
            ActivityLaunchTracker.onNewsDrawStart((parent.getContext()).getClass().getSimpleName());
        }

        CardItem item = (CardItem) getItem(position);
        if (convertView != null && convertView.getClass() == View.class) {
            // A placeholder left by an earlier row is not reused as a card view.
            convertView = null;
        }
        // convertView2 starts as the recycled view. A type that matches no branch, or a branch
        // that inflates only when nothing was recycled, therefore returns the recycled view as it
        // is.
        View convertView2 = convertView;

        if (item == null) {
            LogHelper.logWarn(TAG, "news list view, news item item == null found *");
            // A null card comes from getItem's out-of-range case. This path skips the ad tracking,
            // the perf mark and the draw-finish report.
            convertView2 = createPlaceholderView(parent);
        } else {
            if (convertView != null && convertView.getLayoutParams() != null && (convertView instanceof NewsBaseCardView || convertView instanceof AdBaseCardView)) {
                // A recycled NewsBaseCardView or AdBaseCardView with layout params gets its height
                // set back to WRAP_CONTENT before rebinding. A fixed height given to the view for
                // an earlier row then does not carry over to the new one.
                convertView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            try {
                if (item.type == CardType.NEWS_SMALL_FONT) {
                    convertView2 = createSmallFrontView(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_NO_IMAGE) {
                    convertView2 = createNoImageView(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_ONE_IMAGE) {
                    convertView2 = createSmallImageView(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_MULTI_IMAGE) {
                    convertView2 = createMultiImageView(position, convertView, parent, item);
                } else if (item.type.isAd()) {
                    // Every type whose isAd is true must carry an AdItem in data. Otherwise the
                    // cast throws, and the catch below yields a placeholder.
                    AdItem cardItem = (AdItem) item.data;
                    // Ads of type 9 are not shown inside ContentListActivity or for hosts whose
                    // source type is 2. Returning here skips the tracking, the perf mark and the
                    // draw-finish report below.
                    if (cardItem.getAdType() == 9
                            && (listContainer.getContext() instanceof ContentListActivity
                            || listContainer.getSourceType() == 2)) {
                        return createPlaceholderView(parent);
                    }
                    if (cardItem.getAdType() == 37) {
                        // For ad type 37, the ad's own tracking items are registered with the list
                        // view before the row is built.
                        AdViewTracker.trackItems(listContainer.getRefreshableView(), cardItem.getTrackingItems());
                    }
                    // The ad factory receives the recycled view as is, so its reuse rules apply
                    // rather than the create-method pattern used for the other types.
                    convertView2 = cardHelper.getItemView(item, position, convertView, parent, false);
                    // Both video templates re-check autoplay each time they are bound, since a
                    // recycled ad view may now sit in a different place in the list.
                    if (convertView2 instanceof AdCardTemplate7) {
                        AdCardTemplate7 template7 = (AdCardTemplate7) convertView2;
                        template7.checkAutoPlay();
                    } else if (convertView2 instanceof AdCardTemplate41) {
                        AdCardTemplate41 template41 = (AdCardTemplate41) convertView2;
                        template41.checkAutoPlay();
                    }
                } else if (item.type == CardType.SECTION_DIVIDER) {
                    // Dividers carry no data, so a recycled divider is returned unchanged and a
                    // new one is inflated only when none is given. The layout variant follows
                    // ListPaddingManager's new-style flag at inflate time only.
                    if (convertView == null) {
                        int resId = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.card_news_item_section_divider_ns : R.layout.card_news_item_section_divider;
                        convertView2 = inflater.inflate(resId, parent, false);
                    }
                } else if (item.type == CardType.NEWS_BIG_IMAGE) {
                    convertView2 = createBigImageView(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_2_EQUAL_SIZE_IMAGE) {
                    convertView2 = createEqualSize2View(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_3_EQUAL_SIZE_IMAGE) {
                    convertView2 = createEqualSize3View(position, convertView, parent, item);
                } else if (item.type == CardType.HOT_SEARCH) {
                    convertView2 = createHotSearchView(position, convertView, parent, item);
                } else if (item.type == CardType.FUNCTION_BIG_IMAGE) {
                    convertView2 = createFunctionBigView(position, convertView, parent, item);
                } else if (item.type == CardType.FUNCTION_SMALL_IMAGE) {
                    convertView2 = createFunctionSmallView(position, convertView, parent, item);
                } else if (item.type == CardType.JOKE) {
                    convertView2 = createJokeView(position, convertView, parent, item);
                } else if (item.type == CardType.JOKE_WITH_PIC) {
                    convertView2 = createJokePictureView(position, convertView, parent, item);
                } else if (item.type == CardType.JOKE_WITH_MULTI_PIC) {
                    convertView2 = createJokeMultiPicView(position, convertView, parent, item);
                } else if (item.type == CardType.JOKE_GIF) {
                    convertView2 = createJokeGifView(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE) {
                    convertView2 = createBeautyView(position, convertView, parent, item);
                } else if (item.type == CardType.PK) {
                    convertView2 = createPKView(position, convertView, parent, item);
                } else if (item.type == CardType.REC_CHANNEL) {
                    convertView2 = createRecChnListView(position, convertView, parent, item);
                } else if (item.type == CardType.COMMON_HEADER) {
                    convertView2 = createCommonHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.COMMON_FOOTER) {
                    convertView2 = createCommonFooterView(position, convertView, parent, item);
                } else if (item.type == CardType.EDITOR_HOT_TOPIC) {
                    // Unlike the other builders, this call passes the whole DataSource instead of
                    // the position.
                    convertView2 = createEditorHotTopicView(convertView, parent, item, newsData);
                } else if (item.type == CardType.LOADING_FOOTER) {
                    // The footer TextView goes to the host only when the footer is first inflated.
                    // A recycled footer is returned as it is, and the host keeps the view it was
                    // given earlier.
                    if (convertView == null) {
                        convertView2 = inflater.inflate(R.layout.card_news_loading_footer_layout, parent, false);
                        TextView footer = ((TextView) convertView2.findViewById(R.id.footer));
                        listContainer.setFooterView(footer);
                    }
                } else if (item.type == CardType.TESTING) {
                    convertView2 = createTestingView(position, convertView, parent, item);
                } else if (item.type == CardType.BAIKE) {
                    convertView2 = createBaikeView(position, convertView, parent, item);
                } else if (item.type == CardType.EXTERNAL_SEARCH) {
                    // When data is not ExternalSearchData, neither builder runs and convertView2
                    // keeps the recycled view, or null, which then becomes a placeholder.
                    if (item.data != null && item.data instanceof ExternalSearchData) {
                        final ExternalSearchData data = (ExternalSearchData) item.data;
                        // The isWeb flag on the data picks the web card; otherwise the search card
                        // is built.
                        if (data.isWeb) {
                            convertView2 = createQihuWebView(position, convertView, parent, item);
                        } else {
                            convertView2 = createQihuSearchView(position, convertView, parent, item);
                        }
                    }
                } else if (item.type == CardType.SEARCH_CHANNEL_LIST) {
                    convertView2 = createSearchChannelView(position, convertView, parent, item);
                } else if (item.type == CardType.STOCK_INDEX) {
                    convertView2 = createStockIndexView(position, convertView, parent, item);
                } else if (item.type == CardType.STOCK_INDEX_NEW) {
                    convertView2 = createStockIndexNewView(position, convertView, parent, item);
                } else if (item.type == CardType.GROUP_HEADER) {
                    // Both group headers ignore the card data and read the group from
                    // listContainer, matching the card that addGroupHeader inserted at index 0.
                    convertView2 = createGroupChannelsHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.GROUP_APP_HEADER) {
                    convertView2 = createGroupAppChannelsHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.STOCK_MARKET) {
                    convertView2 = createStockMarketView(position, convertView, parent, item);
                } else if (item.type == CardType.LOCAL_58_CARD) {
                    convertView2 = createLocal58View(position, convertView, parent, item);
                } else if (item.type == CardType.AUDIO) {
                    convertView2 = createAudioView(position, convertView, parent, item);
                } else if (item.type == CardType.AUDIO_FM_PAY) {
                    convertView2 = createFMPayAudioView(position, convertView, parent, item);
                } else if (item.type == CardType.AUDIO_FM_PAY_LIKE_FREE) {
                    convertView2 = createAudioLikeFreeView(position, convertView, parent, item);
                } else if (item.type == CardType.LAST_REFRESH_POS) {
                    // The last-refresh marker row takes no card data. Only the recycled view and
                    // the parent are passed.
                    convertView2 = createLastReadPosView(convertView, parent);
                } else if (item.type == CardType.SINGLE_QA_CARD) {
                    convertView2 = createQAListView(position, convertView, parent, item);
                } else if (item.type == CardType.RECOMMEND_CHANNEL_LIST_TOP) {
                    convertView2 = createTopRecChannelsView(position, convertView, parent, item);
                } else if (item.type == CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE) {
                    convertView2 = createRecommendedChannelWithImageView(position, convertView, parent, item);
                } else if (item.type == CardType.RECOMMEND_CHANNEL_LIST) {
                    // REC_CHANNEL and RECOMMEND_CHANNEL_LIST share the same builder and the same
                    // card view.
                    convertView2 = createRecChnListView(position, convertView, parent, item);
                } else if (item.type == CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP) {
                    convertView2 = createRecommendedImageChannelView(position, convertView, parent, item);
                } else if (item.type == CardType.FORUM_CARD) {
                    convertView2 = createForumItemView(position, convertView, parent, item);
                } else if (item.type == CardType.WEIBO_CARD) {
                    convertView2 = createWeiboView(position, convertView, parent, item);
                } else if (item.type == CardType.INTEREST_GRAPH_CARD) {
                    convertView2 = createInterestGraphView(position, convertView, parent, item);
                } else if (item.type == CardType.ITINERARY_CARD) {
                    convertView2 = createItineraryView(position, convertView, parent, item);
                } else if (item.type == CardType.LIVE_SPORTS_CARD) {
                    convertView2 = createLiveSportsView(position, convertView, parent, item);
                } else if (item.type == CardType.LIVE_SPORTS_TWO_CARD) {
                    convertView2 = createLiveSportsTwoView(position, convertView, parent, item);
                } else if (
                        item.type == CardType.WEATHER_CARD) {
                    convertView2 = createWeatherView(position, convertView, parent, item);
                } else if (item.type == CardType.APP_RECOMMEND_FOUR_IMAGE_CARD) {
                    convertView2 = createAppRecommendFourImageView(position, convertView, parent, item);
                } else if (item.type == CardType.APP_RECOMMEND_ONE_IMAGE_CARD) {
                    convertView2 = createAppRecommendOneImageView(position, convertView, parent, item);
                }else if (item.type == CardType.MUSIC_ITEM_CARD) {
                    convertView2 = createMusicItemView(position, convertView, parent, item);
                } else if (item.type ==
                        CardType.VIDEO_LIVE_LARGE) {
                    convertView2 = createVideoLiveLargeView(position, convertView, parent, item);
                } else if (item.type == CardType.VIDEO_LIVE_SMALL) {
                    // VIDEO_LIVE_SMALL rows are built as small-image news cards, not as video
                    // cards.
                    convertView2 = createSmallImageView(position, convertView, parent, item);
                } else if (item.type == CardType.VIDEO_LIVE_FLOW) {
                    convertView2 = createVideoLiveFlowView(position, convertView, parent, item);
                } else if (item.type == CardType.VIDEO_JIKE) {
                    convertView2 = createVideoJikeView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_CHANNEL_VIDEO) {
                    convertView2 = createThemeVideoView(position, convertView, parent, item);
                }
                else if (item.type == CardType.APP_RECOMMEND_CHECK) {
                    convertView2 = createAppRecommendCheckView(position, convertView, parent, item);
                }else if (item.type == CardType.APP_RECOMMEND_CHECK_WITH_RED_ICON) {
                    convertView2 = createAppRecommendCheckRedIconView(position, convertView, parent, item);
                }
                else if (item.type == CardType.COLUMN_CARD) {
                    convertView2 = createColumnView(position, convertView, parent, item);
                } else if (item.type == CardType.CHARGEABLE_CLOUMN_CARD) {
                    convertView2 = createChargeAudioListView(position, convertView, parent, item);
                } else if (item.type == CardType.GALLERY_CARD) {
                    convertView2 = createGalleryView(position, convertView, parent, item);
                } else if (item.type == CardType.GALLERY_CARD2) {
                    convertView2 = createGallery2View(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_1_LEFT_BIG_IMAGE) {
                    convertView2 = createOneLeftPictureView(position, convertView, parent, item);
                } else if (item.type == CardType.NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE) {
                    convertView2 = createThreeCardOneLeftView(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE) {
                    convertView2 = createOutsideBigPictureView(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_THEME_CHANNEL_BIG_PICTURE) {
                    convertView2 = createThemeBigPictureView(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE) {
                    convertView2 = createOutsideSmallPictureView(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES) {
                    convertView2 = createPictureGallery3View(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_1_PICTURE) {
                    convertView2 = createPictureGallery1View(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_4_PICTURES) {
                    convertView2 = createPictureGallery4View(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM) {
                    convertView2 = createPictureGallery1Above2View(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM) {
                    convertView2 = createPictureGallery2Above1View(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_2_PICTURES) {
                    convertView2 = createPictureGallery2View(position, convertView, parent, item);
                } else if (item.type == CardType.PICTURE_GALLERY_1_LEFT_2_RIGHT) {
                    convertView2 = createThemeGallery1Left2RightView(position, convertView, parent, item);
                } else if (item.type == CardType.RECOMMENDED_APPS_IN_HORIZONTAL) {
                    convertView2 = createRecommendedAppsView(position, convertView, parent, item);
                } else if (item.type == CardType.OLYMPIC_NEWSLIST_HEADER) {
                    convertView2 = createOlympicNewsListHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.OLYMPIC_TALLY_CARD) {
                    convertView2 = createOlympicTallyView(position, convertView, parent, item);
                } else if (item.type == CardType.OLYMPIC_GOLD_CARD) {
                    convertView2 = createOlympicGoldView(position, convertView, parent, item);
                } else if (item.type == CardType.APPCARD_WITH_NEWS) {
                    convertView2 = createAppCardWithNewsView(position, convertView, parent, item);
                } else if (item.type == CardType.APPCARD_LIKE_NEWS) {
                    convertView2 = createAppCardLikeNewsView(position, convertView, parent, item);
                } else if (item.type == CardType.MOVIE_REVIEW_CARD) {
                    convertView2 = createMovieReviewView(position, convertView, parent, item);
                } else if (item.type == CardType.MOVIE_DESC_CARD) {
                    convertView2 = createMovieDescriptionView(position, convertView, parent, item);
                } else if (item.type == CardType.HIT_MOVIE_CARD) {
                    convertView2 = createHitMovieView(position, convertView, parent, item);
                } else if (item.type == CardType.REMINDER_CARD) {
                    convertView2 = createReminderView(position, convertView, parent, item);
                } else if (item.type == CardType.ONLY_TITLE_HEADER) {
                    convertView2 = createOnlyTitleHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.CITY_ACITVITY) {
                    convertView2 = createCityActivityView(position, convertView, parent, item);
                } else if (item.type == CardType.PHONE_OFFER) {
                    convertView2 = createPhoneOfferView(position, convertView, parent, item);
                } else if (item.type == CardType.NOVEL_PROMOTION) {
                    // NOVEL_PROMOTION rows also reuse the small-image news card.
                    convertView2 = createSmallImageView(position, convertView, parent, item);
                } else if (item.type == CardType.CHANNEL_RECOMMEND) {
                    convertView2 = createChannelRecommendView(position, convertView, parent, item);
                } else if (item.type == CardType.FENDA_CARD) {
                    convertView2 = createFendaView(position, convertView, parent, item);
                } else if (item.type == CardType.AUDIO_LIST) {
                    convertView2 = createAudioListView(position, convertView, parent, item);
                } else if (item.type == CardType.CAR_QUOTED_PRICE_CARD) {
                    convertView2 = createCarQuotedPriceView(position, convertView, parent, item);
                } else if (item.type == CardType.SMALL_WEATHER) {
                    convertView2 = createSmallWeatherView(position, convertView, parent, item);
                }else if(item.type== CardType.VIDEO_TOPIC){
                    convertView2 = createVideoTopicView(position, convertView, parent, item);
                }
                else if (item.type == CardType.YIDIANHAO_PROMOTION_CARD) {
                    convertView2 = createWellaTroHaoPromotionView(position, convertView, parent, item);
                } else if (item.type == CardType.CHANNEL_SUBSCRIBE) {
                    convertView2 = createChannelSubscribeView(position, convertView, parent, item);
                } else if (item.type == CardType.KEYWORD_SUBSCRIBE) {
                    convertView2 = createKeywordSubscribeView(position, convertView, parent, item);
                } else if (item.type == CardType.AD_SUBSCRIBE) {
                    convertView2 = createAdSubscribeView(position, convertView, parent, item);
                } else if (item.type == CardType.JOKE_TITLE_CARD) {
                    convertView2 = createJokeTitleView(position, convertView, parent, item);
                } else if (item.type == CardType.TOMORROW_WEATHER_CARD) {
                    convertView2 = createTomorrowWeatherView(position, convertView, parent, item);
                } else if (item.type == CardType.MAIN_PAGE_ITINERARY_CARD) {
                    convertView2 = createMainPageItineraryView(position, convertView, parent, item);
                } else if (item.type == CardType.INPUT_STOCK_CARD) {
                    convertView2 = createInputStockView(position, convertView, parent, item);
                } else if (item.type == CardType.YIDIANHAO_RECOMMNED) {
                    convertView2 = createRecommendWeMediaView(position, convertView, parent, item);
                } else if (item.type == CardType.WEIBO_PIC_CARD) {
                    convertView2 = createWeiboCelebrityPicView(position, convertView, parent, item);
                } else if (item.type == CardType.HOT_BOOKS) {
                    convertView2 = createHotBookListView(position, convertView, parent, item);
                } else if (item.type == CardType.AMAZING_COMMENT_CARD) {
                    convertView2 = createAmazingCommentView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_CARD) {
                    convertView2 = createThemeCardView(position, convertView, parent, item);
                } else if (item.type == CardType.BEST_ARTICLE_REC_CARD) {
                    convertView2 = createBestArticleRecView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_LIST_HEADER) {
                    convertView2 = createThemeListHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.AD_THEME_HEADER) {
                    convertView2 = createAdThemeListHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.PUSH_WEATHER_CARD) {
                    convertView2 = createPushWeatherView(position, convertView, parent, item);
                } else if (item.type == CardType.EDITOR_SPECIAL) {
                    convertView2 = createEditorSpecialView(position, convertView, parent, item);
                } else if (item.type == CardType.FOCUS_IMAGE_NEWS_CARD) {
                    convertView2 = createFocusImageView(position, convertView, parent, item);
                } else if (item.type == CardType.INTEREST_SELECT_CARD) {
                    convertView2 = createInterestSelectView(position, convertView, parent, item);
                } else if (item.type == CardType.WENDA_CARD) {
                    convertView2 = createWendaView(position, convertView, parent, item);
                } else if (item.type == CardType.WENDA_ZHIHU_MULTIPIC_CARD) {
                    convertView2 = createZhihuMultiImageView(position, convertView, parent, item);
                } else if (item.type == CardType.WENDA_ZHIHU_MULTIPIC_CARD2) {
                    convertView2 = createZhihuMultiImage2View(position, convertView, parent, item);
                } else if (item.type == CardType.RELATED_CHANNEL_CARD) {
                    convertView2 = createRelatedChannelView(position, convertView, parent, item);
                } else if (item.type == CardType.SEARCH_RESULT_WEMEDIA) {
                    convertView2 = createSearchResultWeMediaView(position, convertView, parent, item);
                } else if (item.type == CardType.SUICIDE_HELP_CARD) {
                    convertView2 = createSuicideHelpView(position, convertView, parent, item);
                } else if (item.type == CardType.HERO_INFO) {
                    convertView2 = createSingleHeroView(position, convertView, parent, item);
                } else if (item.type == CardType.JIKE_PIC_CARD) {
                    convertView2 = createJikePicView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_CHANNEL_HEADER) {
                    convertView2 = createThemeChannelHeaderView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_CHANNEL_SMALL_IMAGE) {
                    convertView2 = createThemeChannelSmallView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_CHANNEL_NO_IMAGE) {
                    convertView2 = createThemeChannelNoImageView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_CHANNEL_MULTI_CARD) {
                    convertView2 = createThemeChannelMultiImageView(position, convertView, parent, item);
                } else if (item.type == CardType.JIKE_NEWS_CARD) {
                    convertView2 = createJikeNewsView(position, convertView, parent, item);
                } else if (item.type == CardType.THEMES_INFO) {
                    convertView2 = createThemeHorizontalSelectView(position, convertView, parent, item);
                } else if (item.type == CardType.THEME_BANNER) {
                    convertView2 = createThemeRecommendedDailyView(position, convertView, parent, item);
                }
            } catch (Exception e) {
                // A constant prefix test decides what happens to a builder's exception. When it
                // matches, the exception is rethrown; otherwise the row becomes null and is
                // replaced by a placeholder below. With the strings as written the prefix does not
                // match, so exceptions are swallowed.
                if ("http://a1.newsapp.example/Website/".startsWith("http://a3")) {
                    throw e;
                } else {
                    convertView2 = null;
                }
            }

            // Every row built for a card reaches the tracker here together with the shared
            // cardCache item, before the null check below.
            AdViewTracker.trackView(listContainer.getRefreshableView(), convertView2, cardCache);

            // A null row here comes from a caught exception, from a builder that returned null
            // (the subscribe cards outside search results, or an EditorSpecialCardView that failed
            // to bind), or from a type with no branch and nothing recycled. It is replaced, and
            // the type's ordinal is reported.
            if (convertView2 == null) {
                convertView2 = createPlaceholderView(parent);
                AnalyticsHelper.trackNewsListItemError(convertView2.getContext(), item.type.ordinal());
            }

            // The mark records the class of the returned view, so placeholders show up as plain
            // View in the perf log.
            PerfMonitor.mark(TAG, 10, new String[]{"getView end convertView = " + convertView2.getClass().getSimpleName()});

            // Draw-finish is reported only for positions 2 and above, so building the first two
            // rows never counts toward it.
            if (parent != null && position >= 2) {
                ActivityLaunchTracker.onNewsDrawFinish((parent.getContext()).getClass().getSimpleName());
            }
        }
        return convertView2;
    }

    /**
     * data must be a HeroCard, or the cast throws and getView falls back to a placeholder. The
     * item is set as the tag on every bind.
     */
    private View createSingleHeroView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (convertView == null) {
            convertView = new SingleHeroCardView(parent.getContext());
        }
        ((SingleHeroCardView) convertView).setCard((HeroCard) item.data);
        convertView.setTag(item);
        return convertView;
    }
    /**
     * Binds through the same call whether the view is new or recycled. No tag is set on the view.
     */
    private View createThemeHorizontalSelectView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (convertView == null) {
            convertView = new ThemeHorizontalSelectCardView(parent.getContext());
            ((ThemeHorizontalSelectCardView) convertView).setItemData(listContainer, item.data);
        } else {
            ((ThemeHorizontalSelectCardView) convertView).setItemData(listContainer, item.data);
        }
        return convertView;
    }
    /**
     * Same pattern as the horizontal theme selector: host and raw data only, with no position and
     * no tag.
     */
    private View createThemeRecommendedDailyView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (convertView == null) {
            convertView = new ThemeRecommendedDailyCardView(parent.getContext());
            ((ThemeRecommendedDailyCardView) convertView).setItemData(listContainer, item.data);
        } else {
            ((ThemeRecommendedDailyCardView) convertView).setItemData(listContainer, item.data);
        }
        return convertView;
    }

    /**
     * Only the tag is updated. The card's data is never passed to the view here, for a new view or
     * a recycled one.
     */
    private View createJokeTitleView(int position, View convertView, ViewGroup parent, CardItem item) {

        if (convertView == null) {
            convertView = new JokeTitleCardView(parent.getContext());
        }
        ((JokeTitleCardView) convertView).setTag(item);
        return convertView;
    }

    /**
     * Passes the position, a flag that is true only for the row at position 0, and displayMode.
     * The item becomes the tag.
     */
    private View createJokePictureView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (convertView == null) {
            convertView = new JokePictureCardView(parent.getContext());
        }
        ((JokePictureCardView) convertView).setItemData(listContainer, item, position, position == 0, displayMode);
        convertView.setTag(item);
        return convertView;
    }

    /**
     * Constructed with the extra argument true. Binding matches the joke picture card, including
     * the first-row flag.
     */
    private View createJokeMultiPicView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (convertView == null) {
            convertView = new JokeMultiPicCardView(parent.getContext(), true);
        }
        ((JokeMultiPicCardView) convertView).setItemData(listContainer, item, position, position == 0, displayMode);
        convertView.setTag(item);
        return convertView;
    }

    /**
     * The gallery builders reuse or construct the view and bind it with host and item. They set no
     * tag, unlike rows that go through bindCard.
     */
    private View createPictureGallery1Above2View(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGallery1Above2BottomPicturesCardView(parent.getContext());
        ((PictureGallery1Above2BottomPicturesCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createPictureGallery2View(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGallery2PicturesCardView(parent.getContext());
        ((PictureGallery2PicturesCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createPictureGallery2Above1View(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGallery2Above1BottomPicturesCardView(parent.getContext());
        ((PictureGallery2Above1BottomPicturesCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    /**
     * The theme-channel gallery uses the same bind signature as the outside-channel galleries, so
     * it can share the pattern.
     */
    private View createThemeGallery1Left2RightView(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new ThemeChannelPictureGallery1Left2RightPicturesCardView(parent.getContext());
        ((ThemeChannelPictureGallery1Left2RightPicturesCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createPictureGallery4View(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGallery4PicturesCardView(parent.getContext());
        ((PictureGallery4PicturesCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createOutsideBigPictureView(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGalleryOutsideChannelBigPictureCardView(parent.getContext());
        ((PictureGalleryOutsideChannelBigPictureCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createThemeBigPictureView(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new ThemeChannelPictureGalleryBigPictureCardView(parent.getContext());
        ((ThemeChannelPictureGalleryBigPictureCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createOutsideSmallPictureView(int position, View convertView, ViewGroup parent, CardItem item) {
        // setNeedDerralLoad is called on every bind, before setItemData. The flag is therefore in
        // place for recycled views as well as new ones.
        View itemView = convertView != null ? convertView : new PictureGalleryOutsideChannelSmallPictureCardView(parent.getContext());
        ((PictureGalleryOutsideChannelSmallPictureCardView) itemView).setNeedDerralLoad();
        ((PictureGalleryOutsideChannelSmallPictureCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createPictureGallery1View(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGallery1PictureCardView(parent.getContext());
        ((PictureGallery1PictureCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    private View createPictureGallery3View(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new PictureGallery3EqualSizePicturesCardView(parent.getContext());
        ((PictureGallery3EqualSizePicturesCardView) itemView).setItemData(listContainer, item);
        return itemView;
    }

    /**
     * Goes through the bindCard overload chosen by the view's static type. That gives the
     * display-mode image flag, the tag and advertorial caching.
     */
    private View createThreeCardOneLeftView(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new ThreeCardofOneLeftPictureCardView(parent.getContext());
        bindCard((ThreeCardofOneLeftPictureCardView) itemView, position, item);
        return itemView;
    }

    /**
     * Same bindCard path as the three-picture left-layout card.
     */
    private View createOneLeftPictureView(int position, View convertView, ViewGroup parent, CardItem item) {
        View itemView = convertView != null ? convertView : new OneLeftPictureCardView(parent.getContext());
        bindCard((OneLeftPictureCardView) itemView, position, item);
        return itemView;
    }

    /**
     * Without a parent, the view comes from the host's context and gets no layout params. With a
     * parent, it is transparent, full width and 1 pixel high, so an unbuildable row takes almost
     * no space. getView discards these plain View instances when they come back as convertView.
     */
    private View createPlaceholderView(ViewGroup parent) {
        View itemView;
        if (parent == null) {
            itemView = new View(listContainer.getContext());
        } else {
            itemView = new View(parent.getContext());
            itemView.setBackgroundColor(parent.getResources().getColor(R.color.transparent));
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        }
        return itemView;
    }

    /**
     * Goes through the NewsSmallFrontCardView overload of bindCard, which passes no image flag.
     */
    private View createSmallFrontView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = (convertView != null) ? convertView : new NewsSmallFrontCardView(parent.getContext());
        bindCard((NewsSmallFrontCardView) v, position, item);
        return v;
    }

    /**
     * The no-image card still goes through the NewsBaseCardView bindCard path, so it receives the
     * display-mode image flag like the image cards do.
     */
    private View createNoImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = (convertView != null) ? convertView : new NewsNoImageCardView(parent.getContext());
        bindCard((NewsNoImageCardView) v, position, item);
        return v;
    }

    /**
     * setNeedDerralLoad runs before bindCard on every bind. This builder also serves
     * VIDEO_LIVE_SMALL and NOVEL_PROMOTION rows.
     */
    private View createSmallImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = (convertView != null) ? convertView : new NewsSmallImageCardView(parent.getContext());
        ((NewsSmallImageCardView) v).setNeedDerralLoad();
        bindCard((NewsSmallImageCardView) v, position, item);
        return v;
    }

    private View createBigImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            // The stored settings (the image loading mode that big pictures follow) are read again
            // only when a new big-image view is created. Rebinding a recycled view skips this step.
            HipuApplication.getInstance().loadSettings();
            v = new NewsBigImageCardView(parent.getContext());
        } else {
            v = convertView;
        }

        // New and recycled views are both bound through the NewsBaseCardView overload, so only
        // creation differs between the two paths.
        bindCard((NewsBaseCardView) v, position, item);
        return v;

    }
    /**
     * 视频专题
     * @param position
     * @param convertView
     * @param parent
     * @param item
     * @return
     */
    private View createVideoTopicView(int position, View convertView, ViewGroup parent, CardItem item){
        // A recycled view is cast to NewsBaseCardView rather than to the topic class, and binding
        // goes through the shared bindCard path.
        NewsBaseCardView view = convertView != null ? (NewsBaseCardView)convertView : new NewsVideoTopicCardView(parent.getContext());
        bindCard(view, position, item);
        return view;
    }

    /**
     * The two-image and three-image cards differ only in the class constructed; binding is the
     * shared bindCard path.
     */
    private View createEqualSize2View(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = (convertView != null) ? convertView : new News2EqualSizeImageCardView(parent.getContext());
        bindCard((News2EqualSizeImageCardView) v, position, item);
        return v;

    }

    private View createEqualSize3View(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = (convertView != null) ? convertView : new News3EqualSizeImageCardView(parent.getContext());
        bindCard((News3EqualSizeImageCardView) v, position, item);
        return v;
    }

    /**
     * Multi-image news rows use the same bindCard path, so they also cache NewsItem3 data as
     * advertorials.
     */
    private View createMultiImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = (convertView != null) ? convertView : new MultiImageNewsCardView(parent.getContext());
        bindCard((MultiImageNewsCardView) v, position, item);
        return v;
    }

    /**
     * Passes the bare data and the position instead of the CardItem. The item is stored as the tag
     * after binding.
     */
    private View createPKView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new PKCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((PKCardView) v).setItemData(listContainer, position, item.data);
        v.setTag(item);
        return v;
    }

    /**
     * Binds with the first-row flag, true only at position 0, and displayMode. The item is then
     * stored as the tag.
     */
    private View createJokeView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new JokeCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((JokeCardView) v).setItemData(listContainer, item, position, position == 0, displayMode);
        v.setTag(item);
        return v;
    }

    /**
     * GIF jokes bind exactly like text jokes, first-row flag included.
     */
    private View createJokeGifView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new JokeGifCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((JokeGifCardView) v).setItemData(listContainer, item, position, position == 0, displayMode);
        v.setTag(item);
        return v;
    }

    /**
     * Unlike the joke cards, the first-row flag is always false here. The item's id is marked as
     * reported in PictureLogger on every bind, including rebinding a recycled view.
     */
    private View createBeautyView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new BeautyCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((BeautyCardView) v).setItemData(listContainer, item, position, false, displayMode);
        v.setTag(item);
        PictureLogger.getInstance().markReported(item.data.id);
        return v;
    }

    /**
     * Only host and data are passed. No tag is set.
     */
    private View createColumnView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ColumnCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ColumnCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Chargeable column rows bind with host and raw data, the same shape as the plain column card.
     */
    private View createChargeAudioListView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ChargeAudioListCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ChargeAudioListCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    private View createGalleryView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new GalleryCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((GalleryCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    private View createGallery2View(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new GalleryStripCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((GalleryStripCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    private View createRecommendedAppsView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new RecommendedAppsInHorizontalCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((RecommendedAppsInHorizontalCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Header and footer cards take data before the host, the reverse of most builders here.
     */
    private View createCommonHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new CommonHeaderCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((CommonHeaderCardView) v).setItemData(item.data, listContainer);
        return v;
    }

    /**
     * The Olympic header follows the common header's argument order: data first, then host.
     */
    private View createOlympicNewsListHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new OlympicNewsListHeaderCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((OlympicNewsListHeaderCardView) v).setItemData(item.data, listContainer);
        return v;
    }

    /**
     * Also receives the DataSource, which getView passes in as newsData. Unlike the other builders
     * it takes no position.
     */
    private View createEditorHotTopicView(View convertView, ViewGroup parent, CardItem item, DataSource newsList) {
        View v = null;
        if (convertView == null) {
            v = new EditorHotTopicCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((EditorHotTopicCardView) v).setItemData(item.data, listContainer, newsList);
        return v;
    }

    private View createCommonFooterView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new CommonFooterCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((CommonFooterCardView) v).setItemData(item.data, listContainer);
        return v;
    }

    private View createThemeListHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeListHeaderCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ThemeListHeaderCardView) v).setItemData(item.data, listContainer);
        return v;
    }
    private View createAdThemeListHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AdThemeListHeaderCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AdThemeListHeaderCardView) v).setItemData(item.data, listContainer);
        return v;
    }

    /**
     * Always constructs a new view and ignores convertView, so a recycled view of this type is
     * never reused. A failure while binding is printed and turned into null, which getView
     * replaces with a placeholder.
     */
    private View createEditorSpecialView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = new EditorSpecialCardView(parent.getContext());
        try {
            ((EditorSpecialCardView) v).setItemData(item.data, listContainer);
        } catch (Exception e) {
            e.printStackTrace();
            v = null;
        }
        return v;
    }

    /**
     * Binds with data and host only.
     */
    private View createTestingView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new TestingCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((TestingCardView) v).setItemData(item.data, listContainer);
        return v;
    }

    /**
     * Hot-search rows bind with data first, then host, with no tag set.
     */
    private View createHotSearchView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new HotSearchCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((HotSearchCardView) v).setItemData(item.data, listContainer);
        return v;
    }

    /**
     * Takes the whole CardItem and nothing else, so it receives no host and no display mode.
     */
    private View createFunctionBigView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new FunctionBigCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((FunctionBigCardView) v).setItemData(item);
        return v;
    }

    /**
     * Same single-argument binding as the big function card.
     */
    private View createFunctionSmallView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new FunctionSmallCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((FunctionSmallCardView) v).setItemData(item);
        return v;
    }

    /**
     * Binds from data alone, with no host, position or tag.
     */
    private View createBaikeView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new BaikeCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((BaikeCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Chosen in getView when the ExternalSearchData is not a web result. It binds from data alone.
     */
    private View createQihuSearchView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new QihuSearchCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((QihuSearchCardView) v).setItemData(item.data);
        return v;
    }

    private View createQihuWebView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new QihuWebCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((QihuWebCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Writes a channel hint into the AudioDoc before binding: channelUrl when it is non-empty,
     * otherwise channelDesc when that is non-empty; otherwise the existing value stays. Example:
     * with an empty url and a set desc, channelInfo becomes the desc. data must be an AudioDoc.
     */
    private View createAudioView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AudioCardView(parent.getContext());
        } else {
            v = convertView;
        }
        if (!TextUtils.isEmpty(channelUrl)) {
            ((AudioDoc) item.data).channelInfo = channelUrl;
        } else if (!TextUtils.isEmpty(channelDesc)) {
            ((AudioDoc) item.data).channelInfo = channelDesc;
        }
        ((AudioCardView) v).setNeedDerralLoad();
        ((AudioCardView) v).setItemData(listContainer, item, (AudioDoc) item.data, position);
        return v;
    }

    /**
     * Search channel rows bind with data first, then host.
     */
    private View createSearchChannelView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new CardSearchChannelView(parent.getContext());
        } else {
            v = convertView;
        }
        ((CardSearchChannelView) v).setItemData(item.data, listContainer);
        return v;
    }

    /**
     * Set by setParams. Only createAudioView reads it, and there channelUrl takes precedence over
     * it.
     */
    private String channelDesc;

    /**
     * Set by setParams. createAudioView prefers it over channelDesc whenever it is non-empty.
     */
    private String channelUrl;

    /**
     * Binds from data alone and tags the view with the item.
     */
    private View createStockIndexView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new StockIndexCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((StockIndexCardView) v).setItemData(item.data);
        v.setTag(item);
        return v;
    }

    private View createStockIndexNewView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new StockIndexNewCardView(parent.getContext());
        } else {
            v = convertView;
        }
        // Unlike the older stock index card, this one gets the host and displayMode before the
        // item is stored as the tag.
        StockIndexNewCardView stockIndexNewCardView = ((StockIndexNewCardView) v);
        stockIndexNewCardView.setItemData(listContainer, item.data, displayMode);
        v.setTag(item);
        return v;
    }

    private View createGroupChannelsHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            // The inflated layout's root must be a CardGroupChnsHeaderView, or the cast below
            // throws.
            v = inflater.inflate(R.layout.card_group_channels_header, parent, false);
        } else {
            v = convertView;
        }
        CardGroupChnsHeaderView view = (CardGroupChnsHeaderView) v;
        // The group comes from listContainer, not from the card, so the header always shows the
        // host's current group.
        view.setData(this.listContainer.getGroup());
        return v;
    }

    private View createGroupAppChannelsHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            // The inflated root must be a CardGroupAppChnsHeaderView. Like the plain group header,
            // it reads the group from listContainer.
            v = inflater.inflate(R.layout.card_group_app_channels_header, parent, false);
        } else {
            v = convertView;
        }
        CardGroupAppChnsHeaderView view = (CardGroupAppChnsHeaderView) v;
        view.setData(this.listContainer.getGroup());
        return v;
    }

    /**
     * The boolean passed is true only for the row at position 0.
     */
    private View createStockMarketView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new StockMarketCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((StockMarketCardView) v).setItemData(item.data, position == 0);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createLocal58View(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new Local58CardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((Local58CardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Finds the first card whose data id equals docId, scanning from a list position up to an
     * exclusive end index. from is shifted by the ListView's header count and clamped at zero.
     * length is an end index, and -1 means cards.size() - 1, which leaves the last card out.
     * Example: from 5 with 2 headers, length -1 and 10 cards scans indices 3 to 8.
     */
    public CardItem findCardById(String docId, int from, int length) {
        CardItem itm = null;
        if (cards == null || docId == null) return itm;
        if (length == -1) {
            length = cards.size() - 1;
        }
        int offset = 0;
        if (listContainer.getRefreshableView() instanceof ListView) {
            offset = ((ListView) listContainer.getRefreshableView()).getHeaderViewsCount();
        }
        from = from - offset;
        from = from < 0 ? 0 : from;
        for (int i = from; i < length; i++) {
            try {
                CardItem card = cards.get(i);
                // TextUtils.equals treats two nulls as equal, so a card whose data id is null
                // never matches the non-null docId checked above.
                if (card != null && TextUtils.equals(docId, card.data.id)) {
                    itm = card;
                    break;
                }
            } catch (Exception e) {
                // Ignore
            }
        }
        return itm;
    }

    /**
     * Inflates one of two layouts by the new-style flag, but only when nothing was recycled. On
     * every bind a new click listener holding this adapter and parent is set on the text view,
     * whose id comes from the ad module's R class.
     */
    public View createLastReadPosView(View convertView, ViewGroup parent) {
        View v = null;
        if (convertView == null) {
            int resId = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.card_news_last_read_pos_item_ns : R.layout.card_news_last_read_pos_item;
            v = inflater.inflate(resId, parent, false);

        } else {
            v = convertView;
        }
        ((TextView) v.findViewById(com.wellatro.ad.R.id.text)).setOnClickListener(new RefreshByLastPosClickListener(this, parent));
        return v;
    }

    public View createQAListView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new QAListCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((QAListCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * The inflated root must be a ListNaviTabCardView. TopChannelsData is copied channel by
     * channel into CHANNEL-template CardItem2 entries and bound with cardStyle 34. A
     * NavigationBlock that has channels is bound directly with cardStyle 35. With null channels,
     * zero channels or other data, nothing is bound, so a recycled view keeps its earlier content.
     */
    public View createTopRecChannelsView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = inflater.inflate(R.layout.card_news_top_rec_chns_line, parent, false);
        } else {
            v = convertView;
        }
        ListNaviTabCardView cc = (ListNaviTabCardView) v;
        if (item.data instanceof TopChannelsData) {
            TopChannelsData topChnData = (TopChannelsData) item.data;
            if (topChnData.channels != null) {
                int n = topChnData.channels.size();
                ArrayList<CardItem2> cis = new ArrayList<CardItem2>();
                for (int i = 0; i < n; i++) {
                    // Name, image, id (as targetId), meta, pageId and impId are copied one to one.
                    // The source channel items are not changed.
                    ChannelItem2 cItem = topChnData.channels.get(i);
                    CardItem2 cardItem = new CardItem2();
                    cardItem.template = CardItem2.Template.CHANNEL;
                    cardItem.name = cItem.name;
                    cardItem.image = cItem.image;
                    cardItem.targetId = cItem.id;
                    cardItem.meta = cItem.meta;
                    cardItem.pageId = cItem.pageId;
                    cardItem.impId = cItem.impId;
                    cis.add(cardItem);
                }
                cc.cardStyle = 34;
                cc.setData(cis, newsData);
            }
        } else if (item.data instanceof NavigationBlock) {
            NavigationBlock navBlock = (NavigationBlock) item.data;
            if (navBlock.getChannelCount() > 0) {
                cc.cardStyle = 35;
                cc.setData(navBlock.getChannels(), newsData);
            }
        }

        return v;
    }

    /**
     * data must be a NavigationBlock. clickPosition is set to 35 after setData on every bind.
     */
    public View createRecommendedChannelWithImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new RecommendedChannelWithImageCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((RecommendedChannelWithImageCardView) v).setData((NavigationBlock) item.data);
        ((RecommendedChannelWithImageCardView) v).clickPosition = 35;
        return v;
    }

    /**
     * Same NavigationBlock cast and clickPosition 35 as the channel-with-image card.
     */
    public View createRecommendedImageChannelView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new RecommendedImageChannelCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((RecommendedImageChannelCardView) v).setData((NavigationBlock) item.data);
        ((RecommendedImageChannelCardView) v).clickPosition = 35;
        return v;
    }

    /**
     * Serves both REC_CHANNEL and RECOMMEND_CHANNEL_LIST rows, binding from data alone.
     */
    public View createRecChnListView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new RecChnListCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((RecChnListCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Forum and Weibo rows bind from data alone, with no host and no tag.
     */
    public View createForumItemView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ForumItemCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ForumItemCardView) v).setItemData(item.data);
        return v;
    }

    public View createWeiboView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new WeiboCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((WeiboCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Binds with host and data.
     */
    public View createCityActivityView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new CityActivityCardView(parent.getContext());

        } else {
            v = convertView;
        }
        ((CityActivityCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Itinerary rows bind with host and data. The main-page itinerary card below uses the same
     * shape.
     */
    public View createItineraryView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ItineraryCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ItineraryCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Passes the card's afterLastRefresh flag, which updateLastRefreshFlags sets only on the card
     * right after the refresh marker.
     */
    public View createLiveSportsView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new LiveSportsView(parent.getContext());
        } else {
            v = convertView;
        }
        LiveSportsView sportsView = (LiveSportsView) v;
        sportsView.setItemData(item.data, item.afterLastRefresh);
        return v;
    }

    /**
     * Binds with host and data through a typed local.
     */
    public View createInterestGraphView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new InterestGraphCardView(parent.getContext());
        } else {
            v = convertView;
        }
        InterestGraphCardView interestGraphCardView = (InterestGraphCardView) v;
        interestGraphCardView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * The weather, push-weather, small-weather and tomorrow-weather builders all bind with host
     * and raw data.
     */
    public View createWeatherView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new WeatherCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((WeatherCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    public View createPushWeatherView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new PushWeatherCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((PushWeatherCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Autoplay is turned on only for the row at position 0 and off for every other position,
     * including a recycled view that moves away from the top. videoOptions comes from newsData,
     * which is set whenever getCount is non-zero. The debug log is written only when LogHelper's
     * level is 2 or lower.
     */
    public View createVideoLiveLargeView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new VideoLiveWithLargeImageCardView(parent.getContext());
        } else {
            v = convertView;
        }
        VideoLiveWithLargeImageCardView videoLiveCV = (VideoLiveWithLargeImageCardView) v;
        videoLiveCV.setItemData(listContainer, item, position, false, this.displayMode, newsData.videoOptions);
        videoLiveCV.setTag(item);
        if (LogHelper.getLevel() <= 2) {
            Log.d(TAG, "showVideoLiveWithLargeImageCard: position:" + position);
        }
        if (position == 0) {
            videoLiveCV.enableAutoPlay();
        } else {
            videoLiveCV.disableAutoPlay();
        }

        return v;
    }

    /**
     * Same binding as the large video card, with the first-row flag fixed at false, but it never
     * switches autoplay.
     */
    public View createVideoLiveFlowView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new VideoLiveForFlowCardView(parent.getContext());
        } else {
            v = convertView;
        }
        VideoLiveForFlowCardView videoLiveCV = (VideoLiveForFlowCardView) v;
        videoLiveCV.setItemData(listContainer, item, position, false, this.displayMode, newsData.videoOptions);
        videoLiveCV.setTag(item);
        return v;
    }

    /**
     * Binds like the flow video card, including newsData.videoOptions, so it also depends on the
     * source being set.
     */
    public View createVideoJikeView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new VideoLiveForJikeCardView(parent.getContext());
        } else {
            v = convertView;
        }
        VideoLiveForJikeCardView videoLiveCV = (VideoLiveForJikeCardView) v;
        videoLiveCV.setItemData(listContainer, item, position, false, this.displayMode, newsData.videoOptions);
        videoLiveCV.setTag(item);
        return v;
    }

    /**
     * Theme-channel video rows use the shared video binding and store the item as the tag.
     */
    public View createThemeVideoView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeChannelVideoLiveCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ThemeChannelVideoLiveCardView videoLiveCV = (ThemeChannelVideoLiveCardView) v;
        videoLiveCV.setItemData(listContainer, item, position, false, this.displayMode, newsData.videoOptions);
        videoLiveCV.setTag(item);
        return v;
    }

    /**
     * App recommendation cards receive the whole CardItem with the host.
     */
    public View createAppRecommendFourImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AppRecommendFourImageCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AppRecommendFourImageCardView) v).setItemData(listContainer, item);
        return v;
    }

    public View createAppRecommendOneImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AppRecommendOneImageCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AppRecommendOneImageCardView) v).setItemData(listContainer, item);
        return v;
    }

    public View createMusicItemView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new MusicItemCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((MusicItemCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Binds from the CardItem alone. The red-icon variant below does the same.
     */
    public View createAppRecommendCheckView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AppRecommendCheckCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AppRecommendCheckCardView) v).setItemData(item);
        return v;
    }
    public View createAppRecommendCheckRedIconView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AppRecommendCheckWithRedIconCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AppRecommendCheckWithRedIconCardView) v).setItemData(item);
        return v;
    }

    /**
     * setNeedDerralLoad runs before binding. The image flag is always true here, regardless of
     * displayMode, unlike bindCard.
     */
    public View createAppCardWithNewsView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AppCardWithNewsView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AppCardWithNewsView) v).setNeedDerralLoad();
        ((AppCardWithNewsView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    /**
     * Same deferred-load call and the same image flag fixed at true as the app card with news.
     */
    public View createAppCardLikeNewsView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AppCardLikeNewsView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AppCardLikeNewsView) v).setNeedDerralLoad();
        ((AppCardLikeNewsView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    /**
     * Delegates to CardListBuilder over the current rows. The result is a card index, with no
     * ListView header offset applied, unlike the from argument of findCardById.
     */
    public int findCardIndex(String docId) {
        return CardListBuilder.indexOfItemId(cards, docId);
    }

    /**
     * Olympic tally and gold cards bind from data alone.
     */
    private View createOlympicTallyView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new OlympicTallyCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((OlympicTallyCardView) v).setItemData(item.data);
        return v;
    }
    private View createOlympicGoldView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new OlympicGoldCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((OlympicGoldCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * data must be a NavigationBlock, or the cast throws and getView shows a placeholder.
     */
    private View createHitMovieView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new HitMovieCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((HitMovieCardView) v).setData((NavigationBlock) item.data);
        return v;
    }

    /**
     * Movie review and movie description cards pass the image flag as true along with displayMode.
     */
    private View createMovieReviewView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new MovieReviewCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((MovieReviewCardView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createReminderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ReminderCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ReminderCardView) v).setItemData(item.data);
        return v;
    }

    private View createMovieDescriptionView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new MovieDescriptionCardView(parent.getContext());
        } else {
            v = convertView;
        }

        ((MovieDescriptionCardView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createOnlyTitleHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new OnlyTitleHeaderView(parent.getContext());
        } else {
            v = convertView;
        }
        ((OnlyTitleHeaderView) v).setItemData(item.data);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createPhoneOfferView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new PhoneOfferCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((PhoneOfferCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Channel recommendation, Fenda and audio-list cards bind with host, item, image flag true and
     * displayMode.
     */
    private View createChannelRecommendView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ChannelRecommendCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ChannelRecommendCardView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    private View createFendaView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new FendaCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((FendaCardView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    private View createAudioListView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AudioListCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AudioListCardView) v).setItemData(listContainer, item, true, displayMode);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createCarQuotedPriceView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new CarQuotedPriceCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((CarQuotedPriceCardView) v).setItemData(item.data);
        return v;
    }

    private View createSmallWeatherView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new SmallWeatherCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((SmallWeatherCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createWellaTroHaoPromotionView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new WellaTroHaoPromotionCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((WellaTroHaoPromotionCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * A new WeMediaPresenter is built on every bind from the shared group id and the card's
     * channel id and name. It is attached before setItemData, so the data is bound with the
     * current presenter.
     */
    private View createRecommendWeMediaView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new RecommendWeMediaCardView(parent.getContext());
        } else {
            v = convertView;
        }
        RecommendWeMediaCardView weMediaCard = (RecommendWeMediaCardView) v;
        WeMediaPresenter weMediaPresenter = new WeMediaPresenter(weMediaCard, CommonBusinessModule.getInstance().groupId, item.data.channelId, item.data.channelName);
        weMediaCard.setPresenter(weMediaPresenter);
        weMediaCard.setItemData(item.data);
        return v;
    }

    /**
     * Overwrites the card data's channelName with this adapter's channelName before binding.
     */
    private View createBestArticleRecView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new BestArticleRecCardView(parent.getContext());
        } else {
            v = convertView;
        }
        BestArticleRecCardView bestArticleRecCardView = (BestArticleRecCardView) v;
        item.data.channelName = channelName;
        bestArticleRecCardView.setItemData(item.data);
        return v;
    }

    /**
     * Returns null unless the parent's context is a SearchResultPageActivity, so outside search
     * results getView shows a placeholder and reports an error. When parent is null the check is
     * skipped.
     */
    private View createChannelSubscribeView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (parent != null && !(parent.getContext() instanceof SearchResultPageActivity)) {
            return null;
        }
        View v = null;
        if (convertView == null) {
            v = new ChannelSubscribeCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ChannelSubscribeCardView) v).setItemData(item.data, position);
        return v;
    }

    /**
     * Keyword subscription cards follow the same search-page-only rule and bind with data and
     * position.
     */
    private View createKeywordSubscribeView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (parent != null && !(parent.getContext() instanceof SearchResultPageActivity)) {
            return null;
        }
        View v = null;
        if (convertView == null) {
            v = new KeywordSubscribeCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((KeywordSubscribeCardView) v).setItemData(item.data, position);
        return v;
    }

    /**
     * Uses the same search-page-only rule. After binding, a related AdItem in the SubscriptionCard
     * is cached in cardHelper. data must be a SubscriptionCard.
     */
    private View createAdSubscribeView(int position, View convertView, ViewGroup parent, CardItem item) {
        if (parent != null && !(parent.getContext() instanceof SearchResultPageActivity)) {
            return null;
        }
        View v = null;
        if (convertView == null) {
            v = new ChannelSubscribeAdCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ChannelSubscribeAdCardView) v).setItemData(item.data, position);
        SubscriptionCard subCard = (SubscriptionCard) item.data;
        if (subCard.relatedItem instanceof AdItem) {
            AdItem adCard = (AdItem) subCard.relatedItem;
            cardHelper.cacheAd(adCard);
        }
        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createTomorrowWeatherView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new TomorrowWeatherCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((TomorrowWeatherCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Binds with host and data through a typed local.
     */
    private View createMainPageItineraryView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new MainPageItineraryCardView(parent.getContext());
        } else {
            v = convertView;
        }
        MainPageItineraryCardView mainPageItineraryCardView = (MainPageItineraryCardView) v;
        mainPageItineraryCardView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Stock input rows bind with host and data.
     */
    private View createInputStockView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new InputStockCardView(parent.getContext());
        } else {
            v = convertView;
        }
        InputStockCardView inputStockCardView = (InputStockCardView) v;
        inputStockCardView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createWeiboCelebrityPicView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new WeiboCelebrityPicCardView(parent.getContext());
        } else {
            v = convertView;
        }
        WeiboCelebrityPicCardView weiboCelebrityPicCardView = (WeiboCelebrityPicCardView) v;
        weiboCelebrityPicCardView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Binds with host and raw data. No channel hint is written here, unlike createAudioView.
     */
    private View createFMPayAudioView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new FMPayAudioCardView(parent.getContext());
        } else {
            v = convertView;
        }
        FMPayAudioCardView fmPayAudioCardView = (FMPayAudioCardView) v;
        fmPayAudioCardView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Reuses AudioCardView with EcAudioCard data and defers loading as createAudioView does. No
     * channel hint is written.
     */
    private View createAudioLikeFreeView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AudioCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((AudioCardView) v).setNeedDerralLoad();
        ((AudioCardView) v).setItemData(listContainer, item, (EcAudioCard) item.data, position);
        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createHotBookListView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new HotBookListCardView(parent.getContext());
        } else {
            v = convertView;
        }
        HotBookListCardView hotBookListCardView = (HotBookListCardView) v;
        hotBookListCardView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * channelName is copied onto the data only when data is non-null; then host and data are
     * bound.
     */
    private View createLiveSportsTwoView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new LiveSportsTwoCardView(parent.getContext());
        } else {
            v = convertView;
        }
        if (item.data != null) {
            item.data.channelName = channelName;
        }
        LiveSportsTwoCardView sportsTwoView = (LiveSportsTwoCardView) v;
        sportsTwoView.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Amazing-comment and theme cards pass the image flag as true along with displayMode.
     */
    private View createAmazingCommentView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new AmazingCommentCardView(parent.getContext());
        } else {
            v = convertView;
        }

        AmazingCommentCardView amazingCommentCard = (AmazingCommentCardView) v;
        amazingCommentCard.setItemData(listContainer, item, true, displayMode);
        return v;
    }

    private View createThemeCardView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeCardView(parent.getContext());
        } else {
            v = convertView;
        }

        ThemeCardView themeCard = (ThemeCardView) v;
        themeCard.setItemData(listContainer, item, true, displayMode);
        return v;
    }

    /**
     * The focus-image card passes the image flag as false, whatever displayMode is.
     */
    private View createFocusImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new FocusImageCardView(parent.getContext());
        } else {
            v = convertView;
        }

        FocusImageCardView focusImageNewsCard = (FocusImageCardView) v;
        focusImageNewsCard.setItemData(listContainer, item, false, displayMode);
        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createInterestSelectView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new InterestSelectCardView(parent.getContext());
        } else {
            v = convertView;
        }

        InterestSelectCardView interestGraphCard = (InterestSelectCardView) v;
        interestGraphCard.setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Wenda cards also pass the image flag as false.
     */
    private View createWendaView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new WendaCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((WendaCardView) v).setItemData(listContainer, item, false, displayMode);

        return v;
    }

    /**
     * Both Zhihu multi-image variants bind with host and data.
     */
    private View createZhihuMultiImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ZhihuMultiImagePicCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ZhihuMultiImagePicCardView) v).setItemData(listContainer, item.data);

        return v;
    }

    private View createZhihuMultiImage2View(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ZhihuMultiImageFollowCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ZhihuMultiImageFollowCardView) v).setItemData(listContainer, item.data);

        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createRelatedChannelView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new RelatedChannelCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((RelatedChannelCardView) v).setItemData(listContainer, item.data);

        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createSearchResultWeMediaView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new SearchResultWeMeidaCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((SearchResultWeMeidaCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Binds from data alone.
     */
    private View createSuicideHelpView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new SuicideHelpCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((SuicideHelpCardView) v).setItemData(item.data);
        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createJikePicView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new JikePicCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((JikePicCardView) v).setItemData(listContainer, item.data);
        return v;
    }

    /**
     * Uses setData with the raw data, with no host or position.
     */
    private View createThemeChannelHeaderView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeChannelCommonHeaderCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ThemeChannelCommonHeaderCardView) v).setData(item.data);
        return v;
    }

    /**
     * The theme-channel small, no-image and multi-image cards pass a flag that is true only at
     * position 0, together with displayMode.
     */
    private View createThemeChannelSmallView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeChannelSmallCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ThemeChannelSmallCardView) v).setItemData(listContainer, item, position == 0, this.displayMode);
        return v;
    }

    private View createThemeChannelNoImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeChannelNoImageCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ThemeChannelNoImageCardView) v).setItemData(listContainer, item, position == 0, this.displayMode);
        return v;
    }

    private View createThemeChannelMultiImageView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new ThemeChannelMultiImageCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((ThemeChannelMultiImageCardView) v).setItemData(listContainer, item, position == 0, this.displayMode);
        return v;
    }

    /**
     * Binds with host and data.
     */
    private View createJikeNewsView(int position, View convertView, ViewGroup parent, CardItem item) {
        View v = null;
        if (convertView == null) {
            v = new JikeNewsCardView(parent.getContext());
        } else {
            v = convertView;
        }
        ((JikeNewsCardView) v).setItemData(listContainer, item.data);
        return v;
    }
}
