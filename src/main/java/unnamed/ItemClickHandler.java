/*
 * Routes a tap on a card item to the screen its template names, and reports the tap to analytics
 * first. onClick stores the context, item, position and mode in fields. It then either opens the
 * item at once or, for items that need verification while the account type is 0, starts login with
 * loginCallback. That callback later reads the same fields through navigate. Because the fields
 * are shared, a second click before login returns replaces the item that login will open.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;

public class ItemClickHandler {
    /**
     * Set on every onClick; openItem reads it to send channels to the movie channel screen.
     */
    private ClickMode mode = ClickMode.NORMAL;
    private final String pageName;
    /**
     * Last clicked context, item and position, package-visible so the login listener and its
     * delayed task can replay the click.
     */
    Context context;
    CardItem2 item;
    int position;

    public enum ClickMode {
        NORMAL, MOVIE
    }

    public ItemClickHandler(String pageName) {
        this.pageName = pageName;
    }

    public void onClick(Context context, CardItem2 cardItem2, int i) {
        onClick(context, cardItem2, i, ClickMode.NORMAL, false);
    }

    public void onClick(Context context, CardItem2 cardItem2, int i, boolean fromDeepLink) {
        onClick(context, cardItem2, i, ClickMode.NORMAL, fromDeepLink);
    }

    public void onClick(Context context, CardItem2 cardItem2, int i, ClickMode clickMode) {
        onClick(context, cardItem2, i, clickMode, false);
    }

    /**
     * All overloads end here, defaulting to NORMAL mode and fromDeepLink false. The state is saved
     * before branching because the login path returns immediately and opens the item later.
     */
    public void onClick(Context context, CardItem2 cardItem2, int i, ClickMode clickMode, boolean fromDeepLink) {
        this.context = context;
        this.item = cardItem2;
        this.position = i;
        this.mode = clickMode;
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // Opens at once when the item needs no verification or the account type is non-zero. The
        // last log argument is 1 here and 0 on the login path, and only the URL report passes it
        // on.
        if (!cardItem2.needVerify || account.accountType != 0) {
            logItemClick(this.context, this.item, this.position, 1);
            openItem(this.context, this.item, this.position, fromDeepLink);
            return;
        }
        // Items that need a logged-in account open only after the login finishes
        logItemClick(this.context, this.item, this.position, 0);
        NormalLoginActivity.launchActivityWithListener(this.context, this.loginCallback, -1, LoginPosition.FULL_CONTENT);
    }

    /**
     * Entry point for the login callbacks. It replays a stored click without the deep-link flag
     * and without logging again, since logItemClick already ran in onClick.
     */
    final void navigate(Context context, CardItem2 cardItem2, int i) {
        openItem(context, cardItem2, i, false);
    }

    /**
     * Created once per handler during field initialisation with this, so each handler's login
     * result comes back to its own stored click.
     */
    private final ActivityResultHandler loginCallback = new LoginResultListener(this);

    /**
     * A null context opens nothing. Templates not listed, such as DIVIDER, fall to default and do
     * nothing.
     */
    private void openItem(Context context, CardItem2 cardItem2, int i, boolean fromDeepLink) {
        if (context != null) {
            switch (cardItem2.template) {
                case VERTICAL:
                    // The pending event id and search entry are set on the tracker before the next
                    // screen starts, in the vertical and channel branches alike.
                    SearchActionTracker.getInstance().createPendingEventId();
                    SearchActionTracker.getInstance().setCurSearchEntry("channel_navibar_sec");
                    BookedChannelContentActivity.launchVertical(context, "", cardItem2.targetId, cardItem2.landingTitle);
                    return;
                case CHANNEL:
                    SearchActionTracker.getInstance().createPendingEventId();
                    SearchActionTracker.getInstance().setCurSearchEntry("channel_navibar_sec");
                    // A null channel from toChannelInfo ends the click without opening anything.
                    Channel channel = cardItem2.toChannelInfo();
                    if (channel != null) {
                        String channelUrl;
                        boolean booked = ChannelManager.getInstance().isChannelSubscribed(channel);
                        // Movie mode wins over the deep-link and subscription checks and opens by
                        // channelId alone.
                        if (ClickMode.MOVIE == this.mode) {
                            NaviChannelActivity.launchActivity(context, channel.channelId);
                            return;
                        } else if (fromDeepLink) {
                            // The deep-link path prefers the stored channel for fromId, subscribed
                            // or not, and falls back to the card's own channel. The cast below
                            // needs context to be an Activity.
                            Channel bookedChannel = ChannelManager.getInstance().getChannelWithDefaultGroup(channel.fromId);
                            if (bookedChannel == null) {
                                bookedChannel = channel;
                            }
                            BookedChannelContentActivity.launch((Activity) context, bookedChannel, fromDeepLink);
                            return;
                        } else {
                            // A subscribed channel is swapped for the stored channel found by
                            // fromId when one exists; otherwise the card's channel is kept.
                            if (booked) {
                                Channel bookedChannel = ChannelManager.getInstance().getChannelWithDefaultGroup(channel.fromId);
                                if (bookedChannel != null) {
                                    channel = bookedChannel;
                                }
                            }
                            // A disabled card sets bit 1 in disableOp, so for example 4 becomes 5;
                            // an enabled card leaves it unchanged.
                            channel.disableOp = cardItem2.enabled ? channel.disableOp : channel.disableOp | 1;
                            channel.enabled = !cardItem2.enabled;
                            // Media channels open as a web page whose URL is built from the
                            // channel, and nothing opens when that URL is empty.
                            if (Channel.isMediaChannel(channel)) {
                                channelUrl = ChannelStorage.buildChannelUrl(channel);
                                if (!TextUtils.isEmpty(channelUrl)) {
                                    HipuWebViewActivity.launchActivity(context, channelUrl, "transparent", null, null, null);
                                }
                            } else if (ChannelManager.getInstance().getChannelFromCache(cardItem2.targetId) != null) {
                                BookedChannelContentActivity.launch((Activity) context, channel, 1);
                            } else {
                                ChannelPageActivity.launch((Activity) context, channel, 1);
                            }
                        }
                    }
                    return;
                case DOC:
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("docid", cardItem2.targetId);
                    context.startActivity(intent);
                    return;
                case URL:
                    Intent urlIntent = new Intent(context, HipuWebViewActivity.class);
                    urlIntent.putExtra("url", cardItem2.targetId);
                    context.startActivity(urlIntent);
                    return;
                // Both navigation levels open the same activity; the template passed along is what
                // tells the levels apart.
                case NAVI_LEVEL1:
                    NaviCategoryActivity.launchActivity(context, cardItem2.template, cardItem2.targetId, cardItem2.name);
                    return;
                case NAVI_LEVEL2:
                    NaviCategoryActivity.launchActivity(context, cardItem2.template, cardItem2.targetId, cardItem2.name);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Sends tracking for a click before anything opens. Page-enum reports go out only when the
     * context implements PageEnumSource, except for DOC, which uses 0 as the page id. openState is
     * 1 for a direct open and 0 when login is pending.
     */
    private void logItemClick(Context context, CardItem2 cardItem2, int i, int openState) {
        if (context != null) {
            HipuApplication.getInstance();
            switch (cardItem2.template) {
                case VERTICAL:
                    // Variables declared in this case stay in scope for later cases of the switch.
                    // DOC assigns pageEnumId, and the URL and NAVI cases assign reportPosition
                    // before use, so moving these declarations breaks the later cases.
                    int pageEnumId;
                    // A position of -1, which the navigation list passes, is reported as 0, so -1
                    // becomes 0 and 3 stays 3. CHANNEL and DOC pass the raw value.
                    int reportPosition = i == -1 ? 0 : i;
                    if (context instanceof PageEnumSource) {
                        EventReporter.reportVerticalClick(((PageEnumSource) context).getPageEnumId(), reportPosition, cardItem2.targetId, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, cardItem2);
                    }
                    AnalyticsHelper.trackEventWithSource(context, "openVertical", this.pageName);
                    return;
                case CHANNEL:
                    Channel channel = cardItem2.toChannelInfo();
                    // Nothing is tracked for a channel card that cannot be turned into a channel.
                    if (channel != null) {
                        AnalyticsHelper.trackEvent(context, "clickChannel");
                        NewsItem2 newsItem = new NewsItem2();
                        newsItem.groupId = CommonBusinessModule.getInstance().groupId;
                        newsItem.groupFromId = CommonBusinessModule.getInstance().groupFromId;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("item_id", cardItem2.itemId);
                        contentValues.put("name", cardItem2.name);
                        if (context instanceof PageEnumSource) {
                            EventReporter.reportChannelClick(((PageEnumSource) context).getPageEnumId(), i, channel, newsItem, cardItem2, null, null, contentValues);
                            return;
                        }
                        return;
                    }
                    return;
                case DOC:
                    NewsItem2 docItem = new NewsItem2();
                    docItem.docId = cardItem2.targetId;
                    docItem.meta = cardItem2.meta;
                    docItem.pageId = cardItem2.pageId;
                    docItem.impId = cardItem2.impId;
                    docItem.groupFromId = CommonBusinessModule.getInstance().groupFromId;
                    docItem.groupId = CommonBusinessModule.getInstance().groupId;
                    pageEnumId = context instanceof PageEnumSource ? ((PageEnumSource) context).getPageEnumId() : 0;
                    ContentValues docValues = new ContentValues(2);
                    docValues.put("name", cardItem2.name);
                    docValues.put("item_id", cardItem2.itemId);
                    EventReporter.reportDocClick(pageEnumId, docItem, 0, null, docValues, i, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
                    AnalyticsHelper.trackClickDoc(context, this.pageName);
                    return;
                case URL:
                    reportPosition = i == -1 ? 0 : i;
                    NewsItem2 urlItem = new NewsItem2();
                    urlItem.url = cardItem2.targetId;
                    if (context instanceof PageEnumSource) {
                        EventReporter.reportUrlClick(((PageEnumSource) context).getPageEnumId(), reportPosition, urlItem, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "navi", cardItem2, openState);
                    }
                    AnalyticsHelper.trackEventWithSource(context, "open_url", this.pageName);
                    EventReporter.reportAction(3070, this.pageName);
                    return;
                case NAVI_LEVEL1:
                    reportPosition = i == -1 ? 0 : i;
                    if (context instanceof PageEnumSource) {
                        EventReporter.reportNaviClick(((PageEnumSource) context).getPageEnumId(), reportPosition, cardItem2.targetId, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, true, cardItem2);
                    }
                    AnalyticsHelper.trackEventWithSource(context, "openNavi", this.pageName);
                    return;
                case NAVI_LEVEL2:
                    reportPosition = i == -1 ? 0 : i;
                    if (context instanceof PageEnumSource) {
                        EventReporter.reportNaviClick(((PageEnumSource) context).getPageEnumId(), reportPosition, cardItem2.targetId, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, false, cardItem2);
                    }
                    AnalyticsHelper.trackEventWithSource(context, "openNavi2nd", this.pageName);
                    return;
                default:
                    return;
            }
        }
    }
}
