/*
 * Bottom bar on the search result page that lets the user subscribe to, or unsubscribe from, the
 * channel the host activity is showing. All state (activity, channel, source type, push metadata)
 * is taken from the context when the view is built, and only when that context is a
 * SearchResultPageActivity. Taps on the container or the progress button pick subscribe or
 * unsubscribe from the button's selected state. Each path starts the button's progress and hands a
 * callback holding this view to ChannelManager, and those callbacks reach back through the static
 * accessors and applyChannelInfo. While attached, the view listens on EventBus for
 * ChannelSubscribeEvent, re-merges its channel with the cached copy and refreshes the button's
 * selection.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionReporter;
import unnamed.EventReporter;
import unnamed.ActionTracker;
import unnamed.AppConfig;
import unnamed.Channel;
import unnamed.BottomBookChannelCreateCallback;
import unnamed.ChannelDeleteCallback;
import unnamed.ChannelDialogCallback;
import unnamed.NewsItem2;
import unnamed.ChannelManager;
import unnamed.ChannelSubscribeEvent;
import unnamed.AnalyticsHelper;
import unnamed.CardHolder;
import unnamed.ActionReporter;
import unnamed.ScreenUtils;
import unnamed.DateUtil;

@NBSInstrumented
public class BottomBookChannelDialog extends YdLinearLayout implements View.OnClickListener, YdProgressButton.ProgressButtonListener {
    /**
     * Copied from the activity at construction; the value 26 is the only one that also loads push
     * metadata.
     */
    private int sourceType;
    private SearchResultPageActivity activity;
    /**
     * Stays null unless sourceType is 26; applyChannelInfo reports push subscription only when
     * both hold.
     */
    private CardHolder pushMeta = null;
    /**
     * May be swapped for the cached Channel instance by syncChannel, which then pushes it back to
     * the activity so both share one object.
     */
    private Channel channel = null;
    private View container;
    private YdProgressButton subscribeButton;
    private YdTextView descView;
    /**
     * Public so outside code can hand ChannelManager a callback bound to this view.
     */
    public ChannelManager.ActionCallback channelListener = new BottomBookChannelCreateCallback(this);

    public BottomBookChannelDialog(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomBookChannelDialog(Context context,
                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public BottomBookChannelDialog(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    private void initViews(final Context context) {
        if(context != null && context instanceof SearchResultPageActivity) {
            activity = (SearchResultPageActivity) context;
            sourceType = activity.getSourceType();
            channel = activity.getChannel();
            if (sourceType == 26) {
                pushMeta = activity.getPushMeta();
            }
            LayoutInflater.from(context).inflate(R.layout.bottom_book_channel_dialog,
                    this);
            descView = (YdTextView) findViewById(R.id.bottom_book_channel_desc);
            subscribeButton = (YdProgressButton) findViewById(R.id.bottom_book_channel_btn);
            container = findViewById(R.id.bottom_book_channel_container);
            // The button reports through the ProgressButtonListener methods below, while a tap
            // anywhere else on the container comes through onClick.
            subscribeButton.setOnButtonClickListener(this);
            container.setOnClickListener(this);
            // Initial selection mirrors whether ChannelManager already has the channel subscribed;
            // with no channel the button keeps its layout default.
            if (channel != null){
                descView.setText(channel.name);
                if (ChannelManager.getInstance().isChannelSubscribed(channel)){
                    subscribeButton.setSelected(true);
                }else{
                    subscribeButton.setSelected(false);
                }
            }
            // Sends one VIEW_DIALOG action per construction, and only if a channel was found.
            reportSubscribeStat();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (subscribeButton!=null && subscribeButton.isSelected()){
            onUnsubscribeClick(v);
        }else{
            onSubscribeClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Slides the bar up from 36 dp below its resting place to 0 over 500 ms.
     */
    public ObjectAnimator createShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY",
                ScreenUtils.dpToPx(36f), 0f);
        animator.setDuration(500);
        return animator;
    }

    /**
     * Slides the bar down by its own height over 500 ms; before layout getHeight() is 0, so the
     * animation would not move it.
     */
    public ObjectAnimator createHideAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY",
                0f, getHeight());
        animator.setDuration(500);
        return animator;
    }

    /**
     * The subscribed check stops a second tap from creating the channel again while the first
     * request is still running.
     */
    public void onSubscribeClick(View v) {
        if (activity == null || channel == null || (ChannelManager.getInstance().isChannelSubscribed(channel))) {
            return;
        }
        createChannel(channel);
        activity.mShowBookShareDialogDone = false;
    }

    /**
     * Starts the button's progress, asks ChannelManager to report the action with the group's
     * visible count and a ChannelDialogCallback, then logs analytics: a webViewDiscover source
     * when the activity came from a web view, otherwise a CREATE_CHANNEL action.
     */
    private void createChannel(final Channel newChannel){
        if(activity == null || channel == null) {
            return;
        }
        subscribeButton.start();
        ChannelManager.getInstance().reportChannelAction(activity.currentGroupId,
                newChannel, "channel_news_list",
                ChannelManager.getInstance().getVisibleCount(activity.currentGroupId),
                new ChannelDialogCallback(this));
        // Carries only the activity's group ids for the create-channel report.
        NewsItem2 channelInfo = new NewsItem2();
        channelInfo.groupFromId = activity.currentGroupFromId;
        channelInfo.groupId = activity.currentGroupId;
        ContentValues values = new ContentValues();
        if (activity.mbFromWebView){
            values.put("actionSrc", "webViewDiscover");
            AnalyticsHelper.trackEventPair(activity, "createChannel", "actionSrc", "webViewDiscover");
            EventReporter.reportCreateChannel(activity.getPageEnumId(), 300, newChannel, channelInfo, null, null, values);
        }else{
            reportCreateChannelStat();
        }
    }

    /**
     * Push subscription is reported whenever sourceType is 26 and pushMeta is set, even if
     * channelReturn has no id. A non-empty returned id is copied onto the local channel, extra is
     * filled only if the local one lacks it, and the posted event comes back to this view through
     * onEventMainThread.
     */
    public void applyChannelInfo(Channel channelReturn) {
        if (activity == null || channel == null) {
            return;
        }

        if (sourceType == 26 && pushMeta != null) {
            ActionTracker tracker = new ActionTracker(null);
            tracker.reportChannelSubscribe(channel.channelId, pushMeta, channel.name);
            tracker.submit();
            EventReporter.reportPushSubscribe(activity.getPageEnumId(), channel, pushMeta, DateUtil.getCurrentTime());
            AnalyticsHelper.trackEvent(activity, "SubscribePushChannel");
        }

        if (!TextUtils.isEmpty(channelReturn.channelId)) {
            channel.channelId = channelReturn.channelId;
            if (channel.extra == null && channelReturn.extra != null) {
                channel.extra = channelReturn.extra;
            }

            EventBus.getDefault().post(new ChannelSubscribeEvent(channelReturn.channelId, channelReturn.name, true));
        }
    }

    /**
     * Does nothing unless ChannelManager reports the channel as subscribed.
     */
    public void onUnsubscribeClick(View v) {
        if (channel != null && ChannelManager.getInstance().isChannelSubscribed(channel)) {
            unsubscribeChannel(channel);
        }
    }

    /**
     * The button keeps its progress state until ChannelDeleteCallback, which holds this view and
     * the channel, acts on it.
     */
    private void unsubscribeChannel(Channel oldChannel) {
        subscribeButton.start();

        ChannelManager.getInstance().runChannelTask(activity.currentGroupId,
                oldChannel, new ChannelDeleteCallback(this, oldChannel));
    }

    public void onChannelChanged(Channel channel) {

    }

    /**
     * Group ids come from AppConfig, not from the activity fields that createChannel uses.
     */
    private void reportSubscribeStat() {
        if (channel == null) {
            return;
        }
        String fromId = AppConfig.getInstance().currentGroupFromId;
        String id = AppConfig.getInstance().currentGroupId;
        new ActionReporter.ActionBuilder(ActionMethod.VIEW_DIALOG).setPage(Page.PageContentList).setCard(Card.search_result_guidance)
                .setChannelFromId(channel.fromId).setChannelId(channel.channelId)
                .setChannelName(channel.name).setGroupFromId(fromId)
                .setGroupId(id).send();
    }

    /**
     * Called only from createChannel after its null checks, so channel is non-null here.
     */
    private void reportCreateChannelStat() {
        String fromId = AppConfig.getInstance().currentGroupFromId;
        String id = AppConfig.getInstance().currentGroupId;
        new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(Page.PageContentList).setCard(Card.search_navigation)
                .setChannelFromId(channel.fromId).setChannelId(channel.channelId)
                .setChannelName(channel.name).setGroupFromId(fromId)
                .setGroupId(id).send();
    }

    /**
     * Selected means subscribed, so a tap unsubscribes.
     */
    @Override
    public void onSelectedClick(View v) {
        onUnsubscribeClick(v);
    }

    /**
     * Unselected means not subscribed, so a tap subscribes.
     */
    @Override
    public void onUnselectedClick(View v) {
        onSubscribeClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSubscribeEvent e) {
        if (e != null) {
            syncChannel();
            if (ChannelManager.getInstance().isChannelSubscribed(channel)){
                subscribeButton.setSelected(true);
            }else{
                subscribeButton.setSelected(false);
            }
        }
    }
    /**
     * A channel without fromId can only be matched by name in the current group's list; otherwise
     * the cache lookup by fromId is used. The merged object is then handed to the activity.
     */
    private void syncChannel() {
        if (null != channel) {
            if (TextUtils.isEmpty(channel.fromId)) {
                mergeChannelByName();
            } else {
                mergeChannelById();
            }
            if (null != activity) {
                activity.setChannel(channel);
            }
        }
    }
    /**
     * The first name match wins, and it takes over the local state and extra fields so nothing
     * local is lost when channel is replaced. With no match, or no cached list, channel is left as
     * is.
     */
    private void mergeChannelByName() {
        String currentGroupId = AppConfig.getInstance().currentGroupId;
        List<Channel> cachedChannels = ChannelManager.getInstance().getChannels(currentGroupId);
        if (null != cachedChannels) {
            for (Channel it : cachedChannels) {
                if (TextUtils.equals(it.name, channel.name)) {
                    it.localState = channel.localState;
                    it.localExtra = channel.localExtra;
                    channel = it;
                    break;
                }
            }
        }
    }
    /**
     * A cache hit replaces channel after copying the local-only fields onto it; a miss leaves
     * channel unchanged.
     */
    private void mergeChannelById() {
        String currentGroupId = AppConfig.getInstance().currentGroupId;
        Channel cachedChannel = ChannelManager.getInstance().getChannelFromCache(channel.fromId);
        if (null != cachedChannel) {
            cachedChannel.localState = channel.localState;
            cachedChannel.localExtra = channel.localExtra;
            channel = cachedChannel;
        }
    }

    /**
     * Static accessors used by the callbacks that hold a reference to this view.
     */
    public static SearchResultPageActivity getActivity(BottomBookChannelDialog dialog) {
        return dialog.activity;
    }

    public static Channel getChannel(BottomBookChannelDialog dialog) {
        return dialog.channel;
    }

    public static YdProgressButton getSubscribeButton(BottomBookChannelDialog dialog) {
        return dialog.subscribeButton;
    }
}
