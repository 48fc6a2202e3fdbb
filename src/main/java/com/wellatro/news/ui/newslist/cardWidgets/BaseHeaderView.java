/*
 * Provides the base header shown above a news-list card. The header reacts to a tap by opening a
 * screen chosen from the card and then reporting analytics. setItemData stores the card and its
 * host list, runs the subclass hooks bindData and then bindViews, and registers the view as its
 * own click listener. onClick first branches on card.ctype, which needs a bound card. Any ctype it
 * does not handle falls through to openItem, which branches on card.displayInfo.actionType.
 * onAttachedToWindow reports a card impression each time the view is attached while a card is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsHelper;
import unnamed.CardUtils;
import unnamed.Channel;
import unnamed.CommonBusinessModule;
import unnamed.EventReporter;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.PageEnumSource;
import unnamed.RealtimeLogRequest;
import unnamed.VideoCard2;

@NBSInstrumented
public abstract class BaseHeaderView extends RelativeLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Read once from NightModePrefs during construction; nothing in this class refreshes it later.
     */
    boolean nightMode = false;
    /**
     * Both newsList and card stay null until setItemData runs, so code that runs earlier, such as
     * onAttachedToWindow, has to check for null.
     */
    protected NewsListHost newsList = null;
    protected NewsItem2 card = null;

    public BaseHeaderView(Context context) {
        this(context, null);

        init(context);
    }

    /**
     * The three-argument View constructor is marked for Honeycomb and later; like the other
     * constructors it ends with init.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        nightMode = NightModePrefs.getInstance().isNightMode();
        // Padding comes from the shared ListPaddingManager, so every header follows the list-wide
        // padding policy.
        ListPaddingManager.getInstance().applyPadding(this);
    }

    /**
     * card and newsList are assigned before the subclass hooks run so the hooks can read them.
     * onClick reads card.ctype with no null check, so the card passed here must not be null.
     */
    public void setItemData(NewsItem2 card, NewsListHost newsList) {
        this.newsList = newsList;
        this.card = card;
        // bindData runs before bindViews, so a subclass can prepare its data before its views read
        // it.
        bindData();
        bindViews();
        // The listener is this view itself, which is why onClick only acts when v == this.
        setOnClickListener(this);
    }

    /**
     * Only the "newslist" and "governAffair_newslist" ctypes get a map holding itemid; any other
     * ctype gets null. In openItem a null map turns off click reporting but still opens the
     * screen. For example, a "music" ctype card opens its article with nothing reported.
     */
    private ContentValues getParams() {
        ContentValues params = null;
        if ("newslist".equals(card.ctype)) {
            params = new ContentValues();
            params.put("itemid", card.id);
        } else if ("governAffair_newslist".equals(card.ctype)) {
            params = new ContentValues();
            params.put("itemid", card.id);
        }
        return params;
    }

    private void openItem() {
        // Nothing happens unless a card is bound and its actionParam is non-empty; an empty
        // actionParam leaves the tap without effect.
        if (card != null && !TextUtils.isEmpty(card.displayInfo.actionParam)) {
            Context context = getContext();


            // Falls back to 0 when the context is not a HipuBaseAppCompatActivity, and that 0 is
            // what gets reported as the page id.
            int pageEnumid = 0;
            Context c = getContext();

            if (c instanceof HipuBaseAppCompatActivity) {
                pageEnumid = ((HipuBaseAppCompatActivity) c).getPageEnumId();
            }

            ContentValues params = getParams();

            // For a ctype of exactly "governAffair_newslist", getParams has already returned a
            // map, so this can add the fromId of the host's current channel. When that channel is
            // not in the ChannelManager cache, nothing is added.
            if ("governAffair_newslist".equalsIgnoreCase(card.ctype) && newsList != null) {
                String channelId = newsList.getChannelId();
                Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId);
                if (channel != null) {
                    params.put("env_channel_id", channel.fromId);
                }
            }

            // Opens NewsActivity with the document id taken from actionParam, plus impid and
            // logmeta. video_live is true only for VideoCard2 cards.
            if ("article".equals(card.displayInfo.actionType)) {
                Intent intent = new Intent(context, NewsActivity.class);

                intent.putExtra("docid", card.displayInfo.actionParam);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.logMeta);
                intent.putExtra("video_live", card instanceof VideoCard2);

                context.startActivity(intent);

                if (params != null) {

                    EventReporter.reportArticleClick(pageEnumid, card, newsList.getSourceType(),
                            params, CommonBusinessModule.getInstance().groupId,
                            CommonBusinessModule.getInstance().groupFromId);
                }

            } else if ("channel".equals(card.displayInfo.actionType) || "channelId".equals(card.displayInfo.actionType)) {
                // The "channel" and "channelId" action types share this path. The new Channel uses
                // actionParam as both channelId and fromId.
                Channel channel = new Channel();
                channel.channelId = card.displayInfo.actionParam;
                channel.fromId = channel.channelId;
                channel.name = card.displayInfo.channelName;
                channel.image = card.displayInfo.channelImage;

                ChannelManager.getInstance().isChannelSubscribed(channel);

                // The channel page opens only from an Activity context, but the click report below
                // still runs either way.
                if (context instanceof Activity) {
                    ChannelPageActivity.launch((Activity) context, channel, 1);
                }


                if (params != null) {

                    EventReporter.reportChannelClick(pageEnumid, CardUtils.getLogType(card),
                            channel, card, null,
                            null, CommonBusinessModule
                                    .getInstance().groupId,
                            CommonBusinessModule.getInstance().groupFromId,
                            params);
                }
            } else if ("url".equals(card.displayInfo.actionType)) {
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", card.displayInfo.actionParam);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.logMeta);
                context.startActivity(intent);

                if (params != null) {
                    // The URL click is reported through the action builder, with actionSource
                    // fixed to "more" and the card's log type, stats tag and impression id
                    // attached.
                    ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL);
                    actionBuilder.groupId(CommonBusinessModule.getInstance().groupId)
                            .groupFromId(CommonBusinessModule.getInstance().groupFromId)
                            .url(card.displayInfo.actionParam)
                            .actionSource("more")
                            .statsTag(card.statsTag)
                            .pageEnumId(pageEnumid);
                    actionBuilder.logType(CardUtils.getLogType(card))
                            .extras(params)
                            .impId(card.impId);
                    actionBuilder.send();
                }
            } else if ("anti-ambi-channel".equals(card.displayInfo.actionType)) {
                // This action opens no screen; it only tells the host's adapter to rebind. Both a
                // ListView BaseAdapter and a RecyclerView adapter are handled.
                if (newsList.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) newsList.getAdapter()).notifyDataSetChanged();
                } else if (newsList.getAdapter() instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) newsList.getAdapter()).notifyDataSetChanged();
                }
            } else if ("guessmore".equals(card.displayInfo.actionType)) {
                // Opens the booked-channel list for the channel in actionParam, with a fixed
                // display name, source_type 25 and refreshing turned off.
                Intent intent = new Intent(context, BookedChannelContentActivity.class);
                intent.putExtra("channelid", card.displayInfo.actionParam);
                intent.putExtra("channelname", "猜你喜欢");
                intent.putExtra("source_type", 25);
                intent.putExtra("can_refresh", false);
                context.startActivity(intent);
                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(card.logMeta)) {
                    values.put("logmeta", card.logMeta);
                }
                if (!TextUtils.isEmpty(card.impId)) {
                    values.put("impid", card.impId);
                }
                values.put("itemid", card.id);
                AnalyticsHelper.trackEvent(getContext(), "clickGuessMore");
            }
        }
    }

    /**
     * Subclass hook that runs after bindData, once card and newsList are set.
     */
    protected abstract void bindViews();

    /**
     * Subclass hook that runs first inside setItemData.
     */
    protected abstract void bindData();

    /**
     * Every path pairs onClickEventEnter with onClickEventExit. Each early return below calls exit
     * itself before returning, so the trace engine never misses an exit.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks forwarded from other views are ignored; only a tap on the header itself runs a
        // branch.
        if (v == this) {
            if ("specialTopic_newslist".equals(card.ctype)) {
                // special topic headers open nothing
            } else if ("hot_book_list".equals(card.ctype)) {
                // Reports a channel click with fixed channel and from ids, log type 93 and the
                // home page enum, whatever page actually hosts the header.
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
                        .channelId("u32999")
                        .fromId("u32999")
                        .logType(93)
                        .pageEnumId(Page.NavibarHomeActivity)
                        .impId(card.impId)
                        .send();

                // A realtime log of the same click is sent as well, tagged "ClickChannel" with the
                // same fixed channel id.
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.reportDocAction(card, card.id, "ClickChannel", "u32999");
                request.dispatch();

                // This Channel carries only a url. ContentListActivity is launched with it, and
                // getContext() is cast straight to Activity.
                Channel channel = new Channel();
                channel.url = "http://m.portal.example/hybrid/app/novel";
                ContentListActivity.launch((Activity) getContext(), channel,
                        1, true);
            } else if ("itinerary".equals(card.ctype)) {
                // The itinerary header opens actionParam in the web view without impid or logmeta
                // extras. The header click is reported only when the context is a PageEnumSource.
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.displayInfo.actionParam);
                getContext().startActivity(intent);

                if ("itinerary".equals(card.ctype)) {
                    Context context = getContext();
                    if (context != null && context instanceof PageEnumSource) {
                        EventReporter.reportHeaderClick(((PageEnumSource) context).getPageEnumId(), 42, card
                                , CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "title");
                    }
                }
            } else if ("baike".equals(card.ctype)) {

                // check the url first;
                String url = card.url;

                // An empty baike url ends the click at once: no screen opens and nothing is
                // reported.
                if (TextUtils.isEmpty(url)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String tmp = url.toLowerCase();
                if (!(tmp.startsWith("http://") || tmp.startsWith("https://"))) {
                    url = "http://" + url;
                }

                try {

                    // The web view is started from the application context rather than the view's
                    // context. Android requires FLAG_ACTIVITY_NEW_TASK in that case, which is why
                    // the flag is added below.
                    Intent intent = new Intent(HipuApplication.getInstanceApplication()
                            .getApplicationContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("impid", card.impId);
                    intent.putExtra("logmeta", card.logMeta);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    HipuApplication.getInstanceApplication().getApplicationContext()
                            .startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                ContentValues params = new ContentValues();
                if (!TextUtils.isEmpty(card.logMeta)) {
                    params.put("logmeta", card.logMeta);
                }
                if (!TextUtils.isEmpty(card.impId)) {
                    params.put("impid", card.impId);
                }
                params.put("itemid", card.id);


                Context context = getContext();
                // The header click is reported with type 25 only when the hosting context can
                // supply a page enum id.
                if (context instanceof PageEnumSource) {
                    EventReporter.reportHeaderClick(((PageEnumSource) context).getPageEnumId(), 25, card
                            , CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "title");
                }


                AnalyticsHelper.trackEvent(getContext(), "clickBaike");
            } else if ("qalist".equals(card.ctype)) {

                // Opens the vertical given by actionParam. The display name falls back from
                // verticalName to displayInfo.name when verticalName is empty.
                Intent intent = new Intent(getContext(), BookedChannelContentActivity.class);
                intent.putExtra("verticalId", card.displayInfo.actionParam);
                if (!TextUtils.isEmpty(card.displayInfo.verticalName)) {
                    intent.putExtra("verticalName", card.displayInfo.verticalName);
                } else {
                    intent.putExtra("verticalName", card.displayInfo.name);
                }
                intent.putExtra("source_type", 24);
                Context context = getContext();
                context.startActivity(intent);

                if (context instanceof PageEnumSource) {
                    EventReporter.reportHeaderClick(((PageEnumSource) context).getPageEnumId(), 32, card
                            , CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "title");
                }
            } else if (card.ctype.equals("yesnoquestion")) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else if ("music_card".equals(card.ctype)) {
                // A music card opens anything only when its action type is "url" and its url is
                // non-empty; otherwise the click ends with no report.
                String url = card.displayInfo.actionParam;
                if ("url".equals(card.displayInfo.actionType) && !TextUtils.isEmpty(url)) {
                    HipuWebViewActivity.launchActivity(getContext(), url, "", null);

                    Context context = getContext();
                    if (context != null && context instanceof PageEnumSource) {
                        EventReporter.reportHeaderClick(((PageEnumSource) context).getPageEnumId(), 48, card
                                , CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "title");
                    }

                    ContentValues params = new ContentValues();
                    params.put("pos", "header");
                    AnalyticsHelper.trackEvent(getContext(), "clickMusicCard");
                } else {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            } else if ("audiolist".equals(card.ctype)) {

                // Checks whether the target channel is subscribed, which feeds the routing choice
                // below.
                Channel channel = new Channel();
                channel.channelId = card.displayInfo.actionParam;
                channel.fromId = channel.channelId;
                channel.name = card.displayInfo.channelName;
                boolean isBookedChannel = ChannelManager.getInstance().isChannelSubscribed(channel);

                Context context = getContext();
                boolean isNavibarHome = context instanceof NavibarHomeActivity;

                String currentNavibarChannel = null;
                // If the lookup throws NullPointerException, currentNavibarChannel stays null, and
                // that keeps the subscribed bit of chooser clear.
                try {
                    String targetId = card.displayInfo.actionParam;
                    Channel channelTemp = ChannelManager.getInstance().getChannelFromCache(targetId);
                    if (channelTemp != null) {
                        currentNavibarChannel = channelTemp.channelId;
                    } else {
                        currentNavibarChannel = null;
                    }
                } catch (NullPointerException e) {
                }

                // chooser combines two bits. 1 means the channel is subscribed and found in the
                // cache; 2 means the context is not NavibarHomeActivity. Only 1 (subscribed,
                // cached, on the home activity) switches the home activity to that channel. For
                // example, 0 or 3 opens the channel page.
                int chooser = 0;

                if (isBookedChannel && !TextUtils.isEmpty(currentNavibarChannel)) {
                    chooser += 1;
                }

                if (!isNavibarHome) {
                    chooser += 2;
                }

                if (chooser == 0) {

                    // using common channel
                    Channel channel2 = new Channel();
                    channel2.channelId = card.displayInfo.actionParam;
                    channel2.fromId = channel2.channelId;
                    channel2.name = card.displayInfo.channelName;
                    channel2.image = card.displayInfo.channelImage;

                    if (context instanceof Activity) {
                        ChannelPageActivity.launch((Activity) context,
                                channel, 1);
                    }
                    EventReporter.reportChannelClick(((PageEnumSource) context).getPageEnumId(), 76, channel2, card,
                            null, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, null);


                } else if (chooser == 1) {

                    // booked channel on the home page: switch to it there
                    NavibarHomeActivity.launchToChannel((Activity) context,
                            currentNavibarChannel, false);
                    EventReporter.reportChannelClick(((PageEnumSource) context).getPageEnumId(), 76,
                            ChannelManager.getInstance().getChannelFromCache(card.displayInfo.actionParam),
                            card, null, null,
                            CommonBusinessModule.getInstance().groupId,
                            CommonBusinessModule.getInstance().groupFromId, null);

                } else {
                    // common channel
                    Channel channel2 = new Channel();
                    channel2.channelId = card.displayInfo.actionParam;
                    channel2.fromId = channel2.channelId;
                    channel2.name = card.displayInfo.channelName;
                    channel2.image = card.displayInfo.channelImage;

                    if (context instanceof Activity) {

                        ChannelPageActivity.launch((Activity) context,
                                channel, 1);
                    }
                    EventReporter.reportChannelClick(((PageEnumSource) context).getPageEnumId(), 76, channel2, card,
                            null, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, null);

                }
            } else {
                // Every ctype not handled above is routed by its displayInfo.actionType in
                // openItem.
                openItem();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Runs on every attach, so a card that scrolls back into view is reported again. The report
     * uses event id 3014 and the "showCard" tracking event.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (card != null) {
            ContentValues params = new ContentValues();
            if (!TextUtils.isEmpty(card.logMeta)) {
                params.put("logmeta", card.logMeta);
            }
            if (!TextUtils.isEmpty(card.impId)) {
                params.put("impid", card.impId);
            }
            params.put("itemid", card.id);
            params.put("cardName", card.displayInfo.cardName);

            EventReporter.reportCardShow(3014, null, card);

            AnalyticsHelper.trackEvent(getContext(), "showCard");
        }
    }
}
