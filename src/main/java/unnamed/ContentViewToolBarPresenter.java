/*
 * Picks and drives the top toolbar of a content screen. switchMode builds a toolbar object for a
 * mode number. bind stores the data and text as the current card and pushes the data to the
 * toolbar. EventBus events, delivered on the main thread after registerEvents, decide which mode
 * and data to show. Clicks come back through openChannel and onActionClicked, which subscribe to a
 * news channel or media account through ChannelManager and hand results to NewsSubscribeCallback
 * or PictureSubscribeCallback. Those callbacks update the shared card data and toolbar. Each
 * registerEvents needs a matching unregisterEvents, since EventBus keeps a reference to the
 * subscriber.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ContentViewToolBarPresenter
{
  private static String TAG = "ContentViewToolBarPresenter";
  /**
   * Toolbar for the current mode; null until switchMode builds one, so every use is null-checked.
   */
  ToolbarView toolbar;
  /**
   * Last bound data and text; it is replayed through bind when subscribe state changes or an empty
   * message restores mode 0.
   */
  Card card;
  Activity activity;
  /**
   * -1 means no mode yet, so any first call counts as a change.
   */
  private int mode = -1;

  public ContentViewToolBarPresenter(Activity activity)
  {
    this.activity = activity;
  }

  public void bind(ToolbarData data, String text)
  {
    // Each bind wraps the data in a new card, replacing the previous one.
    this.card = new SimpleCard(data, text);
    updateToolbar(data);
  }

  public void switchMode(int newMode)
  {
    // the subscribe toolbar (mode 0) is not shown for these accounts or channels
    if ((this.mode != newMode) && (((!AccountBucketManager.getInstance().isGuestAccount()) && (!AccountBucketManager.getInstance().isTempAccount()) && (!AppVersionInfo.isZtChannel())) || (newMode != 0)))
    {
      // When the guard rejects mode 0, mode keeps its old value and the old toolbar stays. Mode 2
      // and unknown numbers keep the old toolbar but still record the new mode.
      switch (newMode)
      {
      case 0:
        // No data is passed to the new toolbar; most callers follow with bind or updateToolbar.
        this.toolbar = new ChannelSubscribeToolbar(this.activity, this);
        break;
      case 1:
        this.toolbar = new PictureGalleryToolbar(this.activity, this);
        break;
      case 3:
        this.toolbar = new AdLogoWebToolbar(this.activity, this);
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
      // After this, a repeat call with the same number neither rebuilds nor rebinds the toolbar.
      this.mode = newMode;
    }
  }

  public void showToolBar()
  {
    // Showing and hiding do nothing until a mode has built a toolbar.
    if (this.toolbar != null)
      this.toolbar.showToolbar();
  }

  public void hideToolBar()
  {
    if (this.toolbar != null)
      this.toolbar.hideToolbar();
  }

  public void registerEvents()
  {
    EventBus.getDefault().register(this);
  }

  public void unregisterEvents()
  {
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent event)
  {
    // A non-empty message switches to the web toolbar titled with it; an empty one restores the
    // subscribe toolbar from the stored card, if there is one.
    if ((event instanceof MessageEvent))
    {
      String message = ((MessageEvent)event).getMessage();
      if (!TextUtils.isEmpty(message))
      {
        WebTitleInfo webTitleInfo = new WebTitleInfo();
        webTitleInfo.title = message;
        switchMode(5);
        updateToolbar(webTitleInfo);
      }
      else if (this.card != null)
      {
        switchMode(0);
        // Rebinding reruns refreshSubscribeState, so the restored toolbar reflects the current
        // subscription.
        bind(this.card.getData(), this.card.getText());
      }
    }
    else if ((event instanceof ChannelSubscribeEvent))
    {
      // The stored item is marked only for a subscribe event whose name equals the item's name;
      // unsubscribe events change nothing here.
      if (this.card != null)
      {
        ChannelSubscribeEvent subscribeEvent = (ChannelSubscribeEvent)event;
        ToolbarData toolbarData = this.card.getData();
        if ((toolbarData instanceof ChannelItem))
        {
          ChannelItem channelItem = (ChannelItem)toolbarData;
          if ((subscribeEvent.isSubscribed()) && (TextUtils.equals(subscribeEvent.getChannelName(), channelItem.name)))
          {
            channelItem.selected = true;
            // Rebinds the same data and text to push the new state to the toolbar.
            bind(this.card.getData(), this.card.getText());
          }
        }
        else if ((toolbarData instanceof WeMediaInfo))
        {
          WeMediaInfo weMediaInfo = (WeMediaInfo)toolbarData;
          if ((subscribeEvent.isSubscribed()) && (TextUtils.equals(subscribeEvent.getChannelName(), weMediaInfo.mediaName)))
          {
            weMediaInfo.subscribed = true;
            bind(this.card.getData(), this.card.getText());
          }
        }
      }
    }
    else if ((event instanceof ContentViewToolBarInitEvent))
    {
      ContentViewToolBarInitEvent initEvent = (ContentViewToolBarInitEvent)event;
      // Events carry the target activity's hash code, so a presenter ignores events meant for
      // other screens.
      if (initEvent.activityHashCode == this.activity.hashCode())
      {
        // Type 4 shows the blank toolbar. Other types go to BottomChannelParser with this
        // presenter; a JSON failure is printed and leaves the toolbar as is.
        if (initEvent.toolbarType == 4)
        {
          switchMode(4);
        }
        else
        {
          try
          {
            BottomChannelParser.handleBottomChannels(this, initEvent.content, initEvent.channelId, initEvent.channelName, initEvent.extra, initEvent.toolbarType);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    else if ((event instanceof BubbleContentViewToolBarInitEvent))
    {
      LogUtil.logError(TAG, "BubbleContentViewToolBarInitEvent");
      BubbleContentViewToolBarInitEvent bubbleEvent = (BubbleContentViewToolBarInitEvent)event;
      if (bubbleEvent.activityHashCode == this.activity.hashCode())
      {
        switchMode(6);
        bind(new WebTopicItem(bubbleEvent.url), bubbleEvent.text);
        LogUtil.logError(TAG, "getActivityCount()=" + HipuApplication.getInstance().getActivityCount());
        // returnToHome is true when this is the only activity, or when the home page default
        // channel is showing and the popular-news refresh is due; otherwise it is false.
        if ((HipuApplication.getInstance().getActivityCount() != 1) && ((!HipuApplication.getInstance().isHomePageAndDefaultChannel) || (!RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.POPULAR_NEWS, false))))
          BackNavigationState.returnToHome = false;
        else
          BackNavigationState.returnToHome = true;
      }
    }
  }

  public void openChannel()
  {
    // Launch type for ContentListActivity: 1 when the item has an id, 4 otherwise.
    int i = 4;
    if (this.card != null)
    {
      ToolbarData toolbarData = this.card.getData();
      if ((toolbarData instanceof ChannelItem))
      {
        ChannelItem channelItem = (ChannelItem)toolbarData;
        int j = !TextUtils.isEmpty(channelItem.id) ? 1 : i;
        ContentListActivity.launch(this.activity, channelItem.toChannel(), j);
      }
      else if ((toolbarData instanceof WeMediaInfo))
      {
        WeMediaInfo weMediaInfo = (WeMediaInfo)toolbarData;
        int j = !TextUtils.isEmpty(weMediaInfo.channelId) ? 1 : i;
        ContentListActivity.launch(this.activity, weMediaInfo.toFeedItem(), j);
      }
      // Tracking runs whenever a card exists, even if its data is neither type and nothing was
      // launched.
      AnalyticsHelper.trackEvent(this.activity, "clickTopRecChn");
      reportClick("newsContentTop");
    }
  }

  public void onActionClicked()
  {
    if (this.card != null)
    {
      // Offline, only a toast is shown and no progress starts.
      if (!NetworkUtil.isConnected())
      {
        ToastUtil.show(HipuApplication.getInstanceApplication().getResources().getString(R.string.network_disconnected), false);
      }
      else
      {
        ToolbarData toolbarData = this.card.getData();
        if ((toolbarData instanceof ChannelItem))
          subscribeNews((ChannelItem)toolbarData);
        else if ((toolbarData instanceof WeMediaInfo))
          subscribePicture((WeMediaInfo)toolbarData);
      }
    }
  }

  private void subscribeNews(ChannelItem channelItem)
  {
    // Already marked selected opens the channel. Subscribed per ChannelManager but not yet marked
    // is marked, redrawn and counted up without a server call. Anything else sends a subscribe
    // request.
    if ((channelItem.selected) || (ChannelManager.getInstance().isSubscribedCard(channelItem)))
    {
      if (!channelItem.selected)
      {
        channelItem.selected = true;
        updateToolbar(channelItem);
        increaseBookCount(channelItem);
      }
      else
      {
        openChannel();
      }
    }
    else
    {
      // Progress stays until NewsSubscribeCallback hides or resets it.
      if (this.toolbar != null)
        this.toolbar.showProgress();
      Channel channel = channelItem.toChannel();
      String groupId = null;
      // Outside NewsActivity, groupId stays null and the visible count is looked up for null too.
      if ((this.activity instanceof NewsActivity))
      {
        groupId = ((NewsActivity)this.activity).currentGroupId;
        String currentGroupFromId = ((NewsActivity)this.activity).currentGroupFromId;
      }
      ChannelManager.getInstance().reportChannelAction(groupId, channel, "newsSourceCard", ChannelManager.getInstance().getVisibleCount(groupId), new NewsSubscribeCallback(this, channelItem));
      // Reported when the request is sent, before its result is known.
      reportCreateChannel("newsContentTop", "news");
    }
  }

  void increaseBookCount(ChannelItem channelItem)
  {
    // Only text made of digits followed by 人订阅 changes, so "12人订阅" becomes "13人订阅". Text
    // containing 万, text without that suffix and text with a non-numeric prefix stay as they are.
    if (!TextUtils.isEmpty(channelItem.bookCount))
    {
      String bookCount = channelItem.bookCount;
      if (!bookCount.contains("万"))
      {
        int i = bookCount.indexOf("人订阅");
        if (i != -1)
        {
          String countText = bookCount.substring(0, i);
          try
          {
            // Evaluated left to right, so 1 + 12 gives 13 before the suffix is appended.
            channelItem.bookCount = (1 + Integer.parseInt(countText) + "人订阅");
          }
          catch (Exception e)
          {
            // count is not a plain number; leave it unchanged
          }
        }
      }
    }
  }

  private void reportClick(String source)
  {
    if (this.card != null)
    {
      Channel channel = buildChannel();
      if (channel != null)
      {
        AnalyticsHelper.trackEventWithSource(null, "clickChannel", "newSourceCard");
        // The cast requires the activity to be a HipuBaseAppCompatActivity; any other activity
        // throws ClassCastException here and in reportCreateChannel.
        EventReporter.reportChannelClick(((HipuBaseAppCompatActivity)this.activity).getPageEnumId(), this.card.getType(), channel, null, null, this.card.getText(), CommonBusinessModule.getInstance().source, CommonBusinessModule.getInstance().subSource, null);
      }
    }
  }

  private void reportCreateChannel(String source, String contentType)
  {
    if (this.card != null)
    {
      Channel channel = buildChannel();
      if (channel != null)
      {
        // A throwaway news item carries the content type and source values for the report only.
        NewsItem2 newsItem = new NewsItem2();
        newsItem.contentType = contentType;
        newsItem.source = CommonBusinessModule.getInstance().source;
        newsItem.subSource = CommonBusinessModule.getInstance().subSource;
        EventReporter.reportChannelCreate(((HipuBaseAppCompatActivity)this.activity).getPageEnumId(), this.card.getType(), channel, newsItem, null, this.card.getText(), null);
        AnalyticsHelper.trackEventWithSource(this.activity, "createChannel", source);
      }
    }
  }

  private Channel buildChannel()
  {
    Channel channel;
    if (this.card == null)
    {
      channel = null;
    }
    else
    {
      ToolbarData toolbarData = this.card.getData();
      // Created for any data type, so with a card set the result is never null; its fields stay
      // null unless the data is a channel or media item.
      channel = new Channel();
      if ((toolbarData instanceof ChannelItem))
      {
        // The type was already checked, so asNews never returns null here.
        ChannelItem channelItem = asNews(toolbarData);
        if (channelItem != null)
        {
          channel.channelId = channelItem.id;
          channel.fromId = channelItem.fromId;
          channel.name = channelItem.name;
        }
      }
      else if ((toolbarData instanceof WeMediaInfo))
      {
        WeMediaInfo weMediaInfo = asPicture(toolbarData);
        if (weMediaInfo != null)
        {
          channel.channelId = weMediaInfo.channelId;
          channel.fromId = weMediaInfo.sourceId;
          channel.name = weMediaInfo.mediaName;
        }
      }
    }
    return channel;
  }

  private void subscribePicture(WeMediaInfo weMediaInfo)
  {
    // An already-subscribed item does nothing: no request, no toast.
    if (!isSubscribed(weMediaInfo))
    {
      // The action source is empty unless the activity is a comment activity.
      String str = (this.activity instanceof HipuBasedCommentActivity) ? ((HipuBasedCommentActivity)this.activity).mActionSrc : "";
      // If the user data has no group with this id, nothing is sent and no progress shows.
      ChannelGroup3 channelGroup = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
      if (channelGroup != null)
      {
        if (this.toolbar != null)
          this.toolbar.showProgress();
        ChannelManager.getInstance().reportChannelAction(channelGroup.groupId, weMediaInfo.toFeedItem(), str, ChannelManager.getInstance().getVisibleCount(channelGroup.groupId), new PictureSubscribeCallback(this, weMediaInfo));
        // The create report depends on the mode: gallery mode uses reportCreateChannel, mode 7
        // sends an action report, and other modes send none.
        if (this.mode == 1)
          reportCreateChannel("newsContentTop", "picture_gallery");
        else if (this.mode == 7)
          new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(Page.PageNewsActivity).setCard(124).setChannelId(weMediaInfo.itemId).setChannelFromId(weMediaInfo.sourceId).setChannelName(weMediaInfo.mediaName).send();
      }
    }
  }

  /**
   * Subscribe flags are refreshed before binding, so the toolbar shows stored or ChannelManager
   * state.
   */
  final void updateToolbar(ToolbarData toolbarData)
  {
    refreshSubscribeState(toolbarData);
    if (this.toolbar != null)
      this.toolbar.bind(toolbarData);
  }

  private void refreshSubscribeState(ToolbarData toolbarData)
  {
    if ((toolbarData instanceof ChannelItem))
    {
      ChannelItem channelItem = (ChannelItem)toolbarData;
      // The flag is only ever set true here and never cleared.
      if ((channelItem != null) && ((channelItem.selected) || (ChannelManager.getInstance().isSubscribedCard(channelItem))))
        channelItem.selected = true;
    }
    else if ((toolbarData instanceof WeMediaInfo))
    {
      WeMediaInfo weMediaInfo = (WeMediaInfo)toolbarData;
      if ((weMediaInfo != null) && ((weMediaInfo.subscribed) || (isSubscribed(weMediaInfo))))
        weMediaInfo.subscribed = true;
    }
  }

  /**
   * The check uses the item converted by toFeedItem.
   */
  private boolean isSubscribed(WeMediaInfo weMediaInfo)
  {
    return ChannelManager.getInstance().isChannelSubscribed(weMediaInfo.toFeedItem());
  }

  /**
   * These helpers return null rather than throwing when the data is another type.
   */
  public ChannelItem asNews(ToolbarData toolbarData)
  {
    return (toolbarData instanceof ChannelItem) ? (ChannelItem)toolbarData : null;
  }

  public WebTopicItem asWebTopic(ToolbarData toolbarData)
  {
    return (toolbarData instanceof WebTopicItem) ? (WebTopicItem)toolbarData : null;
  }

  public ToolbarState asCard(ToolbarData toolbarData)
  {
    return (toolbarData instanceof ToolbarState) ? (ToolbarState)toolbarData : null;
  }

  public WeMediaInfo asPicture(ToolbarData toolbarData)
  {
    return (toolbarData instanceof WeMediaInfo) ? (WeMediaInfo)toolbarData : null;
  }

  public WebTitleInfo asChannelCard(ToolbarData toolbarData)
  {
    return (toolbarData instanceof WebTitleInfo) ? (WebTitleInfo)toolbarData : null;
  }
}
