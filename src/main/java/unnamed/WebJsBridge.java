/*
 * Exposes native app features to the JavaScript of a hosted WebView through @JavascriptInterface
 * methods that act on the activity, web view, URL and share data held by the controller in mHost.
 * Most entry points first call checkAccess with their own name and return an empty string, false
 * or 0 when it fails; others call checkPermission or have no guard. Because WebView calls these
 * methods off the UI thread, UI work is posted to the web view or run with runOnUiThread. HTTP
 * calls flow get/post → sendRequest → optional cache hit, or a WebViewApiTask recorded in
 * pendingRequests → WeakBridgeListener → onRequestDone → callJs, which answers the page through
 * HttpCallbackRunnable. The closeCallback field is set by setWebviewCloseCallback, cleared by
 * onInit and closeWebviewWindow, and read by isSecurityBypassed.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge object handed to the WebView. The constructor stores the controller both in mHost and in
 * the inherited webHost field, and every helper runnable or callback created here receives this
 * bridge as its first argument so it can reach the same host and state.
 */
@NBSInstrumented
public class WebJsBridge extends SecureJsBridge {

	/**
	 * Logging tag, set to the simple class name in the constructor and used by every log call in
	 * this class.
	 */
	protected String logTag;
	/**
	 * Task listener shared by all HTTP requests. It holds the bridge only weakly, so a running
	 * task that keeps this listener does not by itself stop the bridge from being collected.
	 */
	static class WeakBridgeListener implements TaskListener {

		private final WeakReference<WebJsBridge> owner;

		WeakBridgeListener(WebJsBridge bridge){
			// Rejects a null bridge at construction, so a listener never starts out with an empty
			// reference.
			if(bridge == null){throw new NullPointerException();}
			owner = new WeakReference<>(bridge);
		}

		@Override
		public void onCancel(){}

		@Override
		public void onTaskFinished(Task task){
			// Only WebViewApiTask results are forwarded; other task types and cancellations are
			// ignored.
			if (!(task instanceof WebViewApiTask)) return;

			WebJsBridge bridge = owner.get();
			// The bridge has already been collected, so the result is dropped and the page never
			// receives its callback.
			if (bridge == null) return;

			WebViewApiTask apiTask = (WebViewApiTask)task;
			// Hands the task and its JSON form to the bridge, which looks up the page's callback
			// id from pendingRequests.
			bridge.onRequestDone(apiTask, apiTask.toJson());
		}
	}

	/**
	 * Host controller that supplies activity, webView, url, shareData and profiler to nearly every
	 * method here.
	 */
	final WebContentController mHost;

	public WebJsBridge(WebContentController controller){
		// Chained assignment so the base class and this class refer to the same controller.
		mHost = webHost = controller;
		this.logTag = WebJsBridge.class.getSimpleName();
	}

	@JavascriptInterface
	public void webViewReloadUrl(){
		// WebView methods must run on its UI thread, so the reload is posted rather than called
		// directly from the JavaScript thread.
		if (!checkAccess("webViewReloadUrl")) return;
		WebView webView = mHost.webView;
        webView.post(new Runnable() {

            @Override
            public void run() {
				// Reads mHost.webView again when the runnable executes instead of using the local
				// captured before posting.
				mHost.webView.reload();
            }

        });
	}

	@JavascriptInterface
	public void webViewLoadUrl(final String s) {
		// Evaluates the given text as script in the current page by loading it as a javascript:
		// URL on the web view's thread.
		checkPermission();

		final WebView view = mHost.webView;
		view.post(new Runnable() {

			@Override
			public void run() {
				// For example s = "init()" becomes the URL "javascript:init()".
				view.loadUrl("javascript:" + s);
			}

		});
	}

	@JavascriptInterface
	public void openAd(String card) {
		// Parses the ad card JSON into an AdItem and opens it on the host activity through
		// AdActionHandler.
		if (!checkAccess("openAd")) return;

		LogHelper.logVerbose(this.logTag, "openAdCard with JSON:" + card);
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(card);
			AdItem item = AdItem.parse(jsonObject);
			// A null parse result is turned into an exception so it ends in the same catch and
			// info log as malformed JSON.
			if (null == item) {
				throw new IllegalArgumentException("It is not a valid ad card");
			} else {
				AdActionHandler.create(item).open(mHost.activity);
			}
		} catch (Exception e) {
			LogHelper.logInfo(this.logTag, "Cannot convert to json");
		}
	}

	@JavascriptInterface
	public String getUtk(){
		// Returns "" rather than null when access fails, no account is cached, or the account has
		// no utk, so the page always receives a string.
		if (!checkAccess("getUtk")) return "";

		String ret = "";
		Account2 account = GlobalDataCache.getInstance().getAccount();
		if (account != null) {
			ret = account.utk != null ? account.utk : "";
		}
		return ret;
	}

	@JavascriptInterface
	public void setShareWithSid() {
		if (!checkAccess("setShareWithSid")) return;

		Activity activity = mHost.activity;
		if ( (activity instanceof NewsActivity) ){
			((NewsActivity) activity).setShareWithSid();
			LogHelper.logDebug(logTag, "setShareWithSid");
		}
	}

	@JavascriptInterface
	public String getSid(){
		if (!checkAccess("getSid")) return "";
		// The cookie comes from the global cache; a value beginning with the session key name is
		// stripped to the bare id, e.g. "JSESSIONID=abc" yields "abc". Other strings pass through
		// unchanged and null is returned as null.
		String ret = GlobalDataCache.getInstance().getCookie();
		if (ret != null) {
			if (ret.startsWith("JSESSIONID=")) {
				ret = ret.substring("JSESSIONID=".length());
			}
		}
		return ret;
	}

	@JavascriptInterface
	public String getClientInfo(){
		// Builds one JSON object of app, device, location and settings values for the page;
		// returns "" when access is denied.
		if( !checkAccess("getClientInfo") ) return "";

		JSONObject jsonInfo = new JSONObject();
		try {
			HipuApplication app = HipuApplication.getInstance();
			jsonInfo.put("net_type", NetworkUtil.getNetworkTypeLabel());
			jsonInfo.put("version", AppVersionInfo.getAppVersion());
			jsonInfo.put("api_ver", "020500");
			jsonInfo.put("pack_ver", ConfigManager.getInstance().getPackVersion());
			jsonInfo.put("is_night", NightModePrefs.getInstance().isNightMode());
			jsonInfo.put("device_id", DeviceIdentity.getUniqueDeviceId());
			jsonInfo.put("show_img", app.getShowImgInfo());
			jsonInfo.put("appid", "wzry");
			jsonInfo.put("location", LocationInfo.getLocation());
			jsonInfo.put("android_version", Build.VERSION.RELEASE);
			jsonInfo.put("server_domain", "api.newsapp.example");
			// Latitude and longitude are nested under "lbs" in addition to the flat "location"
			// value.
			JSONObject lbsObj = new JSONObject();
			lbsObj.put("latitude", LocationInfo.getLatitude());
			lbsObj.put("longitude", LocationInfo.getLongitude());
			jsonInfo.put("lbs", lbsObj);
			JSONObject apiConfig = new JSONObject();
			apiConfig.put("4g_gif_enable", AppState.getInstance().isEnable4gGif());
			jsonInfo.put("api_config", apiConfig);
			// Looks up the group for the current group id; the four group fields are added only
			// when that group exists.
			ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().groupId);
			if (group != null) {
				jsonInfo.put("app_type", group.type);
				jsonInfo.put("group_id", group.groupId);
				jsonInfo.put("group_from_id", group.fromId);
				jsonInfo.put("app_doc_bookable",group. docBookable);
			}
			// Own try block so that any failure reading the font scale, such as a null activity,
			// skips just that key and the rest of the object is still returned.
			try {
				jsonInfo.put("font_scale", mHost.activity.getResources().getConfiguration().fontScale);
			} catch (Exception e) {
			}
			// User details are embedded only when the page URL passes the allowlist in
			// currentMethodName, with raw group data turned off.
			if (currentMethodName()) {
				jsonInfo.put("user_info", buildUserInfo(false));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (jsonInfo instanceof JSONObject) ?(NBSJSONObjectInstrumentation.toString(jsonInfo)):jsonInfo.toString();
	}

	/**
	 * Returns the account bucket id and, when the host has share data, its impression id, meta and
	 * document id under "doc_meta".
	 */
	@JavascriptInterface
	public String getMeta() {
		JSONObject jsonMeta = new JSONObject();
		try {
			jsonMeta.put("bucket_id", AccountBucketManager.getInstance().getBucketId());
			if (mHost.shareData != null) {
				JSONObject jsonDocMeta = new JSONObject();
				jsonDocMeta.put("impid", mHost.shareData.impId);
				jsonDocMeta.put("meta", mHost.shareData.meta);
				jsonDocMeta.put("docid", mHost.shareData.docId);
				jsonMeta.put("doc_meta", jsonDocMeta);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (jsonMeta instanceof JSONObject) ?(NBSJSONObjectInstrumentation.toString(jsonMeta)):jsonMeta.toString();
	}

    @JavascriptInterface
    public String getUserInfo() {
		// Returns "" when access is denied or buildUserInfo gives null because the page URL is not
		// allowed.
		if (!checkAccess("getUserInfo")) return "";

        JSONObject jsonUserInfo = buildUserInfo(true);
		if(jsonUserInfo==null)
			return "";
		return (jsonUserInfo instanceof JSONObject) ?(NBSJSONObjectInstrumentation.toString(jsonUserInfo)):jsonUserInfo.toString();
    }

    /**
     * Returns null when the page URL fails currentMethodName, an empty object when no account is
     * cached, and otherwise account fields plus the user's channel groups, each serialized with
     * the enableRaw flag.
     */
    private JSONObject buildUserInfo(boolean enableRaw) {
        JSONObject jsonUserInfo = null;
        try {
            if (currentMethodName()) {
                jsonUserInfo = new JSONObject();
                Account2 account = GlobalDataCache.getInstance().getAccount();
                if (account != null) {
                    jsonUserInfo.put("profile_url", account.profileUrl);
                    jsonUserInfo.put("nickname", account.nickname);
                    jsonUserInfo.put("username", account.username);
                    jsonUserInfo.put("isbindmobile", account.isMobileBound());
                    jsonUserInfo.put("utk", account.utk);
                    // The numeric user id is sent as a string.
                    jsonUserInfo.put("uid", String.valueOf(account.userId));
                    List<ChannelGroup3> groups = GlobalDataCache.getInstance().getUserData().getChannels();
                    // The "user_channels" key is left out for a null or empty group list, and null
                    // entries inside the list are skipped.
                    if (groups != null && !groups.isEmpty()) {
                        JSONArray userChannels = new JSONArray();
                        for (ChannelGroup3 group : groups) {
                            if (group != null) {
                                JSONObject channelGroup = group.toJson(enableRaw);
                                userChannels.put(channelGroup);
                            }
                        }
                        jsonUserInfo.put("user_channels", userChannels);
                    }

                }
            }
        } catch (JSONException e) {
            // A JSONException leaves the object partly filled and it is still returned.
            e.printStackTrace();
        }
        return jsonUserInfo;
    }



    private boolean currentMethodName() {
        String url = mHost.webView.getOpenedOriginalUrl();
        boolean urlOK = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("file:///") || ConfigManager.getInstance().getUrlRules().matches(url)) {
                urlOK = true;
            }
            if (CommonBusinessModule.getInstance().isTestUiEnabled()){
                 // The non-short-circuit | on booleans still acts as a logical OR here.
                 urlOK =urlOK|url.startsWith("http://test.newsapp.example:5556");
            }
        }
        return urlOK;
    }

    @JavascriptInterface
    public void writePbLog(String json){
        // Passes the page's JSON unchanged to the action reporter under the unknown action method.
        if (!checkAccess("writePbLog")) return;
        new ActionReporter.ActionBuilder(ActionMethod.ACTION_UNKNOWN).setRawJson(json).submit(true);
    }

    @JavascriptInterface
    public void shareWithContentWithUrl(final String title, final String summary, final String url, final String image_url) {


        // Shows the share popup for the given title, summary, link and image on the UI thread.
        Activity activity = mHost.activity;
		activity.runOnUiThread(
                new SharePopupRunnable(WebJsBridge.this, activity, title, summary, url, image_url)
        );
    }

    @JavascriptInterface
    public void shareWithContent(String docId, String sourceTitle) {
        // Shows the document share popup for the given doc id on the UI thread.
        Activity activity = mHost.activity;
		activity.runOnUiThread(
                new DocSharePopupRunnable(WebJsBridge.this, activity, sourceTitle, docId)
        );
    }

    @JavascriptInterface
    public void close(){
        // Sets RESULT_OK before finishing so an activity that started this one for a result sees
        // success.
        if (!checkAccess("close"))return;
        Activity activity = mHost.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @JavascriptInterface
    public boolean _isNaviBarHome() {
		if (!checkAccess("_isNaviBarHome")) return false;
		return (mHost.activity instanceof NavibarHomeActivity);
    }

    /**
     * Subscribes the user to a channel from the page, then reports the subscription to analytics
     * and logging according to its source.
     */
    @JavascriptInterface
    public void bookChannel(String fromId, String name, String type, String actionSrc){
        if (!checkAccess("bookChannel")) return;
        // An empty id is ignored without posting any result event to the page.
        if (TextUtils.isEmpty(fromId)) return;

        // A channel counts as media when its id starts with "m" or its type is "media" in any
        // case, e.g. "m123" or type "Media"; media changes set the application's weMediaUpdated
        // flag.
        boolean isMedia = fromId.startsWith("m") || "media".equalsIgnoreCase(type);
        if (isMedia) HipuApplication.getInstance().weMediaUpdated = true;

        // The page's id is used as both channelId and fromId for the request.
        Channel channel = new Channel();
        channel.channelId = fromId;
        channel.fromId = fromId;
        channel.name = name;
        channel.type = type;

        // Already subscribed channels return here, before any request or report.
        if (ChannelManager.getInstance().isChannelSubscribed(channel)) return;

        String groupId = CommonBusinessModule.getInstance().groupId;
        String groupFromId = CommonBusinessModule.getInstance().groupFromId;

        // Media channels are added to a fixed group; when that group is absent, a success status
        // (2) is posted to the page and nothing else runs, including the analytics below.
        if (isMedia) {
            ChannelGroup3 mediaGroup = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
            if (mediaGroup == null) {
                postChannelEvent(true, fromId, false);
                return;
            }
            List<Channel> channels = ChannelManager.getInstance().getChannels("g181");
            // Passes the group's current channel count, 0 when the list is null, as the insert
            // position data along with a callback that reports back to the page.
            ChannelManager.getInstance().reportChannelAction(mediaGroup.groupId, channel, "wemediaEntrance",
                    channels == null ? 0 : channels.size(), new JsBridgeSubscribeCallback(WebJsBridge.this, fromId));
        } else {
            // Non-media channels go into the currently selected group using its visible channel
            // count.
            ChannelManager.getInstance().reportChannelAction(groupId, channel, "wemediaEntrance",
                    ChannelManager.getInstance().getVisibleCount(groupId),
                    new ChannelSubscribeCallbackAlt(WebJsBridge.this, fromId));
        }

        ContentValues values = new ContentValues();
        values.put("chnName", name);
        values.put("chnId", fromId);
        values.put("chnType", type);
        values.put("groupId", groupId);
        values.put("groupFromId", groupFromId);

        NewsItem2 newsItem = new NewsItem2();
        newsItem.groupFromId = groupFromId;
        newsItem.groupId = groupId;
        if (isMedia) {
            // Maps actionSrc case-insensitively to a report source: empty → 0, "content" → 34,
            // "discover" → 64, "channel" → 1003, anything else → 0.
            int sourceType;
            if (TextUtils.isEmpty(actionSrc)) {
                sourceType = 0;
            } else {
                if (actionSrc.equalsIgnoreCase("content")) {
                    sourceType = 34;
                    try {
                        // For "content", the current news card's content id is attached when the
                        // host is a NewsActivity with a card.
                        if (mHost.activity instanceof NewsActivity) {
                            NewsActivity newsActivity = (NewsActivity) mHost.activity;
                            if (newsActivity.mCard != null) {
                                newsItem.contentId = newsActivity.mCard.contentId;
                            }
                        }
                    } catch (NullPointerException ex) {
                    }
                } else if (actionSrc.equalsIgnoreCase("discover")) {
                    sourceType = 64;
                } else if (actionSrc.equalsIgnoreCase("channel")) {
                    sourceType = 1003;
                } else {
                    sourceType = 0;
                }
            }
            EventReporter.reportChannelSubscribe(sourceType, 105, channel, newsItem, null, null, null);
        } else {
            // Hero type channels log a create-channel action on page 127 instead of the subscribe
            // event with source 53.
            if (Channel.isPvpHeroType(type)) {
                new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(127).send();
            } else {
                EventReporter.reportChannelSubscribe(53, 105, channel, newsItem, null, null, null);
            }
        }

        // A missing actionSrc is reported as "browser".
        AnalyticsHelper.trackContentValuesEvent(mHost.activity, "createChannel", (actionSrc == null ? "browser" : actionSrc), values);

        if (mHost.activity instanceof HipuWebViewActivity) {
            HipuWebViewActivity webViewActivity = (HipuWebViewActivity) mHost.activity;
            // Only a web view activity opened with source type 26 and carrying push meta also
            // sends the realtime push log, the push channel event and the SubscribePushChannel
            // analytics event.
            if (webViewActivity.mSourceType == 26 && webViewActivity.mPushMeta != null) {
                final RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.reportChannelSubscribe(fromId, webViewActivity.mPushMeta, name);
                request.start();
                EventReporter.reportPushChannel(webViewActivity.getPageEnumId(), channel, webViewActivity.mPushMeta,
                        DateUtil.now());

                AnalyticsHelper.trackEvent(webViewActivity, "SubscribePushChannel");
            }

        }

    }

    @JavascriptInterface
    public void unBookChannel(String fromId, String name, String type, String actionSrc){
        // The access check uses its own key rather than this method's name.
        if (!checkAccess("onUnBookWellatroHao")) return;

        // An empty id reports failure to the page with the id "invalidId" and status 4.
        if (TextUtils.isEmpty(fromId)){
            postChannelEvent(false, "invalidId", false);
            return;
        }

        // Same media rule as bookChannel: an "m" prefix or type "media" in any case.
        boolean isMedia = fromId.startsWith("m") || "media".equalsIgnoreCase(type);
        if (isMedia) HipuApplication.getInstance().weMediaUpdated = true;

        Channel channel = new Channel();
        channel.channelId = fromId;
        channel.name = name;
        channel.type = type;

        // Returns when the channel is not subscribed, except that a type of exactly lowercase
        // "media" still continues.
        if (!ChannelManager.getInstance().isChannelSubscribed(channel) && !"media".equals(channel.type)) {
            return;
        }
        // Nothing is sent unless the channel is found in the local cache; its cached channelId,
        // not the page's id, is unsubscribed.
        Channel localChannel = ChannelManager.getInstance().getChannelFromCache(fromId);
        if (localChannel != null) {
            WebUnfollowCallback unfollowCallback = new WebUnfollowCallback(this, localChannel, fromId);
            // The unfollow callback receives the cached channel and the page's id so it can report
            // the outcome back.
            ChannelSubscription subscription = new ChannelSubscription(unfollowCallback);
            subscription.setChannelId(localChannel.channelId);
            subscription.start();
            if (Channel.isPvpHeroType(type)) {
                new ActionReporter.ActionBuilder(ActionMethod.DELETE_CHANNEL).setPage(127).send();
            } else {
                String groupId = CommonBusinessModule.getInstance().groupId;
                String groupFromId = CommonBusinessModule.getInstance().groupFromId;

                ContentValues values = new ContentValues();
                values.put("chnName", name);
                values.put("chnId", fromId);
                values.put("chnType", type);
                values.put("groupId", groupId);
                values.put("groupFromId", groupFromId);

                NewsItem2 newsItem = new NewsItem2();
                newsItem.groupFromId = groupFromId;
                newsItem.groupId = groupId;

                // Source is 64 for media channels and 53 for others.
                EventReporter.reportChannelUnsubscribe(isMedia ? 64 : 53,
                        0, localChannel, newsItem, null, null, null);

                AnalyticsHelper.trackContentValuesEvent(mHost.activity, "deleteChannel", (actionSrc == null ? "browser" : actionSrc), values);
            }
        }
    }


    @JavascriptInterface
    public void openVertical(String verticalId, String verticalName, String verticalType) {
        // Opens a category or channel page: a null type or "vertical" opens
        // BookedChannelContentActivity with source_type 24, "navi_level1" and "navi_level2" open
        // NaviCategoryActivity with the matching template, and any other type does nothing.
        if (!checkAccess("openVertical")) return;

        Context context = mHost.activity;
        if (null != verticalType && !verticalType.equalsIgnoreCase("vertical")) {
            if (verticalType.equalsIgnoreCase("navi_level1")) {
                Intent intent = new Intent(context, NaviCategoryActivity.class);
                intent.putExtra("template", CardItem2.Template.NAVI_LEVEL1);
                intent.putExtra("interestId", verticalId);
                intent.putExtra("title", verticalName);
                context.startActivity(intent);

                ContentValues values = new ContentValues();
                values.put("interestId", verticalId);
                // Each branch records its own event name together with the host page URL as the
                // source.
                AnalyticsHelper.trackEventWithSource(context, "webOpenNavi1", mHost.url);
            } else if (verticalType.equalsIgnoreCase("navi_level2")) {
                Intent intent = new Intent(context, NaviCategoryActivity.class);
                intent.putExtra("template", CardItem2.Template.NAVI_LEVEL2);
                intent.putExtra("interestId", verticalId);
                intent.putExtra("title", verticalName);
                context.startActivity(intent);

                ContentValues values = new ContentValues();
                values.put("interestId", verticalId);
                AnalyticsHelper.trackEventWithSource(context, "webOpenNavi2", mHost.url);
            }
        } else {
            Intent intent = new Intent(context, BookedChannelContentActivity.class);
            intent.putExtra("verticalId", verticalId);
            intent.putExtra("verticalName", verticalName);
            intent.putExtra("source_type", 24);
            context.startActivity(intent);

            ContentValues values = new ContentValues();
            values.put("interestId", verticalId);
            AnalyticsHelper.trackEventWithSource(context, "webOpenVertical", mHost.url);
        }

    }

    /**
     * Returns the activity's page enum id, or 0 when it is not a HipuBaseAppCompatActivity.
     */
    public int getActivityPageId(Activity activity) {
        int pageId = 0;
        if (activity instanceof HipuBaseAppCompatActivity) {
            pageId = ((HipuBaseAppCompatActivity) activity).getPageEnumId();
        }
        return pageId;
    }

    /**
     * Delegates with an empty URL, so this form always takes the native preview path.
     */
    @JavascriptInterface
    public void previewApp(String jsonParams, String previewType) {
        previewApp(jsonParams, previewType, "");
    }

    @JavascriptInterface
    public void previewApp(String jsonParams, String previewType, String url) {
        // Only the "id" field of the JSON drives the launch; empty input returns without action.
        if (!checkAccess("previewApp")) return;
        if (TextUtils.isEmpty(jsonParams)) return;

        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonParams);
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");
            String image = jsonObject.optString("image");
            String type = jsonObject.optString("type");

            int sourceType;
            // "news" maps to source type 34 and every other preview type to 52.
            if ("news".equals(previewType)) {
                sourceType = 34;
            } else {
                sourceType = 52;
            }

            // A non-empty URL opens the web-based preview and skips the native one.
            if (!TextUtils.isEmpty(url)) {
                AppPreviewActivity.launchWebActivity(mHost.activity, sourceType, id, url);
                return;
            }
            AppPreviewActivity.launchActivity(mHost.activity, sourceType, 0, id, id);
        } catch (JSONException e) {
            // Malformed JSON is reported instead of thrown back to JavaScript.
            ErrorReport.report("JS interface previewApp: invalid parameter jsonParam");
        }
    }

    /**
     * Bit 0 of flags selects verification-code login and bit 1 requires a bound mobile number; for
     * example flags 3 sets both, while 2 binds without a code.
     */
    @JavascriptInterface
    public void loginWithVcode(String mobile, int flags, int loginCallback) {
        checkPermission();

        boolean vcode = (flags & 0x1) != 0;
        boolean bind = (flags & 0x2) != 0;

        if (vcode) {
            // Code login is delegated to the login screen, whose callback carries the bind flag,
            // mobile and page callback id.
            NormalLoginActivity.launchWithVCode(mHost.activity, mobile, new LoginSuccessCallback(this, bind, mobile, loginCallback), 0, LoginPosition.RICH_MAN_RACE);
        } else {
            Account2 account = GlobalDataCache.getInstance().getAccount();
            // Without a code, when binding is not required or the account is already bound, the
            // page is told at once by calling HB_onLoginSuccess with the callback id and 0 on the
            // web view's thread.
            if (!bind || account.isBindMobile) {
                final WebView view = mHost.webView;
                final String js = new JsCallBuilder()
                        .setFunctionName("HB_onLoginSuccess")
                        .addParam(loginCallback, int.class)
                        .addParam(0, int.class)
                        .build();
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl(js);
                    }
                });
            } else {
                // Otherwise the user is sent to bind their mobile number first.
                launchMobileBind(mobile, loginCallback, false);
            }
        }
    }

    /**
     * Opens the mobile binding screen with a callback that reports to the page's callback id; used
     * by loginWithVcode here.
     */
    void launchMobileBind(String mobile, int loginCallback, boolean onlyBindAppAccount) {
        MobileBindCallback callback = new MobileBindCallback(this, loginCallback, onlyBindAppAccount);
        MobileBindActivity.launchWithVcode(mHost.activity, mobile, true, callback);
    }

    @JavascriptInterface
    public void payFee(String payFeeData) {
        checkPermission();

        // Empty data returns before any activity starts.
        if (TextUtils.isEmpty(payFeeData)) return;

        Intent intent = new Intent(mHost.activity, PayFeeActivity.class);
        Gson gson = new Gson();
        // Gson maps the page's JSON onto PayFeeTargetInfo, which travels to the pay screen as a
        // Serializable extra under "pay_fee_data".
        PayFeeTargetInfo target = NBSGsonInstrumentation.fromJson(gson, payFeeData, PayFeeTargetInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_fee_data", target);
        intent.putExtras(bundle);
        mHost.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchBookShelf() {
        checkPermission();
        // Opens the bookshelf and then logs a widget click for the fixed shelf channel id.
        Intent intent = new Intent(mHost.activity, BookShelfActivity.class);
        mHost.activity.startActivity(intent);

        String fromId = "u32999";
        String channelId = "u32999";

        Channel shelfChannel = ChannelManager.getInstance().getChannelFromCache(fromId);
        // Uses the cached channel's id when present; otherwise the from id doubles as the channel
        // id.
        if (shelfChannel != null && !TextUtils.isEmpty(shelfChannel.channelId)) {
            channelId = shelfChannel.channelId;
        }

        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.CardBookEntrance)
                .setChannelFromId(fromId)
                .setChannelId(channelId)
                .send();
    }

    /**
     * Delegates with 0, so no upload size limit is passed on.
     */
    @JavascriptInterface
    public void selectImage() {
        selectImage(0);
    }

    @JavascriptInterface
    public void selectImage(long maxSize){
        checkPermission();
        // Without storage read permission a toast is shown and no picker starts.
        if (!Permissions.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtil.show(R.string.user_need_turn_on_storage_permission, false);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 257 identifies the picker result in the host activity's onActivityResult.
        mHost.activity.startActivityForResult(intent, 257);

        // The size limit is applied only when positive and the host is a WmPublishWebActivity; the
        // shift multiplies by 1024, e.g. 500 becomes 512000.
        if (maxSize > 0 && mHost.activity instanceof WmPublishWebActivity) {
            WmPublishWebActivity webActivity = (WmPublishWebActivity) mHost.activity;
            webActivity.setUploadSize(maxSize << 10);
        }
    }

    @JavascriptInterface
    public void launchNovelInfo(String bookUuid) {
        checkPermission();
        // Reports an empty uuid through ErrorReport.ensure before launching the book info screen.
        ErrorReport.ensure(!TextUtils.isEmpty(bookUuid), "uuid is empty while calling launchNovelInfo!");

        Intent intent = new Intent(mHost.activity, BookInfoActivity.class);
        intent.putExtra("bookinfo_uuid_key", bookUuid);
        mHost.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchProfile(String profileId) {
        checkPermission();
        ProfileFeedActivity.launchActivity(mHost.activity, profileId);
    }

    /**
     * Shows a choice dialog; the string is split on commas, so "A,B,C" gives three items, and the
     * host activity must be a FragmentActivity for the cast to succeed.
     */
    @JavascriptInterface
    public void choiceDlg(String choices_str, String callbackId) {
        checkPermission();

        String[] choices = choices_str.split(",");
        ChoiceDialog.create(mHost.activity, ((FragmentActivity) mHost.activity).getSupportFragmentManager())
                .setCancelText(mHost.activity.getResources().getString(com.wellatro.ad.R.string.cancel))
                .setItems(choices)
                .setCancelable(true)
                .setCallback(new ChoiceItemCallback(this, callbackId)).show();
    }

    /**
     * A title number is passed only when it is 1 or 2; request code 259 lets the host handle the
     * publish result.
     */
    @JavascriptInterface
    public void launchPublish(String docId, int titleSn) {
        checkPermission();
        Intent intent = new Intent(mHost.activity, TopicPublishActivity.class);
        if (!TextUtils.isEmpty(docId)) intent.putExtra("topic_publish_docid", docId);
        if (titleSn == 1 || titleSn == 2) intent.putExtra("topic_publish_titlesn", titleSn);
        mHost.activity.startActivityForResult(intent, 259);
    }

    /**
     * Delegates with -1, which adds no title number extra.
     */
    @JavascriptInterface
    public void launchPublish(String docId) {
        launchPublish(docId, -1);
    }

    /**
     * true asks the input method to show for the web view; false hides it using the window token
     * of the activity's decor view.
     */
    @JavascriptInterface
    public void showSoftInput(boolean flag) {
        checkPermission();

        InputMethodManager im = (InputMethodManager) mHost.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (flag) {
            im.showSoftInput(mHost.webView, 0);
        } else {
            im.hideSoftInputFromWindow(mHost.activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Opens a channel list, using the cached channelId when one exists and otherwise the fromId,
     * e.g. an uncached "c5" opens with channelId "c5".
     */
    @JavascriptInterface
    public void launchChannel(String fromId, String name) {
        checkPermission();
        Channel channel = new Channel();
        channel.name = name;
        channel.fromId = fromId;
        Channel localChannel = ChannelManager.getInstance().getChannelFromCache(fromId);
        if (localChannel != null && !TextUtils.isEmpty(localChannel.channelId)) {
            channel.channelId = localChannel.channelId;
        } else {
            channel.channelId = fromId;
        }
        ContentListActivity.launch(mHost.activity, channel, 1);
    }

    /**
     * Delegates without aspect ratios, so the extra bundle carries a null int array.
     */
    @JavascriptInterface
    public void browseQuoraImages(String imgepos, int currentIndex, int totalCount, String[] urls) {
        browseQuoraImages(imgepos, currentIndex, totalCount, urls, null);
    }

    @JavascriptInterface
    public void browseQuoraImages(String imgepos, int currentIndex, int totalCount, String[] urls, int[] widthHeightRatios) {
        checkPermission();
        // The URL array is copied into a list for the slide view.
        ArrayList urlsList = new ArrayList();
        Collections.addAll(urlsList, urls);
        Bundle extra = new Bundle();
        extra.putIntArray("extra_info", widthHeightRatios);
        SlideViewActivity.launchActivityFromTopic(mHost.activity, imgepos, urlsList, currentIndex, totalCount, extra);
    }

    /**
     * With an activity, navigates home to the group; without one, the group id is posted on
     * EventBus as a TextHolder instead.
     */
    @JavascriptInterface
    public void enterAppGroupById(String groupId, String needFinish) {
        if (!checkAccess("enterAppGroupById")) return;
        if (TextUtils.isEmpty(groupId)) return;

        if (mHost.activity != null) {
            NavibarHomeActivity.launchToGroup(mHost.activity, groupId, null, false);
        } else {
            EventBus.getDefault().post(new TextHolder(groupId));
        }

        // Finishing goes through close(), which applies its own access check and sets RESULT_OK.
        if ("true".equals(needFinish) && mHost.activity != null) {
            close();
        }
    }

    /**
     * Opens a deep link when some activity resolves it with MATCH_DEFAULT_ONLY; otherwise the
     * fallback url opens in the in-app web view.
     */
    @JavascriptInterface
    public void deeplink(String deeplink, String url) {
        checkPermission();
        Uri uri = Uri.parse(deeplink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ResolveInfo ri = mHost.activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (ri != null) {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(deeplink)) {
                int index = deeplink.indexOf("://");
                if (index != -1) {
                    map.put("scheme", deeplink.substring(0, index));
                }
            }
            AnalyticsHelper.trackEventMap(mHost.activity, "content_deeplink", map);
            mHost.activity.startActivity(intent);
        } else {
            HipuWebViewActivity.launchActivity(mHost.activity, url, null, null);
        }

    }
    /**
     * Defaults to finishing the current page after navigating.
     */
    @JavascriptInterface
    public void enterAppGroupById(String groupId) {
        enterAppGroupById(groupId, "true");
    }

    /**
     * Looks up an existing group for the app name and id; when found it opens that group's preview
     * with source 52, otherwise the groupext variants and groupurl install the group from the URL,
     * and other types do nothing.
     */
    @JavascriptInterface
    public void createAppGroup(String jsonParams, final String callbackId) {
        if (!checkAccess("createAppGroup")) return;
        if (TextUtils.isEmpty(jsonParams)) return;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonParams);
            final String appId = jsonObject.optString("id");
            final String appName = jsonObject.optString("name");
            final String appImg = jsonObject.optString("image");
            final String appType = jsonObject.optString("type");

            String groupId = GlobalDataCache.getInstance().getUserData().getChannelName(appName, appId);
            final Activity activity = mHost.activity;
            if (!TextUtils.isEmpty(groupId)) {
                ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getGroupById(groupId);

                ContentValues values = new ContentValues();
                values.put("groupFromId", group.fromId);
                values.put("groupId", group.groupId);
                values.put("actionSrc", "appGroupPage");
                AnalyticsHelper.trackEventWithSource(activity, "AppGroupView", "appGroupPage");
                AppPreviewActivity.launchActivity(mHost.activity, 52, 0, group.groupId, group.fromId);
            } else if (TextUtils.equals(appType, "groupext2") || TextUtils.equals(appType, "groupext")
                    || TextUtils.equals(appType, "groupext3") || TextUtils.equals(appType, "groupext4")
                    || TextUtils.equals(appType, "groupext5")) {
                addGroupByUrl(appName, appId, appImg, callbackId, false);
            } else if (TextUtils.equals(appType, "groupurl")) {
                addGroupByUrl(appName, appId, appImg, callbackId, false);
            }

        } catch (JSONException e) {
        }
    }

	/**
	 * Replaces the cached following list wholesale, marks it dirty, records the refresh time and
	 * saves it; a missing "following" array leaves all state unchanged.
	 */
	@JavascriptInterface
	public void updateFollowingFriend(String followings) {
		checkPermission();
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(followings);
			JSONArray following = jsonObject.optJSONArray("following");
			if (following != null) {
				int count = following.length();
				List<UserInfo2> followingList = new ArrayList<>();
				for (int i = 0; i < count; i++) {
					JSONObject userInfoJsonObject = following.optJSONObject(i);
					UserInfo2 userInfo = UserInfo2.fromJson(userInfoJsonObject, 1);
					followingList.add(userInfo);
				}
				GlobalDataCache.getInstance().followingDirty = true;
				GlobalDataCache.getInstance().followingFriends = followingList;
				RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.REFRESH_USER_FOLLOWING);
				GlobalDataCache.getInstance().saveFollowing();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * Reports a failed shortcut through invokeCallback when shortcut creation is switched off,
     * when id, name or image is empty, or when the type is neither "groupext" nor "groupext2".
     */
    @JavascriptInterface
    public void createShortcut(String jsonParams, final String callbackId) {
        if (!checkAccess("createShortcut")) return;
        String appId = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonParams);
            appId = jsonObject.optString("id");
            final String appName = jsonObject.optString("name");
            final String appImg = jsonObject.optString("image");
            final String appType = jsonObject.optString("type");
            if (!HipuApplication.getInstance().mbNeedCreateShortcut) {
                invokeCallback(appId, false, null);

            } else if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appImg)) {
                if (!TextUtils.equals(appType, "groupext2") && !TextUtils.equals(appType, "groupext")) {
                    invokeCallback(appId, false, null);
                }
            } else {
                invokeCallback(appId, false, null);
            }
        } catch (JSONException e) {
            // appId is still null here if parsing failed before it was read.
            invokeCallback(appId, false, null);
            e.printStackTrace();
        }

    }

    /**
     * Starts a background download of the icon to its cache path when an image URL is given, then
     * asks ChannelManager to add the group, with GroupInstallCallback reporting to the page's
     * callback id.
     */
    private void addGroupByUrl(String name, final String id, String image, String callbackId, boolean needShortcut) {

        final Activity activity = mHost.activity;
        if (image != null) {
            String imgCacheName = FileUtil.buildCachePath(image, 3);
            new Thread(new DownloadIfMissingRunnable(WebJsBridge.this, imgCacheName, image)).start();
        }
        ChannelManager.getInstance().updateChannels(id, name, null,
                new GroupInstallCallback(WebJsBridge.this, id, activity, callbackId, name));
    }

    @JavascriptInterface
    public float getSystemFontScale() {
        // Returns 0 when access is denied, otherwise the app's font scale.
        if (!checkAccess("getSystemFontScale")) return 0;
        return FontScale.getScale();
    }

    @JavascriptInterface
    public void get(String callbackId, String url, long cacheTime){
        if (!checkAccess("get")) return;
        // 0 = GET
        sendRequest(0, callbackId, url, null, cacheTime);
    }

    @JavascriptInterface
    public void post(String callbackId, String url, String postData, long cacheTime){
        if (!checkAccess("post")) return;
        // 1 = POST
        sendRequest(1, callbackId, url, postData, cacheTime);
    }

    /**
     * Shared path for get and post: validates input, answers from cache when allowed, otherwise
     * starts a WebViewApiTask whose result returns through onRequestDone.
     */
    private void sendRequest(int method, String callbackId, String url, String postData, long cacheTime){

        // Requests without a callback id or URL are logged and dropped, so the page gets no reply.
        if (TextUtils.isEmpty(callbackId) || TextUtils.isEmpty(url)) {
            LogHelper.logInfo(logTag, "Request is invalid.");
            return;
        }

        // The level check avoids building the log string when verbose logging is off.
        if (LogHelper.getLevel() <= android.util.Log.VERBOSE)
            LogHelper.logVerbose(logTag, "Timeout = " + cacheTime + ", url = " + url);

        // cacheTime arrives in seconds and is converted to milliseconds, e.g. 60 becomes 60000;
        // zero or negative values skip the cache lookup.
        cacheTime *= 1000;
        if (cacheTime > 0) {
            CacheEntry entry = getCachedResponse(method == 1 ? 1 : 0, url, cacheTime);
            if (entry != null) {
                // A cache hit answers the page immediately with cache=true and no network request
                // is made.
                callJs(callbackId, entry.value, true);
                return;
            }
        }

        WebViewApiTask mit = new WebViewApiTask(url, postData, method, requestListener);
        // The task is recorded before start so the listener can find its callback id when it
        // finishes.
        pendingRequests.put(mit, callbackId);

        // Common parameters are added only for URLs that match the configured rules.
        if (ConfigManager.getInstance().getUrlRules().matches(url)) {
            mit.setAddCommonParams(true);
        }

        mit.start();
    }

    /**
     * The key combines method type and URL, so GET and POST to the same URL are cached separately.
     */
    private CacheEntry getCachedResponse(int type, String url, long cacheTime){
        return ChannelUtil.getCached(CacheEntry.buildKey(type, url), cacheTime);
    }

    @JavascriptInterface
	@SuppressWarnings("unused")
	// JavaScript
    public void _saveLoadPageTime(int start, int dom, int load, int render, int paint) {

		// Integer.MIN_VALUE marks a render or paint timing the page could not supply; in that case
		// PageTimingRunnable runs on the UI thread.
		if (isUnsetValue(render) || isUnsetValue(paint)) {
			Activity activity = mHost.activity;
			activity.runOnUiThread(new PageTimingRunnable(this));
		}

		URL url= mHost.webView.getURL();

		// Timings, including any unset values, are passed to the profiler only when the host has
		// one.
		if(mHost.profiler!=null) {
			mHost.profiler.setTimings(url, start, dom, load, render, paint);
		}

    }

    @JavascriptInterface
    // JavaScript
    public void _reportPictureViewEvent(String enters, String channelId, String channeFromlId, String impId, String docId, int pos, String metaInfo, long ts) {
        // Expects enters as "width,height"; for example "3,5" sends width 3, height 5 and a
        // completion rate of 0.6 to both the realtime log and the action reporter.
        LogHelper.logDebug(logTag, "info string:" + enters);
        if (TextUtils.isEmpty(enters)) {
            LogHelper.logWarn(logTag, "_reportPictureViewEvent parameter empty!");
        } else {
            int heightEnters, widthEnters;
            String[] widthHeight = enters.split(",");

            // Any other number of parts is logged as a wrong parameter count.
            if (widthHeight.length == 2) {
                try {
                    widthEnters = Integer.parseInt(widthHeight[0]);
                    heightEnters = Integer.parseInt(widthHeight[1]);
                    final RealtimeLogRequest request = new RealtimeLogRequest(null);
                    request.reportPictureGallery(docId, channelId, channeFromlId, impId, pos, metaInfo, ts,
							widthEnters, heightEnters);
                    request.start();

                    // The rate uses double division, so a height of 0 yields Infinity or NaN
                    // instead of throwing.
                    new ActionReporter.ActionBuilder(ActionMethod.COMPLETE_DOC).setPage(Page.PageWebView)
                            .setDocId(docId).setCtype("picture_gallery").setCompleteRate(widthEnters, heightEnters, widthEnters * 1.0 / heightEnters).send();

                } catch (Exception e) {
					LogHelper.logWarn(logTag, "_reportPictureViewEvent invalid parameter format!");
					e.printStackTrace();
                }
            } else {
				LogHelper.logWarn(logTag, "_reportPictureViewEvent invalid parameter counts!");
			}
        }
    }

    /**
     * True only for Integer.MIN_VALUE, the sentinel used for a missing timing.
     */
    private boolean isUnsetValue(int dom) {
		return dom == Integer.MIN_VALUE;
	}

    /**
     * Lets the page store a response in the same cache that sendRequest reads; "get" and "post"
     * are matched case-insensitively to types 0 and 1, and other methods are logged and ignored.
     */
    @JavascriptInterface
    public void _saveCache(String method, String url, String value){
        if(TextUtils.isEmpty(method)) return;

        String lowerMethod = method.toLowerCase();
        int type;
        if ("get".equals(lowerMethod)) {
            type = 0;
        } else if ("post".equals(lowerMethod)) {
            type = 1;
        } else {
            LogHelper.logInfo(logTag, "Method "+ method +" not valid.");
            return;
        }

        // Access is checked under the "get" or "post" name, so saving needs the same grant as
        // making that request.
        if (!checkAccess(type == 1 ? "post" : "get")) return;

        CacheEntry entry = new CacheEntry(type, url, value);
        ChannelUtil.saveCache(entry);
    }

    /**
     * Delivers a response to the page's callback on the UI thread; empty JSON, or a missing or
     * finishing activity, drops the reply.
     */
    private void callJs(String callbackId, String json, boolean cache) {
        if (TextUtils.isEmpty(json)) return;

		Activity activity = mHost.activity;
        if (activity == null || activity.isFinishing()) return;

		activity.runOnUiThread(new HttpCallbackRunnable(this, json, cache, callbackId));
    }

	/**
	 * Posts the shortcut result runnable on the application's UI thread with the given channel id,
	 * flag and optional close callback.
	 */
	private void invokeCallback(String channelId, boolean needShortcut, CloseCallback closeCallback) {

        HipuApplication.getInstance().runOnUiThread(new ShortcutCreatedRunnable(this, needShortcut, channelId, closeCallback));
	}

    /**
     * Status is (undo ? 0 : 1) + (success ? 1 : 3): a successful subscribe gives 2, a failed one
     * 4, a successful undo 1 and a failed undo 3.
     */
    void postChannelEvent(boolean success, String channelId, boolean undo) {
        int mode = (undo ? 0 : 1);
        int status = mode + (success ? 1 : 3);
        HipuApplication.getInstance().runOnUiThread(new SubChannelCallbackRunnable(WebJsBridge.this, status, channelId));

        // The same outcome is broadcast on EventBus with the type "unknown" for other listeners.
        EventBus.getDefault().post(new ChannelSubscribeEvent(channelId, "unknown", success));
    }

	/**
	 * Triggers the like action only inside a NewsActivity and only when the page URL passes
	 * currentMethodName.
	 */
	@JavascriptInterface
	public void like() {
		if (!checkAccess("like")) return;
		Activity activity = mHost.activity;
		if ( !(activity instanceof NewsActivity) ) return;

		NewsActivity newsActivity = (NewsActivity)activity;
		if(currentMethodName()){
			newsActivity.runOnUiThread(new LikeClickRunnable(this, newsActivity));
		}
	}

	/**
	 * Opens the comment view of a NewsActivity on its UI thread; other hosts are ignored.
	 */
	@JavascriptInterface
	public void commentView() {
		if (!checkAccess("commentView")) return;

		Activity activity = mHost.activity;
		if ( !(activity instanceof NewsActivity)) return;

		NewsActivity newsActivity = (NewsActivity)activity;
		newsActivity.runOnUiThread(new CommentClickRunnable(this, newsActivity));
	}

	/**
	 * Opens the comment dialog for the given document in a NewsActivity; other hosts are ignored.
	 */
	@JavascriptInterface
	public void commentDialog(String docId) {
		if (!checkAccess("commentDialog")) return;

		Activity activity = mHost.activity;
		if (!(activity instanceof NewsActivity)) return;

		NewsActivity newsActivity = (NewsActivity)activity;
		newsActivity.runOnUiThread(new CommentLoginRunnable(WebJsBridge.this, newsActivity, docId));
	}

	/**
	 * Runs the share action of a NewsActivity on its UI thread; other hosts are ignored.
	 */
	@JavascriptInterface
	public void shareView() {

		Activity activity = mHost.activity;
		if ( !(activity instanceof NewsActivity) ) return;

		NewsActivity newsActivity = (NewsActivity)activity;
		newsActivity.runOnUiThread(new ShareClickRunnable(this, newsActivity));
	}

	@JavascriptInterface
	public void setArticleHeader(String title, String url, String original) {
		if (!checkAccess("setArticleHeader")) return;

		// Literal "undefined" strings from the page become null before use.
		url = cleanValue(url);
		original = cleanValue(original);

		Activity activity = mHost.activity;
		// A NewsActivity gets the article header runnable, a HipuWebViewActivity the web header
		// runnable, and any other host nothing.
		if ( (activity instanceof NewsActivity) ) {
			NewsActivity newsActivity = (NewsActivity) activity;
			newsActivity.runOnUiThread(new SetHeaderRunnable(this, newsActivity, title, url, original));
			return;
		}

		if ( (activity instanceof HipuWebViewActivity) ) {
			HipuWebViewActivity webActivity = (HipuWebViewActivity) activity;
			webActivity.runOnUiThread(new SetWebHeaderRunnable(this, webActivity, title, url, original));
		}
	}

    /**
     * Parses channel header JSON into a ChannelItem and applies it on a NewsActivity's UI thread;
     * other hosts return before parsing.
     */
    @JavascriptInterface
	public void setChannelHeader(String jsonParams){
		checkPermission();

		Activity activity = mHost.activity;
		if ( !(activity instanceof NewsActivity) ) return;

		NewsActivity newsActivity = (NewsActivity) activity;
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonParams);
			ChannelItem channel = ChannelItem.parse(jsonObject);
			newsActivity.runOnUiThread(new SetCardHeaderRunnable(this, newsActivity, channel));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the literal string "undefined" to null and returns any other value, including null,
	 * unchanged.
	 */
	private String cleanValue(String url) {
		return "undefined".equals(url) ? null : url;
	}

	@JavascriptInterface
	public void closeWebviewWindow() {
		if (!checkAccess("closeWebviewWindow")) return;

		if (mHost.activity == null) return;

		LogHelper.logError(logTag, "closeWebviewWindow");
		// Clearing the callback before finishing means a later isSecurityBypassed call sees none
		// and does not evaluate it.
		closeCallback = null;
		mHost.activity.finish();
	}

	/**
	 * Removes the task's mapping so each response is delivered once, then forwards the result to
	 * the page.
	 */
	void onRequestDone(WebViewApiTask task, String result){
		String callbackId = pendingRequests.remove(task);
		callJs(callbackId, result, false);
	}

	/**
	 * Broadcasts the page's refresh parameters on EventBus as a RecommendRefreshEvent.
	 */
	@JavascriptInterface
	public void refreshRecommendList(String refreshParams) {
		if(!checkAccess("refreshRecommendList")) return;

		LogHelper.logVerbose("JavaScript", "refreshParams:" + refreshParams);
		EventBus.getDefault().post(new RecommendRefreshEvent(refreshParams));
	}

	/**
	 * Stores the page-supplied script that isSecurityBypassed runs; onInit and closeWebviewWindow
	 * clear it.
	 */
	@JavascriptInterface
	public void setWebviewCloseCallback(String jsfunc) {
		if(!checkAccess("setWebviewCloseCallback")) return;
		this.closeCallback = jsfunc;
	}

	@JavascriptInterface
	public void jumpRanklist() {
		if(!checkAccess("jumpRanklist")) return;
	}

    /**
     * Callback type accepted by invokeCallback and passed on to ShortcutCreatedRunnable.
     */
    public interface CloseCallback {

        void run();
    }
	
	
	
	//Fields

	String closeCallback;

	BgMaskController helper;

	/**
	 * Maps each running request task to the page callback id; filled in sendRequest and emptied in
	 * onRequestDone.
	 */
	private final HashMap<ApiTask, String> pendingRequests = new HashMap<>();

	/**
	 * One weak listener instance is shared by every request task this bridge starts.
	 */
	private final TaskListener requestListener = new WeakBridgeListener(this);
	


	/**
	 * Resets the stored close callback whenever the bridge is initialized.
	 */
	@Override
	public void onInit() {
		this.closeCallback = null;
	}


	/**
	 * With no close callback stored, returns false; otherwise schedules EvaluateJsRunnable on the
	 * UI thread and returns true.
	 */
	@Override
	public boolean isSecurityBypassed(){
		if (TextUtils.isEmpty(closeCallback)) return false;

		Activity activity = mHost.activity;
		activity.runOnUiThread(new EvaluateJsRunnable(this));
		return true;
	}

    /**
     * Hands the JSON to a favourite runnable on a NewsActivity's UI thread; other hosts are
     * ignored.
     */
    @JavascriptInterface
    public void contextMenuFavourite(String json) {
		Activity activity=mHost.activity;
        if (activity instanceof  NewsActivity) {
            NewsActivity newsActivity = (NewsActivity)activity;
			newsActivity.runOnUiThread(new FavouriteRunnable(WebJsBridge.this, newsActivity, json));
		}
	}

    @JavascriptInterface
	public void launchPlugin(String pluginName, String json) {
		// Calls within 500 ms of the previous one are dropped, and only the single accepted plugin
		// name continues.
		if (DateUtil.isFastClick(500)) {
			return;
		}
		if(!"com.wellatro.ggtv".equals(pluginName)){
			return;
		}
		Activity act = mHost.activity;
		if (act == null) {
			return;
		}
        try {
			// Report info starts with page 0 and card name "tv_card"; card 120 marks a launch by
			// channel name and 121 a plain launch.
			PageReportInfo pageReportInfo = new PageReportInfo();
			pageReportInfo.page = 0;
			pageReportInfo.cardName = "tv_card";
			if(!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                String name = jsonObject.optString("name");
                String channelId = jsonObject.optString("channelId");
                String channelFromId = jsonObject.optString("channelFromId");
                if(!TextUtils.isEmpty(channelId)) {
                    pageReportInfo.channelId = channelId;
                }
                if(!TextUtils.isEmpty(channelFromId)) {
                    pageReportInfo.channelFromId = channelFromId;
                    // When only channelFromId is supplied, it also fills channelId.
                    if(TextUtils.isEmpty(pageReportInfo.channelId)) {
                        pageReportInfo.channelId = channelFromId;
                    }
                }
                if(!TextUtils.isEmpty(name)) {
                    pageReportInfo.card = 120;
                    launchTvLiveWithName(act, pageReportInfo, name);
                }else{
                    pageReportInfo.card = 121;
                    launchTvLive(act, pageReportInfo);
                }
            }else{
				// Empty JSON launches the plain live screen with card 121.
				pageReportInfo.card = 121;
				launchTvLive(act, pageReportInfo);
			}

        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Starts the live router screen by explicit class name, passing the host package, report info
	 * and a params bundle with the channel name and night mode flag; a null activity or info
	 * returns silently.
	 */
	public void launchTvLiveWithName(Activity act, PageReportInfo pageReportInfo, String name) {
		if (act == null || pageReportInfo == null)
			return;
        Intent intent = new Intent();
		ComponentName component = new ComponentName(act, "com.wellatro.news.tvlive.RouterActivity");
        intent.setComponent(component);
        intent.putExtra("plugin_package_name", PluginManager.hostPackage);
		pageReportInfo.writeToIntent(intent);
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("channelName", name);
        paramsBundle.putBoolean("nightmode", NightModePrefs.getInstance().isNightMode());
		intent.putExtra("params", paramsBundle);
		act.startActivity(intent);
	}

	/**
	 * Starts the live screen by explicit class name with the host package and report info, then
	 * applies a slide-in transition; a null activity or info returns silently.
	 */
	public void launchTvLive(Activity act, PageReportInfo pageReportInfo) {
		if (act == null || pageReportInfo == null)
			return;
        Intent intent = new Intent();
		ComponentName component = new ComponentName(act, "com.wellatro.news.tvlive.LiveActivity");
        intent.setComponent(component);
        intent.putExtra("plugin_package_name", PluginManager.hostPackage);
		pageReportInfo.writeToIntent(intent);
		act.startActivity(intent);
		act.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
	}

    /**
     * Opens the stock detail only when an activity exists and both code and market are non-empty;
     * compareInfo is passed as given.
     */
    @JavascriptInterface
    public void openStock(String stockcode, String stockmarket, String compareInfo) {

        Activity act = mHost.activity;
        if (act != null && !TextUtils.isEmpty(stockcode) && !TextUtils.isEmpty(stockmarket)) {
            StockThirdPartyInfoActivity.launchActivity(act, stockcode, stockmarket, compareInfo);
        }

    }

	/**
	 * Opens a channel content page with entry "exclusive" and source_type 1, then logs the hero
	 * portrait click on page 127.
	 */
	@JavascriptInterface
	public void openGloryHero(String channelId, String channelFromId, String channelName, String channelType) {
		Activity act = mHost.activity;
		Intent intent = new Intent(act, BookedChannelContentActivity.class);
		intent.putExtra("channelid", channelId);
		intent.putExtra("channelname", channelName);
		intent.putExtra("channeltype", channelType);
		intent.putExtra("from_id", channelFromId);
		intent.putExtra("entry", "exclusive");
		intent.putExtra("source_type", 1);
		act.startActivity(intent);
		new ActionReporter.ActionBuilder(ActionMethod.A_ClickHeroPortrait).setPage(127).send();
	}

	/**
	 * Returns the current search entry and event id; when no current event id exists, the pending
	 * one set by the click methods below is used.
	 */
	@JavascriptInterface
	public String getSearchValuesForLog() {
		if( !checkAccess("getSearchValuesForLog") ) return "";

		JSONObject jsonInfo = new JSONObject();
		try {
			jsonInfo.put("searchentry", SearchActionTracker.getInstance().getCurSearchEntry());

            String eventId=  SearchActionTracker.getInstance().getCurEventId();
			if (TextUtils.isEmpty(eventId)) {
                eventId = SearchActionTracker.getInstance().getPendingEventId();
            }

			jsonInfo.put("eventid", eventId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (jsonInfo instanceof JSONObject) ?(NBSJSONObjectInstrumentation.toString(jsonInfo)):jsonInfo.toString();
	}

	/**
	 * Creates a pending event id and marks the search entry as the we-media list, for
	 * getSearchValuesForLog to read later.
	 */
	@JavascriptInterface
	public void clickWeMediaListItem() {
		if(!checkAccess("clickWeMediaListItem")) {
			return;
		}
		SearchActionTracker.getInstance().createPendingEventId();
		SearchActionTracker.getInstance().setCurSearchEntry("wemedia_list");
	}

	/**
	 * Creates a pending event id and marks the search entry as the news page we-media link.
	 */
	@JavascriptInterface
	public void clickNewsPageWeMedia() {
		if(!checkAccess("clickNewsPageWeMedia")) {
			return;
		}
		SearchActionTracker.getInstance().createPendingEventId();
		SearchActionTracker.getInstance().setCurSearchEntry("search_doc_wemedia");
	}

	/**
	 * Calls setSwipeBackEnable by reflection on BaseActivity hosts to switch swipe-back on or off;
	 * other hosts are ignored.
	 */
	@JavascriptInterface
	public void setGestureSlide(boolean gestureSlide) {
		Activity act = mHost.activity;
		if (act instanceof BaseActivity) {
			ReflectionHelper.invokeMethod(act, "setSwipeBackEnable",
					new Class[]{boolean.class}, gestureSlide);
		}
	}
}
