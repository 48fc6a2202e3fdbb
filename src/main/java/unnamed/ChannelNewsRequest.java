/*
 * Builds and parses one news-list request for a feed. A load method fills the shared request with
 * paging, routing and field parameters. dispatch then adds search-tracking values before the
 * inherited send, and for POST loads writeRequestBody supplies a gzipped client-info body.
 * handleJson keeps the raw response, reads channel meta data into fields, and filters and reshapes
 * the parsed items into newsList; onFinish then notifies a weakly held listener. Several one-shot
 * values on the application instance and the global cache (deep-link doc, forced doc id, location
 * switch, session id, refresh parameters) are consumed and cleared as they are sent.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNewsRequest extends ApiTask implements UserApi.JsonResponse {

	/**
	 * Owner details of a theme channel, filled from theme_owner_info in handleJson. Fields default
	 * to empty strings, and the setters return this so they can be chained; reserved has no
	 * setter.
	 */
	public static class ThemeOwnerInfo implements Serializable {
		public String userId = "";
		public String nickname = "";
		public String profile = "";
		public String utk = "";
		public String reserved = "";
		
		public ThemeOwnerInfo setUserId(String userId) {
			this.userId = userId;
			return this;
		}
		public ThemeOwnerInfo setNickname(String nickname) {
			this.nickname = nickname;
			return this;
		}
		public ThemeOwnerInfo setUtk(String utk) {
			this.utk = utk;
			return this;
		}
		public ThemeOwnerInfo setProfile(String profile) {
			this.profile = profile;
			return this;
		}
	}

	private final String TAG = ChannelNewsRequest.class.getSimpleName();
	/**
	 * Names joined into the fields parameter; fieldCount is the index of the next free slot, so
	 * the array holds at most 20 names.
	 */
	private final String fieldArray[] = new String[20];
	/**
	 * Raw response returned by toJson; null until handleJson receives a non-null object.
	 */
	private JSONObject jsonData;   //json object
	/**
	 * Held weakly so this request does not keep the listener alive; only setListener assigns it,
	 * and only with a non-null listener.
	 */
	private WeakReference<ChannelNewsListener> listenerRef;
	
	/**
	 * cstart of the last load call, read back through getStartOffset.
	 */
	private int startOffset;
	private String channelId;
	private String fromId;
	private String requestPath;
	private String channelName;
	private String channelType;
	private String channelImage;
	private String searchHint;
	private String locationName;
	private String locationFromId;
	private String titleImage;
	private String bgImage;
	private String bgColor;
	private int fieldCount;
	private long lastRequestTime;
	private boolean isLocal;
	private boolean rankerSearch;
	/**
	 * Stays -1 until a response is handled, and is -1 again when the response has no offset.
	 */
	private int offset = -1;
	
    /**
     * Value of disable_op, from which Channel derives deleteOpAllowed and editOpAllowed.
     */
    private int disableOp;
    private boolean deleteOpAllowed;
    private boolean editOpAllowed;
    /**
     * Public and not assigned in this class; handleJson combines it with editOpAllowed when it
     * shapes a leading subscription card or navigation item.
     */
    public boolean topNewsAllowed;
	private List<NewsItem2> newsList;
	private String bookCount;
	private String extraInfo;
	private int freshCount;
	
	private boolean flagged;
	private ThemeOwnerInfo themeOwner; /* json: theme_owner_info */
	private int totalCount; /* json: total_count */

	/**
	 * The request starts with no path; every load method sets one.
	 */
	public ChannelNewsRequest(TaskListener listener) {
		super(listener);
		request = new ApiRequest((String) null);
	}

	public boolean isLocalChannel() {
		return this.isLocal;
	}
    public String getChannelName() {
    	return channelName;
    }
    public String getChannelType() {
    	return channelType;
    }
    public String getChannelImage() {
		return channelImage;
	}
    public String getExtraInfo() {
    	return extraInfo;
    }
    public boolean isFlagged() {
		return flagged;
	}
    public String getSearchHint() {
		return searchHint;
	}
    public String getLocationName() {
    	return locationName;
    }
    public String getLocationFromId() {
    	return locationFromId;
    }
    public String getTitleImage() {
		return titleImage;
	}
	public String getBgImage() {
		return bgImage;
	}
	public String getBgColor() {
		return bgColor;
	}
    /** The channel this response describes, from its id and the meta data the response carried. */
    public Channel getChannelInfo() {
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.fromId = fromId;
        channel.name = channelName;
        channel.type = channelType;
        channel.image = channelImage;
        channel.bgImage = bgImage;
        channel.bgColor = bgColor;
        return channel;
    }

    public ThemeOwnerInfo getThemeOwner() {
    	return themeOwner;
    }
    
    @Override
    public void dispatch() {
    	request.putParam("eventid", SearchActionTracker.getInstance().getCurEventId());
		request.putParam("searchentry", SearchActionTracker.getInstance().getCurSearchEntry());
    	super.dispatch();
	}

	public List<NewsItem2> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<NewsItem2> newsList) {
		this.newsList = newsList;
	}
	public int getFreshCount() {
		return freshCount;
	}
	public void setFreshCount(int freshCount) {
		this.freshCount = freshCount;
	}
	public String getChannelId() {
		return channelId;
	}
	public int getStartOffset() {
		return startOffset;
	}

	/**
	 * Fills the request for a regular channel page: start and end become cstart and cend, and
	 * fromUp true sends refresh=0, false refresh=1.
	 */
	public void loadChannel(String groupFromId, String channelId, int start, int end,
			boolean flag, boolean rename, boolean fromUp, boolean rankerSearch) {

		this.startOffset = start;

		if (!TextUtils.isEmpty(channelId)) {
			request.putParam("channel_id", channelId);
		}

		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}

		this.channelId = channelId;

		Channel channel = ChannelManager.getInstance()
				.getChannelFromCache(channelId);
		// channel_fake is always sent, as an empty string when the channel is not in the cache.
		String channel_fake = (channel != null) ? channel.getChannelFake() : "";
		request.putParam("channel_fake", channel_fake);

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");
		request.putParam("refresh", fromUp ? 0 : 1);

		// The deep-link doc id is sent once and then cleared, so only the next load that checks it
		// carries it.
		if (!TextUtils.isEmpty(HipuApplication.getInstance().mDeeplinkDoc)) {
			request.putParam("deepshare_docid",
					HipuApplication.getInstance().mDeeplinkDoc);
			HipuApplication.getInstance().mDeeplinkDoc = null;
		}
		// Both helpers consume one-shot flags on the application instance, so the first load for
		// the matching channel takes them.
		applyLocationSwitch(request, channelId);
		applyForceDocId(request, channelId);
		// Marked POST and cacheable with usePost set; loadSource and loadVertical set none of
		// these.
		request.setMethod("POST");
		request.setCacheEnabled(true);
		
		usePost = true;
		
		request.setPath("channel/news-list-for-channel");
		request.setAdVersionEnabled(true);
		this.name = "news-list-for-channel";

		if (rankerSearch) {
			request.putParam("ranker", "search");
		}
		this.rankerSearch = rankerSearch;

		this.requestPath = "channel/news-list-for-channel";

		this.addCommonFields();
		// Only the first page (start 0) consumes the stored session id as last_docid.
		if (0 == start) {
			addLastDocId();
		}
	}

	/**
	 * Like loadChannel but for an entity entry: channel_id and group_fromid are sent even when
	 * empty, there is no channel_fake or ranker, and the path is news-list-for-entity.
	 */
	public void loadEntry(String groupFromId, String channelId, String entry, int start,
			int end, boolean fromUp) {

		this.startOffset = start;

		request.putParam("channel_id", channelId);
		request.putParam("group_fromid", groupFromId);
		this.channelId = channelId;
		request.putParam("entry", entry);

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");
		request.putParam("refresh", fromUp ? 0 : 1);

		if (!TextUtils.isEmpty(HipuApplication.getInstance().mDeeplinkDoc)) {
			request.putParam("deepshare_docid",
					HipuApplication.getInstance().mDeeplinkDoc);
			HipuApplication.getInstance().mDeeplinkDoc = null;
		}
		applyLocationSwitch(request, channelId);
		applyForceDocId(request, channelId);
		request.setMethod("POST");
		request.setCacheEnabled(true);
		
		usePost = true;
		
		this.requestPath = "channel/news-list-for-entity";
		request.setPath(requestPath);
		request.setAdVersionEnabled(true);
		this.name = "news-list-for-entity";

		this.addCommonFields();
		if (0 == start) {
			addLastDocId();
		}
	}

	/**
	 * Reuses loadChannel for a first page of 0 to 30 with refresh=1, then asks for meta data only;
	 * because start is 0 it also consumes the session id.
	 */
	public void loadChannelMetaOnly(String groupFromId, String channelId) {
		loadChannel(groupFromId, channelId, 0, 30, true, true, false, false);
		request.putParam("only_meta", true);
	}
	
	/**
	 * Sends switch_local only when the app recorded a location switch for this same channel. The
	 * flag and channel are then cleared, so the switch is sent once.
	 */
	private static void applyLocationSwitch(ApiRequest request, String channelId) {
		if (HipuApplication.getInstance().mLocationSwitched
				&& TextUtils.equals(channelId,
						HipuApplication.getInstance().mLastLocationSwitchedChannel)) {
			HipuApplication.getInstance().mLocationSwitched = false;
			HipuApplication.getInstance().mLastLocationSwitchedChannel = null;
			request.putParam("switch_local", true);
		}
	}
	
	/**
	 * Unlike applyLocationSwitch, the forced doc id and its channel are cleared whether or not
	 * they matched. A forced doc meant for another channel is therefore dropped by whichever load
	 * runs next.
	 */
	private static void applyForceDocId(ApiRequest request, String channelId) {
		if (!TextUtils.isEmpty(HipuApplication.getInstance().mForceDocId)
				&& TextUtils.equals(channelId, HipuApplication.getInstance().mForceDocIdInChannelId)) {
			request.putParam("force_docid", HipuApplication.getInstance().mForceDocId);
		}
		HipuApplication.getInstance().mForceDocId = null;
		HipuApplication.getInstance().mForceDocIdInChannelId = null;
	}

	/**
	 * Fills the request for a keyword search page. Empty or null arguments are skipped, except
	 * wordType, which falls back to token. wordId and display are URL-encoded with the platform
	 * default charset, and display also becomes channelName.
	 */
	public void loadKeyword(String groupId, String groupFromId, String channelId,
			String keywords, String wordId, String display, String wordType,
			int start, int end, boolean flag, boolean rename, boolean fromUp,
			boolean rankerSearch, final String serverInfor, final boolean isContentType,
			final String sourceForServer) {
		this.startOffset = start;

		if (!TextUtils.isEmpty(groupId)) {
			request.putParam("group_id", groupId);
		}

		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}
		if (!TextUtils.isEmpty(wordId)) {
			request.putParam("word_id", URLEncoder.encode(wordId));
		}

		if (!TextUtils.isEmpty(channelId)) {
			request.putParam("channel_id", channelId);
		}

		if (!TextUtils.isEmpty(keywords)) {
			request.putParam("docid", keywords);
		}

		// word type defaults to token
		if (wordType != null) {
			request.putParam("word_type", wordType);
		} else {
			request.putParam("word_type", "token");
		}

		if (!TextUtils.isEmpty(display)) {
			request.putParam("display", URLEncoder.encode(display));
		}

		request.putParam("cstart", start);
		// The first page marks the tracker as on its first page. Later pages resend the search id
		// that trackFirstSearchId took from an earlier response.
		if (start == 0) {
			SearchActionTracker.getInstance().setFirstPage(true);
		} else {
			SearchActionTracker.getInstance().setFirstPage(false);
			request.putParam("searchid", SearchActionTracker.getInstance().getSearchId());
		}
		request.putParam("cend", end);
		// search=true is added only for the tag word type.
		if ("tag".equals(wordType)) {
			request.putParam("search", true);
		}

		request.putParam("refresh", fromUp ? 0 : 1);
		
		if (!TextUtils.isEmpty(serverInfor)) {
			request.putParam("ctype", serverInfor);
		}
		// ctype_type is always sent: content_type or card_type.
		if (isContentType) {
			request.putParam("ctype_type", "content_type");
		} else {
			request.putParam("ctype_type", "card_type");
		}

		if (!TextUtils.isEmpty(sourceForServer)) {
			request.putParam("action_source", sourceForServer);
		}
		
		request.setPath("channel/news-list-for-keyword");
		request.setAdVersionEnabled(true);
		this.name = "news-list-for-keyword";

		requestPath = "channel/news-list-for-keyword";
		if (rankerSearch) {
			request.putParam("ranker", "search");
		}
		this.rankerSearch = rankerSearch;
		this.channelName = display;
		
		request.setMethod("POST");
		request.setCacheEnabled(true);
		
		usePost = true;
		
		this.addCommonFields();
	}

	/**
	 * Fills the request for a source's news list; unlike the channel paths it sends no infinite
	 * flag and no ad version, and it never consumes the session id.
	 */
	public void loadSource(String groupFromId, String source, int start, int end,
			boolean flag, boolean rename, boolean fromUp) {
		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}
		this.startOffset = start;

		// source must be non-null, because URLEncoder.encode throws on null. This path sets
		// neither POST nor caching.
		request.putParam("source", URLEncoder.encode(source));
		request.putParam("cstart", start);
		request.putParam("cend", end);

		request.setPath("channel/news-list-for-source");
		this.name = "news-list-for-source";

		request.putParam("refresh", fromUp ? 0 : 1);

		this.requestPath = "channel/news-list-for-source";
		this.addCommonFields();
	}

	/**
	 * Fills the request for a vertical list keyed by interest_id, which is always sent; template
	 * is sent only when type is non-empty.
	 */
	public void loadVertical(String groupFromId, String type, String interest_id,
			int start, int end, boolean fromUp) {
		this.startOffset = start;

		if (!TextUtils.isEmpty(groupFromId)) {
			request.putParam("group_fromid", groupFromId);
		}

		if (!TextUtils.isEmpty(type)) {
			request.putParam("template", type);
		}

		request.putParam("interest_id", interest_id);
		request.putParam("cstart", start);
		request.putParam("cend", end);

		request.setPath("channel/news-list-for-vertical");
		this.name = "news-list-for-vertical";
		request.putParam("refresh", fromUp ? 0 : 1);

		this.requestPath = "channel/news-list-for-vertical";
		this.addCommonFields();
	}
	public int getDisableOp() {
		return disableOp;
	}
	/**
	 * Hot-channel list with no channel id; editorContent adds editor_hotnews=1. The location and
	 * forced-doc flags are left untouched, but the deep-link doc and, on the first page, the
	 * session id are consumed.
	 */
	@Deprecated
	public void loadHotChannel(int start, int end, boolean flag,
			boolean rename, boolean fromUp, boolean editorContent) {
		this.startOffset = start;

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");

		if (!TextUtils.isEmpty(HipuApplication.getInstance().mDeeplinkDoc)) {
			request.putParam("deepshare_docid",
					HipuApplication.getInstance().mDeeplinkDoc);
			HipuApplication.getInstance().mDeeplinkDoc = null;
		}

		// fill flag editor_hotnews request param
		if (editorContent) {
			request.putParam("editor_hotnews", 1);
		}
		request.setPath("channel/news-list-for-hot-channel");
		request.setAdVersionEnabled(true);
		this.name = "news-list-for-hot-channel";

		request.putParam("refresh", fromUp ? 0 : 1);

		this.requestPath = "channel/news-list-for-hot-channel";
		this.addCommonFields();
		if (0 == start) {
			addLastDocId();
		}
	}

	/**
	 * Loads news from the api path of the given channel.
	 * 
	 * @param channel
	 *            channel to be called.
	 * @param start
	 *            start offset.
	 * @param end
	 *            end offset.
	 * @param isFromUp
	 *            sends refresh=0 when true, refresh=1 otherwise.
	 * @param options
	 *            applied to the request last.
	 */
	public void loadChannelInfo(Channel channel, int start, int end, boolean isFromUp, RequestOptions options) {
		this.startOffset = start;
		
		// channel.api serves as both the path and the task name.
		request.setPath(channel.api);

		request.putParam("cstart", start);
		request.putParam("cend", end);
		request.putParam("infinite", "true");
		request.putParam("refresh", isFromUp ? 0 : 1);

		request.setAdVersionEnabled(true);
		this.name = channel.api;
		// Only the best-channel api switches to POST with caching; the match is exact, including
		// the leading slash.
		if (TextUtils.equals(name, "/channel/news-list-for-best-channel")) {
			request.setMethod("POST");
			request.setCacheEnabled(true);
		}
		
		addCommonFields();
		if (start == 0) {
			addLastDocId();
		}
		options.applyTo(request);
	}

	/**
	 * Appends eleven field names through addField and records the time of the load in
	 * lastRequestTime.
	 */
	private void addCommonFields() {
		addField("docid");
		addField("date");
		addField("image");
		addField("image_urls");
		addField("like");
		addField("source");
		addField("title");
		addField("url");
		addField("comment_count");
		addField("up");
		addField("down");

		lastRequestTime = System.currentTimeMillis();
	}

	// appends a field and rewrites the joined "fields" parameter
	private void addField(String name) {
		fieldArray[fieldCount] = name;
		fieldCount++;

		// The first name goes in bare because the parameter itself is named fields; each later one
		// is prefixed with &fields=. After docid and date the value is docid&fields=date.
		StringBuilder sb = new StringBuilder();
		sb.append(fieldArray[0]);
		for (int i = 1; i < fieldCount; i++) {
			sb.append('&').append("fields=").append(fieldArray[i]);
		}

		request.putParam("fields", sb.toString());
	}

	/**
	 * Sends the cached session id as last_docid and clears it, so only one first-page load takes
	 * it.
	 */
	private void addLastDocId() {
		String sessionId = GlobalDataCache.getInstance().sessionId;
		if (!TextUtils.isEmpty(sessionId)) {
			GlobalDataCache.getInstance().sessionId = null;
			request.putParam("last_docid", sessionId);
		}
	}

	/**
	 * Parses the channel news list response.
	 */
	@Override
	protected void handleJson(JSONObject json) { 
		// A null response leaves every field as it was, so newsList stays null on a fresh request.
		if (json != null) {
			this.jsonData = json;
			try {
				bookCount = JsonUtils.getString(json, "bookcount");
				// total_count and fresh_count default to 0 when absent.
				totalCount = JsonUtils.getInt(json, "total_count", 0);
				freshCount = JsonUtils.getInt(json, "fresh_count", 0);

				// parses the disable input param.
				disableOp = JsonUtils.getInt(json, "disable_op", 0);
				deleteOpAllowed = Channel.isDeleteOpAllowed(disableOp);
				editOpAllowed = Channel.isEditOpAllowed(disableOp);
				
				// The name is overwritten only when channel_name is present, so a keyword search
				// otherwise keeps its display text as the name.
				if (json.has("channel_name")) {
					channelName = JsonUtils.getString(json, "channel_name");
				}
				fromId = JsonUtils.getString(json, "fromId");
				
				channelType = JsonUtils.getString(json, "channel_type");
				channelImage = JsonUtils.getString(json, "channel_image");
				searchHint = JsonUtils.getString(json, "search_hint");
				bgImage = JsonUtils.getString(json, "bg_image");
				bgColor = JsonUtils.getString(json, "bg_color");
				offset = json.optInt("offset", -1);
				
				// A color such as ff0000 becomes #ff0000; values already starting with # are kept
				// as they are.
				if (!TextUtils.isEmpty(bgColor)) {
					if (!bgColor.startsWith("#")) {
						bgColor = '#' + bgColor;
					}
				}
				
				// The owner is replaced only when theme_owner_info is present; missing keys inside
				// it become empty strings through optString.
				JSONObject theme_owner_info = json.optJSONObject("theme_owner_info");
				if (theme_owner_info != null) {
					themeOwner = new ThemeOwnerInfo();
					themeOwner.setUserId(theme_owner_info.optString("userid"))
							  .setNickname(theme_owner_info.optString("nickname"))
							  .setProfile(theme_owner_info.optString("profile"))
							  .setUtk(theme_owner_info.optString("utk"));
				}
				
				// sync the returned name into the cached channel
				if (this.channelId != null && this.channelName != null) {
					Channel channel = ChannelManager.getInstance().getChannelFromCache(this.channelId);
					if (channel != null) {
						if (!TextUtils.equals(channel.name, this.channelName)) {
							channel.name = this.channelName;
							// isLocal is set only when the cached name changed and the type is
							// local; a local channel whose cached name already matched leaves
							// isLocal false.
							if ("local".equalsIgnoreCase(channel.type)) {
								isLocal = true;
							}
						}
					}
				}
				// switch_location is optional: getJSONObject throws when it is missing, and this
				// inner catch lets parsing go on with the location fields unchanged.
				try {
					JSONObject switch_location = json
							.getJSONObject("switch_location");
					locationName = JsonUtils.getString(switch_location, "location");
					locationFromId = JsonUtils.getString(switch_location, "fromid");
				} catch (JSONException e) {
				}

				// A missing result array throws to the outer catch, which leaves an empty list.
				JSONArray list = json.getJSONArray("result");
				// refresh list.
				newsList = new ArrayList<NewsItem2>(50);
				
				// Tracker entries for this channel are cleared before this page's ads are
				// recorded.
				ChannelTracker.reset(this.channelId);
				
				for (int i = 0; i < list.length(); i++) {
					JSONObject o = list.optJSONObject(i);
					NewsItem2 item = null;
					if (o != null) {
						item = DocumentParser.parse(o);
						if (item != null) {
							if (!AccountBucketManager.getInstance().isLoggedIn() && !AppVersionInfo.isZtChannel()) {
							}
							// Navigation items sent by the server are skipped; this class builds
							// its own in insertSearchNavigation.
							if (("search_navigation".equalsIgnoreCase(item.cType)) || ("searchchannellist".equalsIgnoreCase(item.cType))) {
								continue;
							}
							// A list card with no entries is dropped.
							if (item instanceof ListCard
									&& ((ListCard) item).getItemCount() < 1) {
								item = null;
							}
						}
						
						if (null != item) {
							// An ad is added only when the impression gate allows its id. A
							// template 37 ad is recorded in the tracker even when it is not shown.
							if (item instanceof AdItem) {
								AdItem itemAd = (AdItem) item;
								
								if (AdImpressionGate.getInstance().canShowBlossom(String.valueOf(itemAd.getAdId()))) {
									newsList.add(itemAd);
								}
								
								if (itemAd.getTemplate() == 37) {
									ChannelTracker.record(itemAd, channelId);
								}
							} else {
								// Non-ad items that GlobalDataCache reports as deleted are
								// dropped.
								if (!GlobalDataCache.getInstance().isNotDeleted(item)) {
									item = null;
								}
								if (null != item) {
									newsList.add(item);
								}
							}
						}
					}
				}
				// Only the first item is reshaped. For example, with deleteOpAllowed false,
				// editOpAllowed true and topNewsAllowed false, subscribed is true and enabled is
				// !(false && true) = true, so the card is removed.
				if (newsList != null && !newsList.isEmpty()) {
					NewsItem2 newsItem = newsList.get(0);
					if (newsItem instanceof SubscriptionCard) {
						SubscriptionCard card = (SubscriptionCard) newsItem;
						card.visible = deleteOpAllowed;
						card.compact = topNewsAllowed && editOpAllowed;
						card.channelInfo.subscribed = !deleteOpAllowed;
						card.channelInfo.enabled = !(topNewsAllowed && editOpAllowed);
						if (card.channelInfo.subscribed && card.channelInfo.enabled) {
							newsList.remove(0);
						}
					} else if (newsItem instanceof AdItem) {
						AdItem adItem = (AdItem) newsItem;
						// A leading ad with template 9 and display style 0 is replaced by a
						// navigation item that wraps it.
						if (adItem.getTemplate() == 9 && adItem.getDisplayStyle() == 0) {
							insertSearchNavigation(adItem);
						}
					}
				}
				
				trackFirstSearchId();
			} catch (JSONException e) {
				// on failure fall back to an empty list.
				newsList = new ArrayList<NewsItem2>(5);
				e.printStackTrace();
				LogHelper.logWarn(TAG, "parse get channel news list json result failed");
			}
		}
	}

	/**
	 * Gives the tracker the first non-empty searchId in newsList while it reports one pending; the
	 * loop stops at the first match.
	 */
	private void trackFirstSearchId() {
		for (final NewsItem2 item : newsList) {
			if (SearchActionTracker.getInstance().isSearchIdPending()) {
				if (null != item && !TextUtils.isEmpty(item.searchId)) {
					SearchActionTracker.getInstance().setSearchId(item.searchId);
					break;
				}
			}
		}
	}
	
	/**
	 * Replaces index 0 (the ad) with a kind 63 subscription card carrying the channel meta data
	 * and the ad as relatedItem. Its visible and compact values are the inverse of those a leading
	 * subscription card would get.
	 */
	private void insertSearchNavigation(AdItem item) {
		final SubscriptionCard navigationItem = new SubscriptionCard();
		navigationItem.cType = "search_navigation";
		navigationItem.ctype = "search_navigation";
		navigationItem.relatedItem = item;
		navigationItem.channelId = fromId;
		navigationItem.name = channelName;
		navigationItem.image = channelImage;
		navigationItem.type = channelType;
		navigationItem.kind = 63;
		navigationItem.visible = !deleteOpAllowed;
		navigationItem.compact = !topNewsAllowed || !editOpAllowed;
		
		newsList.remove(0);
		newsList.add(0, navigationItem);
	}

	@Override
	protected void onFinish() {
		if (response == null) {
			// something is wrong
			response = new ApiResult(-9999, null, null, 0);
		}
		if (listenerRef != null) {
			ChannelNewsListener l = listenerRef.get();
			if (l != null) {
				l.onLoaded(this);
			}
		}
	}
	

	@Override
	protected int writeRequestBody(OutputStream out) {
		String clientInfo;
		HipuApplication app = HipuApplication.getInstance();
		if (!TextUtils.isEmpty(app.refreshParameters)) {
			clientInfo = app
					.getClientInfoJsonString(app.refreshParameters);
			app.refreshParameters = null;
		} else {
			clientInfo = app.getClientInfoJsonString();
		}
		
		return writeGzip(out, clientInfo.getBytes());
	}

	public static interface ChannelNewsListener {
		public void onLoaded(ChannelNewsRequest request);
	}

	/**
	 * A null listener is ignored, and any earlier listener is kept.
	 */
	public void setListener(ChannelNewsListener l) {
		if (l != null) {
			this.listenerRef = new WeakReference<ChannelNewsListener>(l);
		}
	}

	/**
	 * @return the offset.
	 */
	public int getOffset() {
		return this.offset;
	}

	@Override
	public JSONObject toJson() {
		return jsonData;
	}
}
