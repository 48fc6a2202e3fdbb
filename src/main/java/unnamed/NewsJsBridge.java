/*
 * Exposes JavaScript-callable methods to a news web page and turns page events into Android screen
 * launches, network requests and analytics reports. Most entry points first pass a named access
 * check from the parent bridge and return silently when it fails. They then read the shared
 * controller for the host activity, the current card (shareData) and the web view. Image taps use
 * two calls: image(...) records the tapped slide in slideInfo and posts a task to the UI thread.
 * _picClickInfo stores the image rectangles and, when asked, opens the slide viewer from that
 * record. A lock and a timestamp debounce repeated media-channel taps.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class NewsJsBridge extends SecureJsBridge {

    /**
     * Guards the check-then-set on lastClickTime, so two concurrent channelFromMedia calls cannot
     * both pass the two-second window.
     */
    private final Object lock = new Object();
    /**
     * Milliseconds of the last accepted media-channel tap. Because it starts at 0, the first tap
     * always passes: currentTimeMillis minus 0 is far above 2000.
     */
    private volatile long lastClickTime = 0;

    /**
     * Last tapped image recorded by image(...). It is null until the first such call and is read
     * by _picClickInfo to open the slide view.
     */
    private SlideInfo slideInfo;
    /**
     * JSON of per-image rectangles sent by the page and parsed into PicsResponse in openSlideView.
     * When null or empty, no image transition is prepared.
     */
    private String picRectsJson;
    /**
     * Vertical image offset in page units. openSlideView multiplies it by screen density to get
     * pixels.
     */
    private int picOffsetY;

    /**
     * Host controller that supplies the activity, the current card (shareData), the web view, the
     * page name and the load-timing fields.
     */
    final WebContentController controller;

    public NewsJsBridge(WebContentController controller) {
        // The same object is stored both here and in the inherited webHost, so the parent bridge
        // and this class always refer to one host.
        this.controller = this.webHost = controller;
        // The tag is assigned here although the field is declared below; every log call in this
        // class uses it.
        tag = NewsJsBridge.class.getSimpleName();
    }

    protected String tag;

    @Override
    public void onInit() {

    }

    @JavascriptInterface
    public void channelFromMedia(String mediaId, String channelName, String iconUrl, String desc) {
        // Each guarded entry point passes its own name to checkAccess; a false result ends the
        // call with no effect.
        if (!checkAccess("channelFromMedia")) {
            return;
        }

        // Debounce: taps at 10000 and 11500 ms differ by 1500, which is under 2000, so the second
        // is dropped and lastClickTime stays 10000. A tap at 12100 then passes. The window is
        // claimed before mediaId is checked, so a call with an empty id still blocks the next two
        // seconds.
        synchronized (lock) {
            long timestamp = System.currentTimeMillis();
            if (timestamp - lastClickTime < 2000) {
                return;
            } else {
                lastClickTime = timestamp;
            }
        }
        if (!TextUtils.isEmpty(mediaId)) {
            // A Channel of type "media" is built from the page's values and turned into a URL. An
            // empty URL means nothing is launched or reported.
            Channel channel = new Channel();
            channel.type = "media";
            channel.fromId = mediaId;
            channel.name = channelName;
            channel.image = iconUrl;
            channel.summary = desc;
            final String channelUrl = ChannelStorage.buildChannelUrl(channel);
            if (!TextUtils.isEmpty(channelUrl)) {
                HipuWebViewActivity
                        .launchActivity(controller.activity, channelUrl, "transparent", null, null, null);
                LogHelper.logVerbose(tag, "show recommend Channel: \nchannelId=" + mediaId + "  channelname=" + channelName);
                // The same channelId values are sent both to the event report with code 3102 and
                // to the analytics helper.
                ContentValues cv = new ContentValues();
                cv.put("channelId", mediaId);
                EventReporter.reportEvent(3102, cv);
                AnalyticsHelper.trackContentValuesEvent(controller.activity, "clickDocRecChn", "contentView", cv);
            }
        }
    }

    /**
     * Acts only when actionType is "topic": it sends a real-time push-click log, then an event
     * report and an analytics event. The unconditional cast needs a NewsActivity host; both
     * callers reach this only when push metadata came from a NewsActivity.
     */
    private void pushTopicDoc(String docid, CardHolder pushMeta, String logMeta) {
        NewsActivity newsActivity = (NewsActivity) controller.activity;
        RealtimeLogRequest realTimeLogReq = new RealtimeLogRequest(null);

        if ("topic".equals(pushMeta.actionType)) {
            realTimeLogReq.reportPushDocClick(docid, pushMeta, "clickPushTopicSubDoc", null, newsActivity.getDocId());
            realTimeLogReq.dispatch();

            NewsItem2 shareData = controller.shareData;
            // The category is the page enum id from getPageType, replaced by 83 for a special card
            // unless logMeta is "videotopic".
            int eventCategory = getPageType(newsActivity);

            if (isSpecialCard(shareData) && !"videotopic".equalsIgnoreCase(logMeta)) {
                eventCategory = 83;
            }
            EventReporter.reportPushClick(eventCategory, docid,
                    "clickPushTopicSubDoc", pushMeta, null,
                    newsActivity.getDocId(), DateUtil.getCurrentTime());
            AnalyticsHelper.trackEvent(newsActivity, "clickPushDoc");
        }
    }

    /**
     * True only for a NewsItem3 whose isSpecial() is true; a null card fails the instanceof test
     * and gives false.
     */
    private boolean isSpecialCard(NewsItem2 shareData) {
        return shareData instanceof NewsItem3 && ((NewsItem3) shareData).isSpecial();
    }

    @JavascriptInterface
    public int getVersionCode() {
        // Fixed constant returned to the page; no access check is applied.
        return 46000;
    }

    @JavascriptInterface
    public void doc(String docid, String activityId) {
        if (!checkAccess("doc")) {
            return;
        }

        Log.v(tag, "show houdong doc:" + docid);
        Activity activity = controller.activity;
        Intent intent = new Intent(activity, NewsActivity.class);

        boolean bPush = false;
        // get push meta
        if (activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) activity;
            CardHolder pushMeta = newsActivity.getPushMeta();
            if (pushMeta != null) {
                bPush = true;
                CardHolder cloneMeta = new CardHolder();
                cloneMeta.actionType = pushMeta.actionType;
                cloneMeta.pushId = pushMeta.pushId;
                cloneMeta.docId = newsActivity.getDocId();
                cloneMeta.pushTitle = pushMeta.pushTitle;
                cloneMeta.pushContent = pushMeta.pushContent;
                intent.putExtra("push_meta", cloneMeta);
                pushTopicDoc(docid, cloneMeta, null);
            }
        }

        // source_type 7 is set only on the non-push path; the push path sets no source_type here.
        if (!bPush) {
            intent.putExtra("source_type", 7);
        }

        intent.putExtra("docid", docid);
        NewsItem2 cv = new NewsItem2();

        // cv is a new NewsItem2 filled from the current card, so overwriting its docId and ctype
        // below leaves controller.shareData as it was.
        cv.copyFrom(controller.shareData, false);
        if (cv != null) {
            intent.putExtra("logmeta", cv.logMeta);
            intent.putExtra("impid", cv.impId);
            // video_live is true only when the current card is a VideoCard2.
            intent.putExtra("video_live", controller.shareData instanceof VideoCard2);

            if (controller.activity instanceof NewsActivity) {
                int eventCategory = getPageType(controller.activity);

                if (isSpecialCard(controller.shareData)) {
                    eventCategory = 83;
                }
                // When the clicked document differs from the current card, the report names the
                // clicked docid and ctype is set to an empty string.
                if (!TextUtils.equals(cv.docId, docid)) {
                    cv.docId = docid;
                    cv.ctype = "";
                }
                // Inside NewsActivity the activity's own source type is reported; any other host
                // reports 0.
                EventReporter.reportDocClick(eventCategory, cv, ((NewsActivity) controller.activity).getSourceType(), null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            } else {
                EventReporter.reportDocClick(getPageType(controller.activity), cv, 0, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            }

        }
        activity.startActivity(intent);

        ContentValues values = new ContentValues();
        values.put("type", "doc");
        values.put("activityId", activityId);

        AnalyticsHelper.trackEventWithSource(controller.activity, "clickActivity", "activityPage");

        EventReporter.reportClick(3074, "doc");
    }

    /**
     * Opens url in the in-app web view activity with the given target, passing the card's impId
     * and logMeta when a card exists. An empty url does nothing, including no report.
     */
    @JavascriptInterface
    public void link(String url, String target) {
        if (!checkAccess("link")) {
            return;
        }

        Log.v(tag, "show source linkage:" + url);
        if (!TextUtils.isEmpty(url)) {
            Activity activity = controller.activity;

            String meta = null;
            String impId = null;
            NewsItem2 shareData = controller.shareData;
            if (shareData != null) {
                meta = shareData.logMeta;
                impId = shareData.impId;
            }
            HipuWebViewActivity.launchActivity(controller.activity, url, target, "", impId, meta);
            AnalyticsHelper.trackEventWithSource(controller.activity, "clickActivity", "activityPage");
            EventReporter.reportClick(3074, "link");
        }
    }

    @JavascriptInterface
    public void channel(String channelId, String channelName) {
        // Delegates with a null type, so the "film" branch is never taken from this overload.
        channel(channelId, channelName, null);
    }

    /**
     * Routing: type "film" opens NaviChannelActivity. Otherwise a current group with docBookable
     * set opens the related-channel list after search tracking is prepared, and any other case
     * goes through openChannel. The click is reported only when channelId is non-empty.
     */
    @JavascriptInterface
    public void channel(String channelId, String channelName, String type) {
        if (!checkAccess("channel")) {
            return;
        }

        LogHelper.logVerbose(tag, "show recommend Channel: \nchannelId=" + channelId + "  channelname=" + channelName);
        if ("film".equals(type)) {
            NaviChannelActivity.launchActivity(controller.activity, channelId);
        } else {
            // The group is looked up by the module's current groupId; a null group falls through
            // to openChannel.
            ChannelGroup3 currentGroup = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().groupId);
            if (currentGroup != null && currentGroup.docBookable) {
                SearchActionTracker.getInstance().createPendingEventId();
                SearchActionTracker.getInstance().setCurSearchEntry("search_doc_tag");
                openRelatedChannel(channelId, channelName);
            } else {
                openChannel(channelId, channelName, type);
            }
        }
        if (!TextUtils.isEmpty(channelId)) {
            AnalyticsHelper.trackEventWithSource(controller.activity, "clickActivity", controller.page);
            EventReporter.reportClick(3074, "channelId:" + channelId + "  name:" + channelName);
        }
    }

    /**
     * Opens a channel by id with source_type 1, or by keyword with source_type 4 when the id is
     * empty. For example, an empty id with the name "football" sends keywords "football" and no
     * channelid.
     */
    private void openChannel(String channelId, String channelName, String type) {
        int sourceType = 1;
        if (TextUtils.isEmpty(channelId)) {
            sourceType = 4;
        }

        Intent intent = null;
        if ("film".equals(type)) {
            intent = new Intent(controller.activity, NaviChannelActivity.class);
        } else {
            intent = new Intent(controller.activity, BookedChannelContentActivity.class);
        }
        intent.putExtra("source_type", sourceType);
        if (sourceType == 4) {
            intent.putExtra("keywords", channelName);
        } else {
            intent.putExtra("channelid", channelId);
            intent.putExtra("channelname", channelName);
        }
        // fromWebView tells the opened screen that it was launched from a web page.
        intent.putExtra("fromWebView", true);

        controller.activity.startActivity(intent);
    }

    /**
     * Downloads the file named after the URL's last path segment; for a path ending in /dl/app.apk
     * the name is app.apk. Uri parsing leaves any query string out of that segment. An empty url
     * is ignored and not reported.
     */
    @JavascriptInterface
    public void apk(String url, String title, String id) {
        if (!checkAccess("apk")) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ApkDownloader.downloadApk(controller.activity, url, title, uri.getLastPathSegment(), id);

            ContentValues values = new ContentValues();
            values.put("type", "apk");
            values.put("activityId", id);

            AnalyticsHelper.trackEventWithSource(controller.activity, "clickActivity", "activityPage");
            EventReporter.reportClick(3074, "apk");
        }
    }

    /**
     * Not exposed to JavaScript. It maps the given id to a cached channel's channelId, falling
     * back to the given id. It then launches the content list and sends a docRelateChannel action,
     * an analytics event and a CLICK_WORD action.
     */
    public void openRelatedChannel(String channelId, String channelName) {
        if (TextUtils.isEmpty(channelId)) {

        }

        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelId;
        // The cache is keyed by the incoming id; the id itself stays as fromId.
        Channel c = ChannelManager.getInstance().getChannelFromCache(channelId);
        if (c != null && !TextUtils.isEmpty(c.channelId)) {
            channel.channelId = c.channelId;
        } else {
            channel.channelId = channelId;
        }

        // source_type becomes 4 only when the resolved channelId is empty, which happens only when
        // the incoming id was empty too.
        int sourceType = 4;
        if (!TextUtils.isEmpty(channel.channelId)) {
            sourceType = 1;
        }

        ContentListActivity.launch(controller.activity, channel, sourceType);
        AnalyticsHelper.trackClickChannel(controller.activity, controller.page);
        new ActionReporter.ActionBuilder(ActionMethod.A_docRelateChannel).send();
        AnalyticsHelper.trackEvent(controller.activity, "docRelateChannel");

        // The page id stays 0 unless the activity implements PageEnumSource.
        int pageEnumId = 0;
        if (controller.activity instanceof PageEnumSource) {
            pageEnumId = ((PageEnumSource) controller.activity).getPageEnumId();
        }
        // Group ids and docId come from the current card. Without a card they keep NewsItem2's
        // defaults.
        NewsItem2 card = new NewsItem2();
        if (null != controller.shareData) {
            card.groupId = controller.shareData.groupId;
            card.groupFromId = controller.shareData.groupFromId;
            card.docId = controller.shareData.docId;
        }
        // The channel name is sent as the clicked word.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WORD)
                .setDocId(card.docId)
                .setPage(pageEnumId)
                .setChannelId(channel.channelId)
                .setChannelFromId(channel.fromId)
                .setChannelName(channel.name)
                .setGroupFromId(card.groupFromId)
                .setGroupId(card.groupId)
                .setWord(channelName)
                .send();
    }

    /**
     * Stores the rectangles and offset, and opens the slide view only when an image was already
     * recorded and shouldOpenNow is true. slideInfo is kept after opening, so a repeat call with
     * shouldOpenNow true reopens the same slide. No access check is applied.
     */
    @JavascriptInterface
    public void _picClickInfo(String picRectsJson, int picOffsetY, boolean shouldOpenNow) {
        this.picRectsJson = picRectsJson;
        this.picOffsetY = picOffsetY;
        if (slideInfo != null && shouldOpenNow) {
            openSlideView(slideInfo.url, slideInfo.index, slideInfo.size, slideInfo.coords);
        }
    }

    @JavascriptInterface
    public void image(String url, int index, int size, int[] coor) {
        LogHelper.logVerbose(tag, "show slide image:" + url + " index =" + index + "total=" + size);

        // Each call replaces the previous record. The task gets only the index and runs on the UI
        // thread because this method runs on the bridge thread.
        slideInfo = new SlideInfo(url, index, size, coor);
        controller.activity.runOnUiThread(new LoadScrollScriptTask(this, index));
    }

    @JavascriptInterface
    public void image(String url, int index) {
        LogHelper.logVerbose(tag, "show slide image:" + url + " index =" + index);
        // A size of -1 and null coordinates are recorded when the page sends only a URL and an
        // index.
        this.image(url, index, -1, null);
    }

    @JavascriptInterface
    public void image(int index) {
        LogHelper.logVerbose(tag, "show slide index =" + index);
        // Records an empty URL with the index only.
        this.image("", index, -1, null);
    }

    /**
     * Opens the GIF player with both dimensions doubled; for example, 150 by 100 is sent as 300 by
     * 200. A missing card only leaves out the news extra; the player still opens.
     */
    @JavascriptInterface
    public void gif(String url, int width, int height) {
        if (!checkAccess("gif")) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            Activity activity = controller.activity;
            Intent intent = new Intent(activity, GifPlayerActivity.class);
            intent.putExtra("gif_url", url);
            intent.putExtra("width", width * 2);
            intent.putExtra("height", height * 2);

            NewsItem2 shareData = controller.shareData;
            if (shareData != null) {
                intent.putExtra("news", shareData);
            } else {
                LogHelper.logInfo(tag, "Cannot call gif function if card is null.");
            }

            activity.startActivity(intent);
        }
    }

    /**
     * Acts only for ArticleItem cards. It refills imageList by re-parsing jsonString when the list
     * is null or empty, or when displayType is 3 with fewer than 6 images: 4 images triggers the
     * parse, 6 does not. Any parse exception returns without opening the viewer.
     */
    @JavascriptInterface
    public void gif(String url, int index, int size, int[] coor) {
        if (!checkAccess("gif")) {
            return;
        }

        NewsItem2 card = controller.shareData;
        if (card != null && card instanceof ArticleItem) {
            ArticleItem newsItem = (ArticleItem) card;
            if (newsItem.imageList == null || newsItem.imageList.size() < 1 || (newsItem.displayType == 3 && newsItem.imageList.size() < 6)) {
                // The image list may be incomplete; parse the raw document again
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(newsItem.jsonString);
                    NewsItem2 itemTmp = DocumentParser.parse(jsonObject);
                    if (itemTmp != null && itemTmp instanceof ArticleItem) {
                        newsItem.imageList = ((ArticleItem) itemTmp).imageList;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            Bundle extra = new Bundle();
            // The page's coordinates travel unchanged in the extra_info bundle entry.
            extra.putIntArray("extra_info", coor);
            Intent intent = SlideViewActivity.getLaunchIntent(controller.activity,
                    url, card, index, size, extra);
            controller.activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void link(String url) {
        // The one-argument form opens the link with target "bottom".
        link(url, "bottom");
    }

    @JavascriptInterface
    public void moreComment(String docId) {
        if (!checkAccess("moreComment")) {
            return;
        }

        LogHelper.logVerbose(tag, "moreComment is called");

        // Comments open through NewsActivity.onCommentClicked(null). Other hosts only log.
        if (controller.activity instanceof NewsActivity) {
            NewsActivity activity = (NewsActivity) controller.activity;
            activity.onCommentClicked(null);
            AnalyticsHelper.trackEvent(activity, "docShowMoreComment");
        } else {
            LogHelper.logInfo(tag, "Not in NewsActivity, moreComment call failed.");
        }
    }

    @JavascriptInterface
    public void commentView() {
        if (!checkAccess("commentView")) {
            return;
        }

        LogHelper.logVerbose(tag, "show more comment called");

        // Passes its own access check, then moreComment's.
        moreComment(null);
    }

    @JavascriptInterface
    public void like(String commentId) {
        if (!checkAccess("like")) {
            return;
        }

        // An empty comment id sends nothing. The second like parameter is always null here.
        if (!TextUtils.isEmpty(commentId)) {
            LikeCommentRequest req = new LikeCommentRequest(null);
            req.setLikeParams(commentId, null);
            req.dispatch();
        }
    }

    @JavascriptInterface
    public void loadFinished(int errCode) {
        // Not access-checked; the call and its code are recorded on the call stack before any
        // state changes.
        pushCallStack("loadFinished(" + errCode + ")");

        LogHelper.logVerbose(tag, "loadFinished is called.");
        // errCode 0 means success. For example, a start time of 1000 and a current time of 1850
        // store pageLoadTime 850 ms. On failure pageLoadTime is left unchanged, and loadFinished
        // is set false before the web view is notified.
        boolean loadResult = errCode == 0;
        if (loadResult) {
            controller.pageLoadTime = System.currentTimeMillis() - controller.pageStartTime;
        }
        controller.loadFinished = loadResult;
        controller.webView.notifyLoadFinished();
    }

    /**
     * Opens a related document. clickEvent is the analytics event name and is also compared to
     * "videotopic" when choosing the report category.
     */
    @JavascriptInterface
    public void doc(String docId, String logMeta, String clickEvent, int commentCount) {
        if (!checkAccess("doc")) {
            return;
        }

        Activity activity = controller.activity;
        // Returns when no activity is attached, before any intent is built.
        if (activity == null) return;
        NewsItem2 card = controller.shareData;
        CardHolder pushMeta = null;
        NewsActivity newsActivity = null;
        if (activity instanceof NewsActivity) {
            newsActivity = (NewsActivity) activity;
            pushMeta = newsActivity.getPushMeta();
        }

        LogHelper.logVerbose(tag, "show related doc:" + docId);
        String channelId = null;

        channelId = logMeta; // Set Channel ID here

        Intent intent = new Intent(activity, NewsActivity.class);

        if (card != null) {
            intent.putExtra("logmeta", card.logMeta);
            intent.putExtra("impid", card.impId);
            intent.putExtra("video_live", card instanceof VideoCard2);
        }

        // comment_count is sent only when positive.
        if (commentCount > 0) {
            intent.putExtra("comment_count", commentCount);
        }

        // Push handling needs a non-empty actionType; the push path sets source_type 30, all
        // others 7.
        if (pushMeta != null && !TextUtils.isEmpty(pushMeta.actionType)) {
            intent.putExtra("source_type", 30);
            CardHolder cloneMeta = new CardHolder();
            cloneMeta.actionType = pushMeta.actionType;
            cloneMeta.pushId = pushMeta.pushId;
            cloneMeta.docId = (newsActivity == null) ? "" : newsActivity.getDocId();
            cloneMeta.pushTitle = pushMeta.pushTitle;
            cloneMeta.pushContent = pushMeta.pushContent;
            intent.putExtra("push_meta", cloneMeta);
        } else {
            intent.putExtra("source_type", 7);
        }

        intent.putExtra("docid", docId);
        activity.startActivity(intent);

        ContentValues values = new ContentValues();

        // Analytics runs only with a card: srcDoc and itemid are both the current card's docId,
        // while docid is the clicked one.
        if (card != null) {
            values.put("srcDoc", card.docId);
            values.put("docid", docId);
            if (!TextUtils.isEmpty(channelId))
                values.put("channelId", channelId);
            if (!TextUtils.isEmpty(card.logMeta))
                values.put("logmeta", card.logMeta);
            if (!TextUtils.isEmpty(card.impId))
                values.put("impid", card.impId);
            values.put("itemid", card.docId);
            LogHelper.logVerbose(tag, "event name:" + clickEvent);

            AnalyticsHelper.trackContentValuesEvent(activity, clickEvent, "newsContentView", values);
        }

        if (pushMeta != null && !TextUtils.isEmpty(pushMeta.actionType)) {
            // The original pushMeta is passed, with clickEvent in the logMeta slot, so a
            // "videotopic" click skips category 83 there.
            pushTopicDoc(docId, pushMeta, clickEvent);
        }

        if (controller.shareData != null) {

            int eventCategory = getPageType(controller.activity);

            // Precedence: a "videotopic" click gives 69, then a special card gives 83, otherwise
            // the page enum id is used.
            if ("videotopic".equalsIgnoreCase(clickEvent)) {
                eventCategory = 69;
            } else if (isSpecialCard(card)) {
                eventCategory = 83;
            }
            if (controller.activity instanceof NewsActivity) {
                EventReporter.reportDocClick(eventCategory, card, ((NewsActivity) controller.activity).getSourceType(), null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            } else {
                EventReporter.reportDocClick(eventCategory, card, 0, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            }
        }
    }

    /**
     * Opens a topic document as part of a swipeable list. It needs a current card and uses
     * source_type 6.
     */
    @JavascriptInterface
    public void topicDoc(String docId, String jsonDoclist) {
        if (!checkAccess("topicDoc")) {
            return;
        }

        LogHelper.logVerbose(tag, "Show topic doc:" + docId);
        NewsItem2 card = this.controller.shareData;
        if (card == null) return;
        Activity activity = this.controller.activity;
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("source_type", 6);
        intent.putExtra("docid", docId);
        intent.putExtra("logmeta", card.logMeta);
        intent.putExtra("video_live", card instanceof VideoCard2);
        intent.putExtra("impid", card.impId);

        if (!TextUtils.isEmpty(jsonDoclist)) {
            try {
                JSONArray jsonDocList = NBSJSONArrayInstrumentation.init(jsonDoclist);
                // The clicked doc comes first, then the docid of each list entry. For "A" with
                // [{docid:"B"},{docid:"C"}] the array is ["A","B","C"]. A non-object entry leaves
                // its slot null.
                String[] array = new String[jsonDocList.length() + 1];
                array[0] = docId;
                for (int i = 1; i < array.length; i++) {
                    JSONObject jobj = jsonDocList.optJSONObject(i - 1);
                    if (jobj != null) {
                        array[i] = jobj.optString("docid");
                    }
                }
                intent.putExtra("topic_news_array", array);
                String clientA = CommonBusinessModule.getInstance().groupId;
                String clientB = CommonBusinessModule.getInstance().groupFromId;
                // The list is stored on the application instance, so it outlives this bridge call.
                HipuApplication.getInstance().mTempDataSource = new ArrayNewsList(array, clientA, clientB);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        activity.startActivity(intent);

        ContentValues values = new ContentValues();
        values.put("srcDoc", card.docId);
        values.put("docId", docId);
        // Event 3099 and the "topic_news" analytics event carry the same source and target ids.
        EventReporter.reportEvent(3099, values);
        AnalyticsHelper.trackContentValuesEvent(activity, "topic_news", "topic", values);
    }

    @JavascriptInterface
    public void vote() {
        if (!checkAccess("vote")) {
            return;
        }

        NewsItem2 card = controller.shareData;
        // Acts only for VoteCard cards. For example, 12 positive and 7 negative votes store a
        // total of 20. A local broadcast with the card's docid follows.
        if (card instanceof VoteCard) {
            VoteCard voteCard = (VoteCard) card;
            int pos = voteCard.positiveCount;
            int neg = voteCard.negativeCount;
            int total = pos + neg + 1; // (once we vote, the total is total+1)
            ChannelUtil.updateVoteCount(card.docId, 1, total);
            Intent intent = new Intent("com.wellatro.topicpkcardView");
            intent.putExtra("docid", card.docId);
            LocalBroadcastManager.getInstance(controller.activity).sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void printLog(String msg) {
        // Not access-checked; page messages are logged at warn level under "js log".
        LogHelper.logWarn("js log", "web log:" + msg);
        isAllowedMethod(msg);
    }

    private void isAllowedMethod(String msg) {
    }

    @JavascriptInterface
    public void refresh() {
        if (!checkAccess("refresh")) {
            return;
        }

        LogHelper.logVerbose(tag, "refresh called:");
        Activity activity = controller.activity;
        // Reloads the document through NewsActivity.fetchDocContent; other hosts only log.
        if (activity instanceof NewsActivity) {
            ((NewsActivity) activity).fetchDocContent();
        } else {
            LogHelper.logInfo(tag, "Not in NewsActivity. refresh call failed.");
        }
    }

    @JavascriptInterface
    public void setScrollTop(int top) {
        if (!checkAccess("setScrollTop")) {
            return;
        }

        // Always scrolls the content view to the top when it exists, whatever value the page
        // sends.
        final NewsContentView contentView = controller.getContentView();
        if (contentView != null) {
            contentView.scrollToTop();
        } else {
            LogHelper.logInfo(tag, "NewsContentView is null, skip setScrollTop called.");
        }
    }

    @JavascriptInterface
    public void scrollTo() {
        final NewsContentView contentView = controller.getContentView();
        if (contentView != null) {
            contentView.scrollToLastPos();
        } else {
            LogHelper.logInfo(tag, "NewsContentView is null, skip scrollToLastPos called.");
        }
    }

    @JavascriptInterface
    public void back() {
        // Not access-checked. It returns when the activity is gone or finishing, otherwise it runs
        // the activity's normal back handling.
        Activity activity = controller.activity;
        if (activity == null || activity.isFinishing()) return;
        activity.onBackPressed();
    }

    @JavascriptInterface
    public void resetPos() {
        if (!checkAccess("resetPos")) {
            return;
        }

        Activity activity = controller.activity;
        if (activity == null || activity.isFinishing()) return;
        // The reset work runs as a task on the UI thread, after the same null and finishing guard
        // as back().
        activity.runOnUiThread(new EmptyLoadTask(this));
    }

    /**
     * Returns the card's source field, or null without a card. The thumb methods report it as the
     * method value.
     */
    private String currentMethodName() {
        NewsItem2 card = controller.shareData;
        return card != null ? card.source : null;
    }

    @JavascriptInterface
    public void thumbUpArticle(String docid) {
        if (!checkAccess("thumbUpArticle")) {
            return;
        }

        String method = currentMethodName();
        NewsItem2 card = controller.shareData;
        if (card != null) {
            // isUp chooses between the cancel report (3080) and a new-like exposure report. In
            // both cases ThumbUpTask is sent with the card's ids, its current upCount and a
            // callback bound to this card.
            if (card.isUp) {
                EventReporter.reportCardEvent(3080, null, card);
                AnalyticsHelper.trackThumbUpCancel(null);
            } else {
                ContentValues cv = new ContentValues();
                // A new like from a push-opened NewsActivity is marked with click_source
                // "from_push".
                if (controller.activity instanceof NewsActivity && ((NewsActivity) controller.activity).isFromPush()) {
                    cv.put("click_source", "from_push");
                }
                EventReporter.reportExposure(34, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupId, card.docId, method, card.logMeta, card.impId, card.extraInfo, cv);
                AnalyticsHelper.trackThumbUp(null);
            }
            new ThumbUpTask(card.docId, card.logMeta, card.impId, card.upCount, new ExpandCallback(this, card)).dispatch();
        }
    }

    @JavascriptInterface
    public void thumbDownArticle(String docid) {
        if (!checkAccess("thumbDownArticle")) {
            return;
        }

        String method = currentMethodName();
        NewsItem2 card = controller.shareData;
        if (card != null) {
            // Mirrors thumbUpArticle: isDown chooses between the cancel report (3086) and an
            // exposure-end report. ThumbDownRequest is sent in both cases.
            if (card.isDown) {
                EventReporter.reportCardEvent(3086, null, card);
                AnalyticsHelper.trackThumbDownCancel(null);
            } else {
                EventReporter.reportItemExposureEnd(34, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId,
                        card.docId, method, card.logMeta, card.impId, card.extraInfo, card.ctype, 0);
                AnalyticsHelper.trackThumbDown(null);
            }
            new ThumbDownRequest(card.docId, card.logMeta, card.impId, new DislikeCallback(this, card)).dispatch();
        }
    }

    @JavascriptInterface
    public void playVideo(String vid) {
        // Not access-checked. An empty vid is ignored. The play event is tracked before the
        // finishing check, so it is counted even when playback is then skipped.
        if (TextUtils.isEmpty(vid)) return;
        final NewsItem2 card = controller.shareData;
        final Activity activity = controller.activity;
        AnalyticsHelper.trackEvent(activity, "video_play");
        if (activity.isFinishing()) return;
        activity.runOnUiThread(new PlayVideoTask(this, card, activity, vid));
    }

    @JavascriptInterface
    public void toast(String msg) {
        if (!checkAccess("toast")) {
            return;
        }

        final Activity activity = controller.activity;
        if (activity.isFinishing()) return;
        // The toast is shown by a task on the UI thread and is skipped while the activity is
        // finishing.
        activity.runOnUiThread(new ToastTask(this, msg));
    }

    // Disables swipe on the news page for content type 30
    @JavascriptInterface
    public void reportContentType(int contentType) {
        if (!checkAccess("reportContentType")) {
            return;
        }

        // Any other content type, or a host that is not a NewsActivity, leaves swipe unchanged;
        // nothing here turns it back on.
        if (contentType == 30 && controller.activity instanceof NewsActivity) {
            ((NewsActivity) controller.activity).enableSwipe(false);
        }
    }

    @JavascriptInterface
    public void close() {
        if (!checkAccess("close")) {
            return;
        }

        // Finishes the host activity directly.
        controller.activity.finish();
    }

    /**
     * 该接口用来上报加载时页面宽度不对的问题
     */
    @JavascriptInterface
    public void contentWidth(int contentWidth, int screenWidth) {
        if (!checkAccess("contentWidth")) {
            return;
        }

        NewsItem2 card = controller.shareData;
        // Reported only when the card has a docId. For example, the values are docid, screenWidth
        // 360 and pageWidth 412, sent both as event 3044 and as the "BadPageWidth" analytics
        // event.
        if (card != null && !TextUtils.isEmpty(card.docId)) {
            Activity activity = controller.activity;
            ContentValues cv = new ContentValues();
            cv.put("docid", card.docId);
            cv.put("screenWidth", screenWidth);
            cv.put("pageWidth", contentWidth);
            EventReporter.reportItemAction(3044, getPageType(activity), (NewsItem2) null, (String) null, cv);
            AnalyticsHelper.trackContentValuesEvent(activity, "BadPageWidth", "bad page width", cv);
        }
    }


    /**
     * Uses the same image-list refill as gif(...), but a parse failure is swallowed and the viewer
     * still opens. When rectangles exist for this index, it prepares a transition from the cached
     * image bitmap.
     */
    private void openSlideView(String url, int index, int size, int[] coor) {
        Bundle extra = new Bundle();
        NewsItem2 card = controller.shareData;
        if (card instanceof ArticleItem) {
            ArticleItem newsItem = (ArticleItem) card;
            if (newsItem.imageList == null || newsItem.imageList.size() < 1 || (newsItem.displayType == 3 && newsItem.imageList.size() < 6)) {
                try {
                    // The image list may be incomplete; parse the raw document again
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(newsItem.jsonString);
                    NewsItem2 itemTmp = DocumentParser.parse(jsonObject);
                    if (itemTmp != null && itemTmp instanceof ArticleItem) {
                        newsItem.imageList = ((ArticleItem) itemTmp).imageList;
                    }
                } catch (Exception e) {

                }
            }
        }

        extra.putIntArray("extra_info", coor);
        Intent intent = SlideViewActivity.getLaunchIntent(controller.activity,
                url, card, index, size, extra);
        boolean animation_status = false;
        if (!TextUtils.isEmpty(picRectsJson)) {
            Gson gson = new Gson();
            PicsResponse info = !(gson instanceof Gson) ? gson.fromJson(picRectsJson, PicsResponse.class) : NBSGsonInstrumentation.fromJson(gson, picRectsJson, PicsResponse.class);
            // The transition is prepared only when the parse gives a list with an entry at index;
            // otherwise the viewer opens without it.
            if (info != null && info.pics != null && info.pics.size() > index) {
                Bitmap srcBit = NBSBitmapFactoryInstrumentation.decodeFile(FileUtil.getImagePath(url, 6));
                int[] position = new int[2];
                controller.webView.getLocationOnScreen(position);
                // Page units are scaled by density and offset by the web view's screen position.
                // With the view at (0,200), density 3, pic left 10, picOffsetY 50 and width 100:
                // left 30, top 350, width 300.
                int left = (int) (position[0] + info.pics.get(index).left * ScreenUtils.getDensity());
                int top = (int) (position[1] + picOffsetY * ScreenUtils.getDensity());
                int width = (int) (info.pics.get(index).width * ScreenUtils.getDensity());
                int height = (int) (info.pics.get(index).height * ScreenUtils.getDensity());
                animation_status = ImageTransitionManager.getInstance().
                        prepareFromBitmap(intent, srcBit, url, ImageView.ScaleType.CENTER_CROP, left, top, width, height);
            }
        }
        // Started for a result with request code 1002.
        controller.activity.startActivityForResult(intent, 1002);
        // The default window animation is turned off only when the image transition was prepared.
        if (animation_status) {
            controller.activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns the page enum id for a HipuBaseAppCompatActivity and 0 for any other activity,
     * including null.
     */
    public int getPageType(Activity activity) {
        return activity instanceof HipuBaseAppCompatActivity ? ((HipuBaseAppCompatActivity) activity).getPageEnumId() : 0;
    }
}
