/*
 * Provides the base for channel subscribe cards. Constructors record the context, read the source
 * type and push metadata when the context is a SearchResultPageActivity, and then call the
 * subclass's initViews. setItemData takes the SubscriptionCard's channel, calls bindData and posts
 * a ValueEvent on EventBus. Subscribing and unsubscribing start the subclass progress indicator
 * and hand the channel to ChannelManager with result callbacks; onChannelSynced then copies the
 * returned channel id and share id back and posts a ChannelSubscribeEvent. Most actions do nothing
 * unless the context is a SearchResultPageActivity and a channel is bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsHelper;
import unnamed.ActionReporter;
import unnamed.Channel;
import unnamed.ChannelCoverDownloader;
import unnamed.ChannelCreateResultCallback;
import unnamed.ChannelDeleteResultCallback;
import unnamed.ChannelSubscribeEvent;
import unnamed.ChannelSubscribeResultForwarder;
import unnamed.CardHolder;
import unnamed.CommonBusinessModule;
import unnamed.DateUtil;
import unnamed.EventReporter;
import unnamed.FileUtil;
import unnamed.ChannelManager;
import unnamed.LogHelper;
import unnamed.MultiPlatformShareMessage;
import unnamed.NewsItem2;
import unnamed.RealtimeLogRequest;
import unnamed.SharePopup;
import unnamed.SubscribePopupDismissListener;
import unnamed.SubscriptionCard;
import unnamed.ValueEvent;

public abstract class ChannelSubscribeBaseCardView extends YdRelativeLayout implements View.OnClickListener {
    public static final String TAG = ChannelSubscribeBaseCardView.class.getSimpleName();

    /**
     * The bound channel; subclasses may swap it for a ChannelManager copy, and the sync callback
     * updates its id.
     */
    public Channel channel;
    protected SubscriptionCard itemData;
    public Context context;
    /**
     * Defaults to 1; only a SearchResultPageActivity context overrides it.
     */
    protected int sourceType = 1;
    protected CardHolder pushMeta = null;

    /**
     * Callback object created for each card, holding a reference back to this view.
     */
    public ChannelManager.ActionCallback channelListener = new ChannelCreateResultCallback(this);

    public ChannelSubscribeBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (this.context instanceof SearchResultPageActivity) {
            sourceType = ((SearchResultPageActivity) this.context).getSourceType();
            // Push metadata is read only for source type 26, the same value that marks shares as
            // pending and triggers push-subscribe logging.
            if (sourceType == 26) {
                pushMeta = ((SearchResultPageActivity) this.context).getPushMeta();
            }
        }
        // initViews runs inside the constructor, before any subclass field initializers, so
        // subclass code reached from here cannot rely on fields initialized in their own
        // declarations.
        initViews();
    }

    public void setItemData(NewsItem2 itemData, int position) {
        // Items that are not SubscriptionCards, and cards with no channel, are ignored; the
        // ValueEvent is posted only after bindData has run.
        if (itemData instanceof SubscriptionCard) {
            this.itemData = (SubscriptionCard) itemData;
            this.channel = this.itemData.channelInfo;
            if (channel != null) {
                bindData();
                ValueEvent event = new ValueEvent(2);
                EventBus.getDefault().post(event);
            }
        }
    }

    protected abstract void initViews();

    protected abstract void bindData();

    public void showSharePopup() {
        if (context != null) {
            // On the search page the mask is shown before the popup is built.
            if (context instanceof SearchResultPageActivity) {
                ((SearchResultPageActivity) context).showMask();
            }
            SharePopup pop = getSharePopupWindow();
            if (pop != null) {
                pop.show();
            }
        }
    }

    protected SharePopup getSharePopupWindow() {
        SharePopup result = null;
        if (context != null && (context instanceof SearchResultPageActivity) && channel != null) {
            String sharedPictureUrl = null;
            // A picture is chosen only when image, adImage or extraText is set, with priority
            // extraText, then adImage, then image. Only the plain image path is rewritten to the
            // image host: a value starting with http is URL-encoded and appended, anything else is
            // appended raw, and local files are left as they are. Example: an image value of
            // logo.png, with no ad image or extra text, becomes the host prefix followed by
            // logo.png.
            if (!(TextUtils.isEmpty(channel.image) && TextUtils.isEmpty(channel.adImage) && TextUtils.isEmpty(channel.extraText))) {
                boolean isLocalFile = false;

                sharedPictureUrl = channel.image;
                if (!TextUtils.isEmpty(channel.extraText)) {
                    sharedPictureUrl = channel.extraText;
                    isLocalFile = true;
                } else {
                    if (!TextUtils.isEmpty(channel.adImage)) {
                        sharedPictureUrl = channel.adImage;
                        isLocalFile = true;
                    }
                }
                if (!FileUtil.isLocalFile(sharedPictureUrl) && isLocalFile == false) {
                    if (sharedPictureUrl.startsWith("http")) {
                        try {
                            sharedPictureUrl = "http://i3.imgcdn.example/image/" + URLEncoder.encode(sharedPictureUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            LogHelper.logError(TAG, TAG + "getSharePopupWindow():UnsupportedEncodingException");
                            e.printStackTrace();
                            // An encoding failure abandons the whole popup, so this returns null.
                            return result;
                        }
                    } else {
                        sharedPictureUrl = "http://i3.imgcdn.example/image/" + sharedPictureUrl;
                    }
                }
                // The cache file path comes from the final URL, and the cover download runs on a
                // new thread so building the popup does not wait for it.
                final String fileName = FileUtil.getCachePath(sharedPictureUrl, 3);
                final String url = sharedPictureUrl;
                new Thread(new ChannelCoverDownloader(this, fileName, url)).start();
            }
            boolean isPushMsg = (sourceType == 26);
            // Show share pop up
            MultiPlatformShareMessage shareMessage = new MultiPlatformShareMessage(channel.name, channel.type);
            shareMessage.setPending(isPushMsg);
            SearchResultPageActivity mActivity = (SearchResultPageActivity) context;
            // The popup is built even when there is no cover image; its dismiss listener receives
            // both this view and the activity.
            result = new SharePopup
                    (mActivity,
                            shareMessage,
                            -1,
                            new SubscribePopupDismissListener(this, mActivity), null, false, false);

            //try to share
            if (channel != null && !TextUtils.isEmpty(channel.fromId)) {
                // Sharing starts at once only for channels with a fromId. Text sharing is used
                // when neither adImage nor extraText is set, so a channel with only an image
                // shares as text.
                MultiPlatformShareMessage msm = new MultiPlatformShareMessage(channel);
                msm.setPending(isPushMsg);
                boolean bShareText = false;
                if (TextUtils.isEmpty(channel.adImage) && TextUtils.isEmpty(channel.extraText)) {
                    bShareText = true;
                }
                result.startShare(1, msm, bShareText);
            }
        }
        return result;
    }

    public void onSubscribeClick(View view) {
        if (context != null && (context instanceof SearchResultPageActivity) && channel != null) {
            // Channels that are already subscribed are skipped, so a repeated tap sends no second
            // request.
            if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
                return;
            }
            SearchResultPageActivity activity = (SearchResultPageActivity) context;
            subscribeChannel(channel);
            // The activity's share-dialog flag is cleared after each new subscribe request.
            activity.mShowBookShareDialogDone = false;
        }
    }

    public void onUnsubscribeClick(View view) {
        if (context instanceof SearchResultPageActivity
                && channel != null
                && ChannelManager.getInstance().isChannelSubscribed(channel)) {
            unsubscribeChannel(channel);
        }
    }

    private void unsubscribeChannel(Channel c) {
        SearchResultPageActivity activity = (SearchResultPageActivity) context;
        // Progress starts before the channel task runs; the callback receives both this view and
        // the channel.
        startProgress();
        ChannelManager.getInstance().runChannelTask(activity.currentGroupId, c, new ChannelDeleteResultCallback(this, c));
    }

    private void subscribeChannel(Channel c) {
        if (context != null && (context instanceof SearchResultPageActivity) && channel != null) {
            SearchResultPageActivity activity = (SearchResultPageActivity) context;
            startProgress();
            String fromGroupId = activity.currentGroupId;
            String fromGroupFromId = activity.currentGroupFromId;
            // The visible channel count of the source group is sent along with the action.
            int visibleCount = ChannelManager.getInstance().getVisibleCount(fromGroupFromId);
            ChannelManager.getInstance().reportChannelAction(fromGroupId, c, "channel_news_list", visibleCount, new ChannelSubscribeResultForwarder(this));
            NewsItem2 adapterItem = new NewsItem2();
            adapterItem.groupFromId = activity.currentGroupFromId;
            adapterItem.groupId = activity.currentGroupId;
            ContentValues cv = new ContentValues();
            int actionType = 0;
            // Pages opened from a web view report action 300 with source webViewDiscover; all
            // others report 1020 with searchResultView. The same source goes to both the event
            // report and analytics.
            if (activity.mbFromWebView) {
                cv.put("actionSrc", "webViewDiscover");
                actionType = 300;
                AnalyticsHelper.trackEventPair(context, "createChannel", "actionSrc", "webViewDiscover");
            } else {
                cv.put("actionSrc", "searchResultView");
                actionType = 1020;
                AnalyticsHelper.trackEventPair(context, "createChannel", "actionSrc", "searchResultView");
            }

            EventReporter.reportCreateChannel(activity.getPageEnumId(), actionType, c, adapterItem, null, null, cv);
        }
    }

    public void onChannelChanged(Channel channel) {
    }

    public void onChannelSynced(Channel updateChannel) {
        if (context != null && (context instanceof SearchResultPageActivity) && channel != null) {
            SearchResultPageActivity activity = (SearchResultPageActivity) context;
            // Add Log for report
            if (sourceType == 26 && pushMeta != null) {
                RealtimeLogRequest log = new RealtimeLogRequest(null);
                log.reportChannelSubscribe(channel.channelId, pushMeta, channel.name);
                log.dispatch();
                EventReporter.reportPushSubscribe(activity.getPageEnumId(), channel, pushMeta, DateUtil.currentTime());
                AnalyticsHelper.trackEvent(context, "SubscribePushChannel");
            }

            // An empty returned id leaves the channel unchanged and posts no event. The shareId is
            // copied only when the local one is null and the returned one is not.
            if (!TextUtils.isEmpty(updateChannel.channelId)) {
                channel.channelId = updateChannel.channelId;
                if (channel.shareId == null && updateChannel.shareId != null) {
                    channel.shareId = updateChannel.shareId;
                }
                EventBus.getDefault().post(new ChannelSubscribeEvent(updateChannel.channelId, updateChannel.name, true));
            }
        }
    }

    public abstract void stopProgress();

    protected abstract void startProgress();

    public abstract void resetProgress();


    /**
     * Reports a widget click with the current group ids. impressionId falls back to an empty
     * string when no card is bound, but channel must be set because its fields are read directly.
     */
    protected void reportClickStat() {
        String groupFromId = CommonBusinessModule.getInstance().groupFromId;
        String groupId = CommonBusinessModule.getInstance().groupId;
        String impressionId = itemData != null ? itemData.impressionId : "";

        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.PageContentList)
                .setCard(Card.search_navigation)
                .setChannelFromId(channel.fromId)
                .setChannelId(channel.channelId)
                .setChannelName(channel.name)
                .setGroupFromId(groupFromId)
                .setGroupId(groupId)
                .setImpressionId(impressionId)
                .send();
    }
}
