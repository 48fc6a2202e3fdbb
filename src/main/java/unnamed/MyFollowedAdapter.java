/*
 * Feeds a RecyclerView with one or two header rows followed by followed-media cards, or by an
 * empty-state row when there are no cards. setDataSource chooses the header layout and clears the
 * list, and updateData2 then pulls cards from the DataSource and replaces the list only when they
 * differ. Every read and write of items is synchronized on the list itself, so counting, typing
 * and binding see consistent contents. Clicks from the view holders land here, open the matching
 * screen and send an ActionBuilder report plus an AnalyticsHelper event. The activities row gets
 * its summary text through the two loaders and their subscribers.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import unnamed.ActionReporter.ActionBuilder;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.navibar.MyFollowedItemRecyclerView;
import com.wellatro.news.ui.navibar.ProfileFeedFriendActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.yidianhao.WeMediaWebProfileActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyFollowedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ActivitiesViewHolder.ActivitiesSource, ShortcutViewHolder.ShortcutListener, WeMediaViewHolder.WeMediaItemListener {
  private static String TAG = MyFollowedAdapter.class.getSimpleName();
  private DataSource dataSource;
  private LayoutInflater inflater;
  private MyFollowedListFragment.ActionListener listener;
  /**
   * Rows before the first card: 2 when the entrance row is shown, 1 when only the activities row
   * is. setDataSource keeps this in step with showHeader.
   */
  private int headerCount = 2;
  /**
   * Guarded by synchronized(items) in each method that touches it.
   */
  private ArrayList<NewsItem2> items = new ArrayList<>();
  private boolean clickDisabled = false;
  private boolean showHeader = true;
  private FollowCountLoader followedLoader;
  private FriendUpdateCountLoader followCountLoader;
  /**
   * Set by FollowCountSubscriber from the latest update count and read by onActivitiesClicked.
   */
  boolean hasUpdates = false;

  /**
   * Package-visible so the count subscribers can load string resources through it.
   */
  Context context;

  public MyFollowedAdapter(MyFollowedItemRecyclerView itemRecyclerView) {
    context = itemRecyclerView.getContext();
    inflater = LayoutInflater.from(context);
    // Both loaders are created once here and reused for each count request.
    followCountLoader = FriendRepositoryFactory.createUpdateCountUseCase();
    followedLoader = FollowRepositoryFactory.createFollowingUseCase();
  }

  public void setDataSource(DataSource ds, boolean b) {
    dataSource = ds;
    showHeader = b;
    // Clearing items makes the adapter count the empty-state layout until updateData2 loads cards.
    // No change notification is sent here.
    headerCount = b ? 2 : 1;
    synchronized (items) {
      items.clear();
    }
  }

  public void setListener(MyFollowedListFragment.ActionListener actionListener) {
    listener = actionListener;
  }

  @Override
  public int getItemCount() {
    synchronized (items) {
      int itemCount = items.size();
      // Example: with the entrance row and no cards there are 2 + 1 - 0 = 3 rows (entrance,
      // activities, empty state). Without the entrance row there is 1 + 1 - 1 = 1 row, just
      // activities. With 4 cards and the entrance row there are 2 + 4 = 6 rows.
      return itemCount == 0 ? headerCount + 1 - (showHeader ? 0 : 1) : headerCount + itemCount;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
    RecyclerView.ViewHolder holder;
    // Types match getItemViewType. Any other value, including 0, gets a PlaceholderViewHolder.
    switch (itemViewType) {
      case 3://TYPE_WEME_SELF_MEDIA
      {
        View view = inflater.inflate(R.layout.followed_yidianhao_item_new, parent, false);
        holder = new WeMediaViewHolder(view, this);
      }
      break;

      case 4://TYPE_EMPTY_LOADING
      {
        View view = inflater.inflate(R.layout.yidianhao_loading, parent, false);
        holder = new FollowedLoadingViewHolder(view);
      }
      break;

      case 5://TYPE_ENTRANCE
      {
        View view = inflater.inflate(R.layout.followed_item_entrances, parent, false);
        holder = new ShortcutViewHolder(view, this);
      }
      break;
      case 6://TYPE_MY_FRIENDS
      {
        View view = inflater.inflate(R.layout.followed_my_friend_item, parent, false);
        holder = new ActivitiesViewHolder(view, this);
      }
      break;
      case 1: {
        View view = inflater.inflate(R.layout.yidianhao_empty_more_new, parent, false);
        // Clicking the empty-state row opens the tutorial and reports the click through
        // AdapterClickListener.
        holder = new FollowViewHolder(view, new AdapterClickListener(this));
      }
      break;
      default:
        holder = new PlaceholderViewHolder(parent.getContext());
        break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    NewsItem2 wemediaCard = null;
    synchronized (items) {
      // Header rows and the empty-state row have no card. Example: with headerCount 2, position 4
      // binds items[2], while position 1 binds nothing.
      if (position > headerCount - 1 && position - headerCount < items.size()) {
        wemediaCard = items.get(position - headerCount);
      }
    }
    // Only card rows are bound here, and each receives its index in items rather than its adapter
    // position.
    if (holder instanceof WeMediaViewHolder && null != wemediaCard) {
      WeMediaViewHolder hold = (WeMediaViewHolder) holder;
      hold.bindItem(wemediaCard, position - headerCount);

    }
  }

  @Override
  public int getItemViewType(int position) {
    synchronized (items) {
      int type;
      // Position 0 is the entrance row when it is shown, and otherwise the activities row. With
      // the entrance row shown, the activities row is position 1. Later positions hold the
      // empty-state row when items is empty, and card rows otherwise.
      if (position == 0 && showHeader) {
        type = 5;//entrance
      } else if (position == 1 && showHeader || position == 0) {
        type = 6;//myfriends activities
      } else if (items.size() == 0) {
        type = 1;
      } else {
        if (items.size() > 0) {
          type = 3;
        } else {
          type = 0;
        }
      }

      return type;
    }
  }

  /**
   * Returns true only when items was replaced by the data source's cards. Returns false when no
   * data source is set or when the cards match the current list. It does not notify observers, so
   * any redraw is left to the caller.
   */
  public boolean updateData2() {
    if (dataSource != null) {
      synchronized (items) {
        ArrayList<NewsItem2> newsList = dataSource.getCards();
        // The comparison and the replacement both happen under the lock, so readers never see a
        // half-copied list.
        if (isSameList(newsList, items)) {
          LogHelper.logInfo(TAG, "updateData()==false");
          return false;
        } else {
          items.clear();
          items.addAll(newsList);
          LogHelper.logInfo(TAG, "updateData()==true  And newsList.size()==" + items.size());
        }
      }
    } else {
      LogHelper.logError(TAG, "updateData()==false");
      return false;
    }

    return true;
  }

  /**
   * Called by AdapterClickListener for the empty-state row.
   */
  final void openTutorial() {
    WellaTroHaoTutorialActivity.launchActivity(context);
  }

  @Override
  public void onItemClick(NewsItem2 card, int position) {
    if (!clickDisabled) {
      // Only WeMediaCard items open a profile. An empty channel url opens nothing and sends no
      // report.
      if (card instanceof WeMediaCard) {
        WeMediaCard wemediaCard = (WeMediaCard) card;

        String link = ChannelStorage.buildChannelUrl(wemediaCard.channel);
        if (!TextUtils.isEmpty(link)) {
          WeMediaWebProfileActivity.launch(context, link, "transparent");
          reportWeMediaClick(wemediaCard, position);
        }
      }
    }
  }

  /**
   * Two lists count as equal when they have the same length and each index carries the same parsed
   * date timestamp. Other card fields are not compared. Every entry is cast to WeMediaCard, so
   * both lists must hold only those.
   */
  private static boolean isSameList(ArrayList<NewsItem2> foregroundListNews, ArrayList<NewsItem2> backgroundListNews) {
    if (foregroundListNews.size() == 0 && backgroundListNews.size() == 0) {
      return true;
    } else if (foregroundListNews.size() != backgroundListNews.size()) {
      return false;
    } else {
      for (int i = 0; i < foregroundListNews.size(); i++) {
        WeMediaCard gaCard = (WeMediaCard) foregroundListNews.get(i);
        WeMediaCard weMediaCard = (WeMediaCard) backgroundListNews.get(i);
        // A null card on either side counts as a difference.
        if ((gaCard == null) || (weMediaCard == null)) {
          return false;
        }
        // The parsed time is also written back into each card's timestamp. An unparseable date
        // becomes 0, so two unparseable dates compare equal.
        Date dateGA = DateUtil.parseDate(gaCard.date);
        if (dateGA == null) {
          gaCard.timestamp = 0;
        } else {
          gaCard.timestamp = dateGA.getTime();
        }
        Date dateWeME = DateUtil.parseDate(weMediaCard.date);
        if (dateWeME == null) {
          weMediaCard.timestamp = 0;
        } else {
          weMediaCard.timestamp = dateWeME.getTime();
        }
        if (gaCard.timestamp != weMediaCard.timestamp) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Sends a channel-click action with the channel's from id, id and name, then sends a named
   * analytics event.
   */
  private void reportWeMediaClick(WeMediaCard weCard, int position) {
    new ActionBuilder(ActionMethod.CLICK_CHANNEL)
            .setPage(Page.NavibarWemedia)
            .setChannelFromId(weCard.channel.fromId)
            .setChannelId(weCard.channel.channelId)
            .setChannelName(weCard.channel.name)
            .send();
    AnalyticsHelper.trackEvent(context, "ClickWeMediaChannelEvent");
  }

  /**
   * Reports a widget click on the promotion card, after AdapterClickListener has opened the
   * tutorial.
   */
  final void reportTutorialClick() {
    new ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.NavibarWemedia)
            .setCard(Card.yidianhao_promotion)
            .send();
    AnalyticsHelper.trackEvent(context, "ClickTutorialEvent");
  }


  private void reportAppClick() {
    new ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.NavibarWemedia)
            .setCard(Card.CardGroupEntrance)
            .send();
    AnalyticsHelper.trackEvent(context, "ClickAppEntranceEvent");
  }


  private void reportStockClick() {
    new ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.NavibarWemedia)
            .setCard(Card.CardStockEntrance)
            .send();
    AnalyticsHelper.trackEvent(context, "ClickMyStockEntranceEvent");
  }

  private void reportBooksClick() {
    new ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.NavibarWemedia)
            .setCard(Card.CardBookEntrance)
            .send();
    AnalyticsHelper.trackEvent(context, "ClickBooksEntranceEvent");
  }

  @Override
  public void onMystockClick() {
    // Builds a ChannelGroup3 in place, using the default group code as both group id and from id,
    // opens its preview and then reports the stock entrance click.
    ChannelGroup3 channelGroup3 = new ChannelGroup3();
    channelGroup3.groupId = ChannelGroup3.DEFAULT_GROUP_CODE;
    channelGroup3.fromId =  ChannelGroup3.DEFAULT_GROUP_CODE;
    channelGroup3.type = "group_fake";
    channelGroup3.name = "一点股票";
    channelGroup3.groupKind = "group";
    AppPreviewActivity.launchActivity(context, channelGroup3);
    reportStockClick();

  }

  @Override
  public void onYingyonghaoClick() {
    APPManageActivity.launchActivity(context);
    reportAppClick();

  }

  @Override
  public void onBooksClick() {
    context.startActivity(new Intent(context, BookShelfActivity.class));
    reportBooksClick();
  }

  @Override
  public void onTopicClick() {
    // Unlike the other entrances, this one sends no click report.
    TopicWebActivity.launchDefault(context);
  }

  @Override
  public void onActivitiesClicked() {
    // The launch flag is the inverse of hasUpdates. The reported page is 121 when updates exist
    // and 120 otherwise.
    ProfileFeedFriendActivity.launchActivity(context, !hasUpdates);
    new ActionBuilder(ActionMethod.CLICK_MY_FRIENDS)
            .setPage(hasUpdates ? 121 : 120)
            .send();
  }

  @Override
  public void addListener(ActivitiesViewHolder.CountListener countListener) {
    // Starts a friend update-count request. FollowCountSubscriber later sets hasUpdates and the
    // row text from the result.
    followCountLoader.execute(FriendUpdateCountLoader.Params.empty(), new FollowCountSubscriber(this,countListener));
  }

  @Override
  public void removeListener(ActivitiesViewHolder.CountListener countListener) {
    // Starts a following-list request for the logged-in account, and FollowedListSubscriber
    // handles the result. With no account or an empty utk nothing is requested and the row text
    // stays unchanged.
    Account2 account = GlobalDataCache.getInstance().getAccount();
    if (account != null && !TextUtils.isEmpty(account.utk)) {
      followedLoader.execute(FollowCountLoader.Params.of(account.utk), new FollowedListSubscriber(this,countListener));
    }
  }


  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof ActivitiesViewHolder || holder instanceof FollowViewHolder) {
      // Only the activities and empty-state holders subscribe to EventBus while on screen. The
      // isRegistered check stops a second attach from registering a holder twice, which EventBus
      // rejects with an exception.
      if (!EventBus.getDefault().isRegistered(holder)) {
        EventBus.getDefault().register(holder);
      }
    }
    super.onViewAttachedToWindow(holder);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof ActivitiesViewHolder || holder instanceof FollowViewHolder) {
      // Unregistering on detach stops off-screen holders from receiving events and from being held
      // by the bus.
      if (EventBus.getDefault().isRegistered(holder)) {
        EventBus.getDefault().unregister(holder);
      }
    }
    super.onViewDetachedFromWindow(holder);
  }
}
