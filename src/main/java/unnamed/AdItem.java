package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad: what a feed card, the splash screen or a content page shows, where a click leads, the
 * URLs that report its views, clicks and plays, and the state of an app it downloads. The ad
 * table stores it, with its URL lists kept as JSON text (getRawViewTrackingUrls and the like).
 */
public class AdItem extends NewsItem2 {

    /** One action of an ad with several tabs or entries: what a tap on it runs. */
    public static class Entry {
        public String actionType;
        public String clickUrl;
        public String trackingUrl;
        public String openClickUrl;
        public String deepLink;
        public String action;
        public String data;
        public String calltelUrl;

        static Entry fromJson(JSONObject json) {
            Entry entry = new Entry();
            entry.actionType = json.optString("actionType", "-1");
            entry.clickUrl = json.optString("click_url");
            entry.trackingUrl = json.optString("tracking_url");
            entry.openClickUrl = json.optString("open_click_url");
            entry.deepLink = json.optString("deepLinkUrl");
            entry.action = json.optString("action");
            entry.data = json.optString("data");
            entry.calltelUrl = json.optString("calltel_url");
            return entry;
        }
    }

    /** The ad template, which picks the ad card's layout. */
    public int templateType = 0;

    private Long recordId;
    protected long adId = -1;
    protected String trackId;
    protected String eventId;
    protected String adsFrom;
    protected String extra;
    protected String dspName;
    protected String adMessage;
    protected int template;
    protected int style;
    protected int displayStyle;
    protected int adType;
    protected int externalApp;
    protected int showShare;
    protected int playSound;
    protected int report;
    protected int showTime;
    protected int webViewType;
    protected int defaultAppStore;
    protected int position;
    protected String pn;
    protected String localImagePath;
    protected String channelName;
    protected String channelType;
    protected String channelImage;
    protected String deepLinkUrl;
    protected String iconUrl;
    protected String name;
    protected String packageName;
    protected String landingUrl;
    protected String baseUrl;
    protected String trackingUrl;
    protected String openClickUrl;
    protected String action;
    protected String data;
    protected String calltelUrl;
    protected String reportExtra;
    protected String rawImageUrls;
    protected String rawTagIds;
    protected String rawViewTrackingUrls;
    protected String rawClickTrackingUrls;
    protected String rawClickMonitorUrls;
    protected String rawViewMonitorUrls;
    protected String rawSkipUrls;
    protected String rawPlayUrls;
    protected String rawFinishUrls;
    protected String rawImpressionUrls;
    protected String rawClickUrls;
    protected long startTime;
    protected long endTime;
    protected long expireTime;
    protected long downloadId;
    protected int downloadStatus;
    protected String downloadStatusText;
    protected int progress;
    protected int actionType;
    protected int clickType;
    protected int shown;
    protected int clickCount;
    protected int selectedIndex;
    protected int showCount;

    public String clickUrl;
    public String downloadUrl;
    public String videoUrl;
    public String gifUrl;
    public String audioSrc;
    public String audioSource;
    public String wemediaId;
    public String buttonText;
    public String tagText;
    public String tagColor;
    public String activityIcon;
    public String activityName;
    public String activityIconUrl;
    public String callText;
    /** The line under a call ad that names who answers the call. */
    public String callSource;
    /** The count label beside the source, such as a download count. */
    public String count;
    public String description;
    public String backgroundImageUrl;
    public String adContext;
    public String channelList;
    public String viewId;
    public String apkName;
    /** 1 plays the ad's video on a page of its own. */
    public int videoType;
    public int videoClickAction;
    /** The video's length in seconds. */
    public int videoDuration;
    public boolean hideTag;
    public boolean tagHidden;
    public boolean autoScroll;
    public boolean stopFlag;
    public int duration;
    public int priority;
    public int splashType;
    public int downloadState;
    public int playPosition;
    public int appStoreOverride = -1;
    public int viewNo;
    public int num;
    public int allNum;
    public int loading;
    public long playTime;
    public long loadingTime;
    public List<String> keywords;
    public List<Entry> actions;
    public String[] imageUrls;
    public String[] titles;
    public String[] links;
    public String[] landingUrls;
    public String[] tagIds;
    public String[] channelIds;
    public String[] viewMonitorUrls;
    public String[] clickMonitorUrls;
    public String[] viewTrackingUrls;
    public String[] clickTrackingUrls;
    public String[] startTrackingUrls;
    public String[] firstQuartileTrackingUrls;
    public String[] midpointTrackingUrls;
    public String[] thirdQuartileTrackingUrls;
    public String[] finishTrackingUrls;
    public String[] s5TrackingUrls;
    public String[] s15TrackingUrls;
    public String[] s30TrackingUrls;
    public String[] viewMonitors;
    public String[] clickMonitors;
    public String[] firstMonitors;
    public String[] midMonitors;
    public String[] thirdMonitors;
    public String[] playMonitors;
    public String[] finishMonitors;
    public String[] skipUrls;
    public String[] playUrls;
    public String[] finishUrls;
    public String[] impressionUrls;
    public String[] clickUrls;

    public AdItem() {
        cardType = 5;
    }

    public static AdItem create() {
        return new AdItem();
    }

    public static AdItem parse(JSONObject json) {
        return fromJson(json);
    }

    /** Reads an ad from the ad server's JSON; null for null input. */
    public static AdItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdItem ad = new AdItem();
        parseCommonFields(ad, json);
        ad.adId = json.optLong("aid", -1);
        ad.trackId = json.optString("tid");
        ad.eventId = json.optString("eid");
        ad.extra = json.optString("ex");
        ad.adsFrom = json.optString("adsfrom");
        ad.dspName = json.optString("dspname");
        ad.template = json.optInt("template", 0);
        ad.templateType = ad.template;
        ad.style = json.optInt("style", ad.template);
        ad.displayStyle = json.optInt("displayStyle", 0);
        ad.adType = json.optInt("adType", 0);
        ad.title = json.optString("title");
        ad.summary = json.optString("summary");
        ad.source = json.optString("source");
        ad.iconUrl = json.optString("icon");
        ad.name = json.optString("name");
        ad.packageName = json.optString("package_name");
        ad.downloadUrl = json.optString("download_url");
        ad.videoUrl = json.optString("videoUrl");
        ad.deepLinkUrl = json.optString("deepLinkUrl");
        ad.buttonText = json.optString("button_text");
        ad.callText = json.optString("call_text");
        ad.callSource = json.optString("call_source");
        ad.count = json.optString("count");
        ad.description = json.optString("description");
        ad.activityName = json.optString("activity_name");
        ad.activityIcon = json.optString("activity_icon");
        ad.activityIconUrl = ad.activityIcon;
        ad.tagText = json.optString("tag");
        ad.tagColor = json.optString("tag_color");
        ad.hideTag = json.optBoolean("hide_tag", false);
        ad.tagHidden = ad.hideTag;
        ad.wemediaId = json.optString("wemedia_id");
        ad.audioSrc = json.optString("audio_src");
        ad.webViewType = json.optInt("webview_type", 0);
        ad.defaultAppStore = json.optInt("app_store", 0);
        ad.expireTime = json.optLong("expire_time", 0);
        ad.duration = json.optInt("duration", 0);
        ad.videoType = json.optInt("videoType", 0);
        ad.videoClickAction = json.optInt("videoClickAction", 0);
        ad.videoDuration = json.optInt("videoDuration", 0);
        ad.apkName = json.optString("apk_name");
        ad.extraInfo = json.optString("extra_info");
        ad.setClickUrl(json.optString("click_url"));
        if (!TextUtils.isEmpty(ad.clickUrl)) {
            ad.setClickUrl(buildClickUrl(ad.clickUrl));
        }
        ad.gifUrl = json.optString("gif_url");
        ad.imageUrls = parseUrls(json, "image_urls", false);
        ad.rawImageUrls = joinUrls(json.optJSONArray("image_urls"));
        ad.imageUrl = json.optString("image", ad.imageUrls != null && ad.imageUrls.length > 0 ? ad.imageUrls[0] : "");
        ad.titles = parseUrls(json, "titles", false);
        ad.links = parseUrls(json, "links", false);
        ad.landingUrls = parseUrls(json, "landing_urls", false);
        ad.viewMonitorUrls = parseUrls(json, "viewMonitorUrls", true);
        ad.clickMonitorUrls = parseUrls(json, "clickMonitorUrls", true);
        ad.rawViewMonitorUrls = joinUrls(json.optJSONArray("viewMonitorUrls"));
        ad.rawClickMonitorUrls = joinUrls(json.optJSONArray("clickMonitorUrls"));
        ad.rawViewTrackingUrls = joinUrls(json.optJSONArray("viewTrackingUrls"));
        ad.rawClickTrackingUrls = joinUrls(json.optJSONArray("clickTrackingUrls"));
        ad.viewTrackingUrls = parseTrackingUrls(ad.rawViewTrackingUrls);
        ad.clickTrackingUrls = parseTrackingUrls(ad.rawClickTrackingUrls);
        ad.startTrackingUrls = parseUrls(json, "startTrackingUrls", true);
        ad.firstQuartileTrackingUrls = parseUrls(json, "firstQuartileTrackingUrls", true);
        ad.midpointTrackingUrls = parseUrls(json, "midpointTrackingUrls", true);
        ad.thirdQuartileTrackingUrls = parseUrls(json, "thirdQuartileTrackingUrls", true);
        ad.finishTrackingUrls = parseUrls(json, "finishTrackingUrls", true);
        ad.s5TrackingUrls = parseUrls(json, "s5TrackingUrls", true);
        ad.s15TrackingUrls = parseUrls(json, "s15TrackingUrls", true);
        ad.s30TrackingUrls = parseUrls(json, "s30TrackingUrls", true);
        JSONArray actionArray = json.optJSONArray("actions");
        if (actionArray != null) {
            ad.actions = new ArrayList<>();
            for (int i = 0; i < actionArray.length(); i++) {
                JSONObject actionJson = actionArray.optJSONObject(i);
                if (actionJson != null) {
                    ad.actions.add(Entry.fromJson(actionJson));
                }
            }
        }
        return ad;
    }

    /** The URLs under key; with skipEmpty, empty entries are left out. Null when key is absent. */
    public static String[] parseUrls(JSONObject json, String key, boolean skipEmpty) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String url = array.optString(i);
            if (!skipEmpty || !TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls.toArray(new String[0]);
    }

    /** The text form in which the ad table keeps a URL list; null for no list. */
    public static String joinUrls(JSONArray urls) {
        return urls == null ? null : urls.toString();
    }

    /** Reads back a URL list that joinUrls wrote; an empty array for none or bad text. */
    public static String[] parseTrackingUrls(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return new String[0];
        }
        try {
            JSONArray array = new JSONArray(raw);
            String[] urls = new String[array.length()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = array.optString(i);
            }
            return urls;
        } catch (JSONException e) {
            return new String[0];
        }
    }

    /** Splits a comma-separated list, such as "1,2,3"; an empty array for null or "". */
    public static String[] splitToArray(String list) {
        if (TextUtils.isEmpty(list)) {
            return new String[0];
        }
        String[] parts = list.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /** A click URL without a scheme gets "http://", so that it opens as a web address. */
    public static String buildClickUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    /** Takes the other ad's content and targets; withState also takes its download state. */
    public void copyFrom(AdItem other, boolean withState) {
        copyContent(other);
        if (withState) {
            downloadId = other.downloadId;
            downloadStatus = other.downloadStatus;
            downloadStatusText = other.downloadStatusText;
            progress = other.progress;
            localImagePath = other.localImagePath;
            expireTime = other.expireTime;
        }
    }

    private void copyContent(AdItem other) {
        adId = other.adId;
        trackId = other.trackId;
        eventId = other.eventId;
        extra = other.extra;
        adsFrom = other.adsFrom;
        dspName = other.dspName;
        template = other.template;
        templateType = other.templateType;
        style = other.style;
        displayStyle = other.displayStyle;
        adType = other.adType;
        cardType = other.cardType;
        title = other.title;
        summary = other.summary;
        source = other.source;
        imageUrl = other.imageUrl;
        gifUrl = other.gifUrl;
        imageUrls = other.imageUrls;
        rawImageUrls = other.rawImageUrls;
        iconUrl = other.iconUrl;
        name = other.name;
        packageName = other.packageName;
        clickUrl = other.clickUrl;
        deepLinkUrl = other.deepLinkUrl;
        downloadUrl = other.downloadUrl;
        videoUrl = other.videoUrl;
        tagText = other.tagText;
        tagColor = other.tagColor;
        hideTag = other.hideTag;
        buttonText = other.buttonText;
        actions = other.actions;
        viewMonitorUrls = other.viewMonitorUrls;
        clickMonitorUrls = other.clickMonitorUrls;
        rawViewMonitorUrls = other.rawViewMonitorUrls;
        rawClickMonitorUrls = other.rawClickMonitorUrls;
        rawViewTrackingUrls = other.rawViewTrackingUrls;
        rawClickTrackingUrls = other.rawClickTrackingUrls;
        viewTrackingUrls = other.viewTrackingUrls;
        clickTrackingUrls = other.clickTrackingUrls;
    }

    /** The ad is shown unless the server stopped it or it has expired (in the ad table's time unit). */
    public boolean shouldShow() {
        return !stopFlag && (expireTime <= 0 || expireTime > DateUtil.toDbTime(System.currentTimeMillis()));
    }

    @Override
    public boolean isDisplayable() {
        return shouldShow();
    }

    /** Identifies one showing of the ad for the view tracker. */
    public String getAdKey() {
        return adId + "_" + trackId;
    }

    /** The ads whose views a list row of this ad reports: the ad itself. */
    public ArrayList<NewsItem2> getTrackingItems() {
        ArrayList<NewsItem2> items = new ArrayList<>();
        items.add(this);
        return items;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        try {
            json.put("aid", getAdId());
            json.put("tid", getTrackId());
            json.put("eid", getEventId());
            json.put("ex", getExtra());
            json.put("adsfrom", getAdsFrom());
            json.put("template", getTemplate());
            json.put("title", title);
            json.put("summary", summary);
            json.put("source", source);
            json.put("image", getImageUrl());
            json.put("click_url", getClickUrl());
            json.put("deepLinkUrl", getDeepLinkUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public Long getRecordId() { return recordId; }
    public void setRecordId(Long recordId) { this.recordId = recordId; }
    public long getAdId() { return adId; }
    public void setAdId(long adId) { this.adId = adId; }
    public long getId() { return getAdId(); }
    public void setId(long id) { setAdId(id); }
    public long getAid() { return getAdId(); }
    public String getTrackId() { return trackId; }
    public String getTid() { return getTrackId(); }
    public String getEventId() { return eventId; }
    public String getAdsFrom() { return adsFrom; }
    public void setAdsFrom(String adsFrom) { this.adsFrom = adsFrom; }
    public String getExtra() { return extra; }
    public String getDspName() { return dspName; }
    public String getAdMessage() { return adMessage; }
    public int getTemplate() { return template; }
    public void setTemplate(int template) { this.template = template; this.templateType = template; }
    public int getStyle() { return style; }
    public int getDisplayStyle() { return displayStyle; }
    public int getAdType() { return adType; }
    public int getExternalApp() { return externalApp; }
    public int getShowShare() { return showShare; }
    public int getPlaySound() { return playSound; }
    public int getReport() { return report; }
    public void setReport(int report) { this.report = report; }
    public int getDuration() { return duration; }
    public int getShowTime() { return showTime; }
    public int getWebViewType() { return webViewType; }
    public int getDefaultAppStore() { return defaultAppStore; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    /** The page of a multi-image ad that a click opens. */
    public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }
    public String getPn() { return pn; }
    public String getReportExtra() { return reportExtra; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getImageUrls() { return rawImageUrls; }
    public String getLocalImagePath() { return localImagePath; }
    public void setLocalImagePath(String localImagePath) { this.localImagePath = localImagePath; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setIcon(String iconUrl) { this.iconUrl = iconUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public String getChannelType() { return channelType; }
    public void setChannelType(String channelType) { this.channelType = channelType; }
    public String getChannelImage() { return channelImage; }
    public void setChannelImage(String channelImage) { this.channelImage = channelImage; }
    public void setDocId(String docId) { this.docId = docId; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public String getDeepLinkUrl() { return deepLinkUrl; }
    public void setDeepLinkUrl(String deepLinkUrl) { this.deepLinkUrl = deepLinkUrl; }
    public void setDeepLink(String deepLink) { this.deepLinkUrl = deepLink; }
    public String getLandingPageUrl() { return TextUtils.isEmpty(landingUrl) ? clickUrl : landingUrl; }
    public void setLandingUrl(String landingUrl) { this.landingUrl = landingUrl; }
    public String getTargetUrl() { return getLandingPageUrl(); }
    public String getExtraInfo() { return extraInfo; }
    public String getTrackingInfo() { return extraInfo; }
    public String getBaseUrl() { return baseUrl; }
    public String getTrackingUrl() { return trackingUrl; }
    public void setTrackingUrl(String trackingUrl) { this.trackingUrl = trackingUrl; }
    public void setOpenClickUrl(String openClickUrl) { this.openClickUrl = openClickUrl; }
    public void setAction(String action) { this.action = action; }
    public void setData(String data) { this.data = data; }
    public void setCalltelUrl(String calltelUrl) { this.calltelUrl = calltelUrl; }
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public void setClickType(int clickType) { this.clickType = clickType; }
    public int getDownloadStatus() { return downloadStatus; }
    public void setDownloadStatus(int downloadStatus) { this.downloadStatus = downloadStatus; }
    public void setDownloadStatus(String downloadStatus) { this.downloadStatusText = downloadStatus; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public long getDownloadId() { return downloadId; }
    public void setDownloadId(long downloadId) { this.downloadId = downloadId; }
    public void setShown(int shown) { this.shown = shown; }
    public void setClickCount(int clickCount) { this.clickCount = clickCount; }
    public void setShowCount(int showCount) { this.showCount = showCount; }
    public String getTagIds() { return rawTagIds; }
    public String getClickMonitorUrls() { return rawClickMonitorUrls; }
    public String getViewMonitorUrls() { return rawViewMonitorUrls; }
    public String getRawViewTrackingUrls() { return rawViewTrackingUrls; }
    public String getRawClickTrackingUrls() { return rawClickTrackingUrls; }
    public String getSkipUrls() { return rawSkipUrls; }
    public String getPlayUrls() { return rawPlayUrls; }
    public String getFinishUrls() { return rawFinishUrls; }
    public String getImpressionUrls() { return rawImpressionUrls; }
    public String getClickUrls() { return rawClickUrls; }
}
