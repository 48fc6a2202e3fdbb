package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Chooses and drives the toolbar on a content page. EventBus events switch the toolbar mode and
 * rebind its data; clicks either subscribe to the shown channel or media, or open it.
 */
public class ContentViewToolBarPresenter
{
  private static String TAG = "ContentViewToolBarPresenter";
  ToolbarView toolbar;
  Card card;
  Activity activity;
  /**
   * -1 means no toolbar has been chosen yet, so the first switchMode call with any value passes
   * the change check.
   */
  private int mode = -1;

  public ContentViewToolBarPresenter(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  /**
   * Replaces the kept card with this data and text, then refreshes the subscribe state and the
   * toolbar view.
   */
  public void bind(ToolbarData data, String text)
  {
    this.card = new SimpleCard(data, text);
    updateToolbar(data);
  }

  /**
   * Does nothing when the mode is unchanged. Values 0, 1 and 3 to 7 build a new toolbar; any other
   * value keeps the old toolbar but is still recorded.
   */
  public void switchMode(int newMode)
  {
    // the subscribe toolbar (mode 0) is not shown for these accounts or channels
    if ((this.mode != newMode) && (((!AccountManager2.getInstance().isGuestAccount()) && (!AccountManager2.getInstance().isTempAccount()) && (!AppVersionInfo.isZtChannel())) || (newMode != 0)))
    {
      switch (newMode)
      {
      case 0:
        this.toolbar = new ChannelSubscribeToolbar(this.activity, this);
        break;
      case 1:
        this.toolbar = new PictureGalleryToolbar(this.activity, this);
        break;
      case 3:
        this.toolbar = new WebToolbar2(this.activity, this);
        break;
      case 4:
        this.toolbar = new BlankToolbar(this.activity, this);
        break;
      case 5:
        this.toolbar = new WebToolbar(this.activity, this);
        break;
      case 6:
        this.toolbar = new RemindToolbar(this.activity, this);
        break;
      case 7:
        this.toolbar = new WeMediaToolbar(this.activity, this);
        break;
      default:
        break;
      }
      // The mode is recorded even when no toolbar was built for the value, so a later call with
      // the same value does nothing.
      this.mode = newMode;
    }
  }

  public void showToolBar()
  {
    if (this.toolbar != null)
      this.toolbar.showToolbar();
  }

  public void hideToolBar()
  {
    if (this.toolbar != null)
      this.toolbar.hideToolbar();
  }

  /**
   * Must be paired with unregisterEvents, because the bus keeps a reference to this presenter
   * until then.
   */
  public void registerEvents()
  {
    EventBus.getDefault().register(this);
  }

  public void unregisterEvents()
  {
    EventBus.getDefault().unregister(this);
  }

  /**
   * Handled on the main thread. The event type picks the branch; the kept card is needed to
   * restore or update the toolbar.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent paramIBaseEvent)
  {
    // A non-empty message shows a web-title toolbar (mode 5). An empty message rebuilds the
    // channel toolbar (mode 0) from the kept card.
    if ((paramIBaseEvent instanceof MessageEvent))
    {
      String message = ((MessageEvent)paramIBaseEvent).getMessage();
      if (!TextUtils.isEmpty(message))
      {
        WebTitleInfo localWebTitleInfo = new WebTitleInfo();
        localWebTitleInfo.title = message;
        switchMode(5);
        updateToolbar(localWebTitleInfo);
      }
      else if (this.card != null)
      {
        switchMode(0);
        bind(this.card.getData(), this.card.getText());
      }
    }
    else if ((paramIBaseEvent instanceof ChannelSubscribeEvent))
    {
      // Only a subscribe event whose name matches the shown channel or media marks it as
      // subscribed; unsubscribe events change nothing here.
      if (this.card != null)
      {
        ChannelSubscribeEvent localChannelSubscribeEvent = (ChannelSubscribeEvent)paramIBaseEvent;
        ToolbarData localToolbarData = this.card.getData();
        if ((localToolbarData instanceof ChannelItem))
        {
          ChannelItem localChannelItem2 = (ChannelItem)localToolbarData;
          if ((localChannelSubscribeEvent.isSubscribed()) && (TextUtils.equals(localChannelSubscribeEvent.getChannelName(), localChannelItem2.name)))
          {
            localChannelItem2.selected = true;
            bind(this.card.getData(), this.card.getText());
          }
        }
        else if ((localToolbarData instanceof WeMediaInfo))
        {
          WeMediaInfo localWeMediaInfo = (WeMediaInfo)localToolbarData;
          if ((localChannelSubscribeEvent.isSubscribed()) && (TextUtils.equals(localChannelSubscribeEvent.getChannelName(), localWeMediaInfo.mediaName)))
          {
            localWeMediaInfo.subscribed = true;
            bind(this.card.getData(), this.card.getText());
          }
        }
      }
    }
    else if ((paramIBaseEvent instanceof ContentViewToolBarInitEvent))
    {
      ContentViewToolBarInitEvent localInitEvent = (ContentViewToolBarInitEvent)paramIBaseEvent;
      // Init events are addressed by the activity's hash code, so presenters of other open
      // activities ignore them.
      if (localInitEvent.activityHashCode == this.activity.hashCode())
      {
        // Type 4 only switches the mode. Other types are parsed from the event content, and a JSON
        // error is only logged.
        if (localInitEvent.toolbarType == 4)
        {
          switchMode(4);
        }
        else
        {
          try
          {
            BottomChannelParser.handleBottomChannels(this, localInitEvent.content, localInitEvent.channelId, localInitEvent.channelName, localInitEvent.extra, localInitEvent.toolbarType);
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
          }
        }
      }
    }
    else if ((paramIBaseEvent instanceof BubbleContentViewToolBarInitEvent))
    {
      LogUtil.logError(TAG, "BubbleContentViewToolBarInitEvent");
      BubbleContentViewToolBarInitEvent localBubbleEvent = (BubbleContentViewToolBarInitEvent)paramIBaseEvent;
      if (localBubbleEvent.activityHashCode == this.activity.hashCode())
      {
        switchMode(6);
        bind(new WebTopicItem(localBubbleEvent.url), localBubbleEvent.text);
        LogUtil.logError(TAG, "getActivityCount()=" + HipuApplication.getInstance().getActivityCount());
        // returnToHome is true when this is the only activity, or when the user is on the home
        // page's default channel and the popular-news refresh is due.
        if ((HipuApplication.getInstance().getActivityCount() != 1) && ((!HipuApplication.getInstance().isHomePageAndDefaultChannel) || (!RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.POPULAR_NEWS, false))))
          BackNavigationState.returnToHome = false;
        else
          BackNavigationState.returnToHome = true;
      }
    }
  }

  public void openChannel()
  {
    // The launch argument is 1 when the item has a non-empty id, otherwise 4.
    int i = 4;
    if (this.card != null)
    {
      ToolbarData localToolbarData = this.card.getData();
      if ((localToolbarData instanceof ChannelItem))
      {
        ChannelItem localChannelItem = (ChannelItem)localToolbarData;
        int j = !TextUtils.isEmpty(localChannelItem.id) ? 1 : i;
        ContentListActivity.launch(this.activity, localChannelItem.toChannel(), j);
      }
      else if ((localToolbarData instanceof WeMediaInfo))
      {
        WeMediaInfo localWeMediaInfo = (WeMediaInfo)localToolbarData;
        int j = !TextUtils.isEmpty(localWeMediaInfo.channelId) ? 1 : i;
        ContentListActivity.launch(this.activity, localWeMediaInfo.toFeedItem(), j);
      }
      // Tracking runs whenever a card exists, whichever type its data is.
      AnalyticsHelper.trackEvent(this.activity, "clickTopRecChn");
      reportClick("newsContentTop");
    }
  }

  /**
   * Needs a bound card. Without a network connection it only shows a toast and sends nothing.
   */
  public void onActionClicked()
  {
    if (this.card != null)
    {
      if (!NetworkUtil.isConnected())
      {
        ToastUtil.show(HipuApplication.getInstanceApplication().getResources().getString(R.string.network_disconnected), false);
      }
      else
      {
        ToolbarData localToolbarData = this.card.getData();
        if ((localToolbarData instanceof ChannelItem))
          subscribeNews((ChannelItem)localToolbarData);
        else if ((localToolbarData instanceof WeMediaInfo))
          subscribePicture((WeMediaInfo)localToolbarData);
      }
    }
  }

  /**
   * If the item is already selected, the channel is opened. If it is subscribed but not yet
   * marked, it is marked and its count is raised locally with no request. Otherwise a subscribe
   * request is sent with a progress indicator, and NewsSubscribeCallback completes it.
   */
  private void subscribeNews(ChannelItem paramChannelItem)
  {
    if ((paramChannelItem.selected) || (ChannelManager.getInstance().isSubscribedCard(paramChannelItem)))
    {
      if (!paramChannelItem.selected)
      {
        paramChannelItem.selected = true;
        updateToolbar(paramChannelItem);
        increaseBookCount(paramChannelItem);
      }
      else
      {
        openChannel();
      }
    }
    else
    {
      if (this.toolbar != null)
        this.toolbar.showProgress();
      Channel localChannel = paramChannelItem.toChannel();
      String groupId = null;
      // The group id comes only from a NewsActivity; any other activity passes null.
      if ((this.activity instanceof NewsActivity))
      {
        groupId = ((NewsActivity)this.activity).currentGroupId;
        String currentGroupFromId = ((NewsActivity)this.activity).currentGroupFromId;
      }
      ChannelManager.getInstance().reportChannelAction(groupId, localChannel, "newsSourceCard", ChannelManager.getInstance().getVisibleCount(groupId), new NewsSubscribeCallback(this, paramChannelItem));
      reportCreateChannel("newsContentTop", "news");
    }
  }

  /**
   * Adds one to a count such as "12人订阅", giving "13人订阅". Counts containing 万 are left alone, as
   * are texts without the suffix or with a non-numeric prefix.
   */
  void increaseBookCount(ChannelItem paramChannelItem)
  {
    if (!TextUtils.isEmpty(paramChannelItem.bookCount))
    {
      String bookCount = paramChannelItem.bookCount;
      if (!bookCount.contains("万"))
      {
        int i = bookCount.indexOf("人订阅");
        if (i != -1)
        {
          String countText = bookCount.substring(0, i);
          try
          {
            // 1 + int is numeric addition before the string concatenation, so "12" gives 13, not
            // "112".
            paramChannelItem.bookCount = (1 + Integer.parseInt(countText) + "人订阅");
          }
          catch (Exception localException)
          {
            // count is not a plain number; leave it unchanged
          }
        }
      }
    }
  }

  /**
   * Reports only when a channel can be built. The cast needs the activity to be a
   * HipuBaseAppCompatActivity, or it throws ClassCastException.
   */
  private void reportClick(String source)
  {
    if (this.card != null)
    {
      Channel localChannel = buildChannel();
      if (localChannel != null)
      {
        AnalyticsHelper.trackEventWithSource(null, "clickChannel", "newSourceCard");
        EventReporter.reportChannelClick(((HipuBaseAppCompatActivity)this.activity).getPageEnumId(), this.card.getType(), localChannel, null, null, this.card.getText(), CommonBusinessModule.getInstance().source, CommonBusinessModule.getInstance().subSource, null);
      }
    }
  }

  private void reportCreateChannel(String source, String contentType)
  {
    if (this.card != null)
    {
      Channel localChannel = buildChannel();
      if (localChannel != null)
      {
        NewsItem2 localNewsItem2 = new NewsItem2();
        localNewsItem2.contentType = contentType;
        localNewsItem2.source = CommonBusinessModule.getInstance().source;
        localNewsItem2.subSource = CommonBusinessModule.getInstance().subSource;
        EventReporter.reportChannelCreate(((HipuBaseAppCompatActivity)this.activity).getPageEnumId(), this.card.getType(), localChannel, localNewsItem2, null, this.card.getText(), null);
        AnalyticsHelper.trackEventWithSource(this.activity, "createChannel", source);
      }
    }
  }

  /**
   * Returns null only when no card is bound. Data of any other type gives a Channel with no fields
   * set.
   */
  private Channel buildChannel()
  {
    Channel localChannel;
    if (this.card == null)
    {
      localChannel = null;
    }
    else
    {
      ToolbarData localToolbarData = this.card.getData();
      localChannel = new Channel();
      if ((localToolbarData instanceof ChannelItem))
      {
        ChannelItem localChannelItem = asNews(localToolbarData);
        if (localChannelItem != null)
        {
          localChannel.channelId = localChannelItem.id;
          localChannel.fromId = localChannelItem.fromId;
          localChannel.name = localChannelItem.name;
        }
      }
      else if ((localToolbarData instanceof WeMediaInfo))
      {
        WeMediaInfo localWeMediaInfo = asPicture(localToolbarData);
        if (localWeMediaInfo != null)
        {
          localChannel.channelId = localWeMediaInfo.channelId;
          localChannel.fromId = localWeMediaInfo.sourceId;
          localChannel.name = localWeMediaInfo.mediaName;
        }
      }
    }
    return localChannel;
  }

  /**
   * Subscribes through group g181. If the user data has no such group, nothing happens, and no
   * progress indicator is shown.
   */
  private void subscribePicture(WeMediaInfo paramWeMediaInfo)
  {
    if (!isSubscribed(paramWeMediaInfo))
    {
      // The action source falls back to an empty string outside HipuBasedCommentActivity.
      String str = (this.activity instanceof HipuBasedCommentActivity) ? ((HipuBasedCommentActivity)this.activity).mActionSrc : "";
      ChannelGroup3 localChannelGroup3 = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
      if (localChannelGroup3 != null)
      {
        if (this.toolbar != null)
          this.toolbar.showProgress();
        ChannelManager.getInstance().reportChannelAction(localChannelGroup3.groupId, paramWeMediaInfo.toFeedItem(), str, ChannelManager.getInstance().getVisibleCount(localChannelGroup3.groupId), new PictureSubscribeCallback(this, paramWeMediaInfo));
        // Reporting depends on the mode: mode 1 reports a channel create, mode 7 sends an action
        // report, and other modes report nothing.
        if (this.mode == 1)
          reportCreateChannel("newsContentTop", "picture_gallery");
        else if (this.mode == 7)
          new ActionReporter.ActionBuilder(301).setPage(34).setCard(124).setChannelId(paramWeMediaInfo.itemId).setChannelFromId(paramWeMediaInfo.sourceId).setChannelName(paramWeMediaInfo.mediaName).send();
      }
    }
  }

  /**
   * The subscribe state is refreshed before binding, so the toolbar shows the latest state.
   */
  final void updateToolbar(ToolbarData paramToolbarData)
  {
    refreshSubscribeState(paramToolbarData);
    if (this.toolbar != null)
      this.toolbar.bind(paramToolbarData);
  }

  /**
   * Only ever sets the flag to true; it never clears a subscription.
   */
  private void refreshSubscribeState(ToolbarData paramToolbarData)
  {
    if ((paramToolbarData instanceof ChannelItem))
    {
      ChannelItem localChannelItem = (ChannelItem)paramToolbarData;
      if ((localChannelItem != null) && ((localChannelItem.selected) || (ChannelManager.getInstance().isSubscribedCard(localChannelItem))))
        localChannelItem.selected = true;
    }
    else if ((paramToolbarData instanceof WeMediaInfo))
    {
      WeMediaInfo localWeMediaInfo = (WeMediaInfo)paramToolbarData;
      if ((localWeMediaInfo != null) && ((localWeMediaInfo.subscribed) || (isSubscribed(localWeMediaInfo))))
        localWeMediaInfo.subscribed = true;
    }
  }

  private boolean isSubscribed(WeMediaInfo paramWeMediaInfo)
  {
    return ChannelManager.getInstance().isChannelSubscribed(paramWeMediaInfo.toFeedItem());
  }

  /**
   * Typed views of the toolbar data; each returns null when the data is another type.
   */
  public ChannelItem asNews(ToolbarData paramToolbarData)
  {
    return (paramToolbarData instanceof ChannelItem) ? (ChannelItem)paramToolbarData : null;
  }

  public WebTopicItem asWebTopic(ToolbarData paramToolbarData)
  {
    return (paramToolbarData instanceof WebTopicItem) ? (WebTopicItem)paramToolbarData : null;
  }

  public ToolbarState asCard(ToolbarData paramToolbarData)
  {
    return (paramToolbarData instanceof ToolbarState) ? (ToolbarState)paramToolbarData : null;
  }

  public WeMediaInfo asPicture(ToolbarData paramToolbarData)
  {
    return (paramToolbarData instanceof WeMediaInfo) ? (WeMediaInfo)paramToolbarData : null;
  }

  public WebTitleInfo asChannelCard(ToolbarData paramToolbarData)
  {
    return (paramToolbarData instanceof WebTitleInfo) ? (WebTitleInfo)paramToolbarData : null;
  }
}
