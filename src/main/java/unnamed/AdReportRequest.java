/*
 * Builds one ad-tracking event as a JSON object and uploads it gzip-compressed in a POST body.
 * Each report method first replaces the shared reportJson, most of them through addEventParams,
 * which copies ad, device, location and event-specific fields. The method then appends its own
 * keys, and writeRequestBody later serialises whatever reportJson holds when the task runs.
 * Because the object is replaced, only the last report call before sending reaches the server, and
 * putParam or reportAudioSrc must come after that call for their keys to survive. JSON errors are
 * printed and leave a partly filled object rather than failing the request.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class AdReportRequest extends ApiTask {
    /**
     * Event names checked by isAppEvent; when the event is one of these, the reported
     * startAppStore may take the item's override instead of its default.
     */
    static final String[] appEvents = new String[] { "app_start_download", "app_download_success", "app_install_success",
        "app_download_cancel", "app_download_fail", "app_start_install", "app_launch_start", "app_launch_success",
        "app_launch_fail" };

    /**
     * Event names that add duration and playtime to the payload; lookup is an exact,
     * case-sensitive match.
     */
    private static final String[] videoEvents = {"video_fail", "video_start", "video_pause", "video_finish", "video_end",
        "first_quartile", "midpoint", "third_quartile", "s5", "s15", "s30"};

    private JSONObject payload;
    /**
     * The payload under construction; it starts empty in the constructor, so a task sent with no
     * report call uploads "{}".
     */
    private JSONObject reportJson;

    /**
     * Configures a cached POST to the given endpoint; the event data travels in the body written
     * by writeRequestBody.
     */
    public AdReportRequest(String url, TaskListener listener) {
        super(listener);
        request = new ApiRequest(url, true);
        this.name = "adReport";
        this.request.setMethod("POST");
        request.setCacheEnabled(true);
        this.usePost = true;
        reportJson = new JSONObject();
    }

    /**
     * Starts a fresh payload for one event, fills the fields shared by ad events, then adds keys
     * that depend on the event name and on whether the item is a SplashConfig. A JSONException at
     * any put stops the remaining fields but keeps those already added, and it is not rethrown.
     */
    public void addEventParams(AdItem adItem, String event, String eventIdPrefix) {
        reportJson = new JSONObject();
        try {
            reportJson.put("view_id", adItem.viewId);
            reportJson.put("aid", adItem.getAdId());
            reportJson.put("eid", adItem.getEventId());
            reportJson.put("tid", adItem.getTrackId());
            reportJson.put("net", NetworkUtil.getNetworkTypeLabel());

            // Only names in videoEvents carry duration and playtime; "video_loading" is not in
            // that list, so it takes the second branch and reports only loading.
            if (isVideoEvent(event)) {
                reportJson.put("duration", adItem.duration);
                reportJson.put("playtime", adItem.playTime);
            } else if ("video_loading".equals(event)) {
                reportJson.put("loading", adItem.loading);
            }

            if ("viewnum".equals(event)) {
                reportJson.put("num", adItem.num);
                reportJson.put("allnum", adItem.allNum);
            }

            reportJson.put("event", event);
            // The IMEI is sent encrypted via CryptoUtils, the MAC address as returned.
            reportJson.put("imei", CryptoUtils.encrypt(DeviceIdentity.getImei()));
            reportJson.put("mac", DeviceIdentity.getMacAddress());
            reportJson.put("template", adItem.getTemplate());
            reportJson.put("ex", adItem.getExtra());
            reportJson.put("pos", adItem.getPosition());
            reportJson.put("dsp", adItem.getDspName());
            reportJson.put("impId", adItem.impId);
            reportJson.put("pageId", adItem.pageId);
            reportJson.put("pn", adItem.getPn());
            // expireTime is omitted when it is zero or negative.
            if (adItem.getExpireTime() > 0) {
                reportJson.put("expireTime", adItem.getExpireTime());
            }
            if (!TextUtils.isEmpty(adItem.docId)) {
                reportJson.put("docId", adItem.docId);
            }
            reportJson.put("adsfrom", adItem.getAdsFrom());
            if (!TextUtils.isEmpty(eventIdPrefix)) {
                reportJson.put("uuid", eventIdPrefix);
            }
            String region = LocationInfo.getRegion();
            reportJson.put("region", region);
            reportJson.put("cityCode", LocationInfo.getCityCode());
            String ip = AdActionHelper.ip;
            if (!TextUtils.isEmpty(ip)) {
                reportJson.put("ip", ip);
            }

            // Non-splash items repeat pageId under from_id; splash items get the splash block
            // below instead.
            if(!(adItem instanceof SplashConfig)){
                reportJson.put("from_id", adItem.pageId);
            }

            if(AdType.AD_TP_107.code == adItem.getTemplate()){
                reportJson.put("position", 1);
            }

            if (!TextUtils.isEmpty(adItem.wemediaId)) {
                reportJson.put("wemediaid", adItem.wemediaId);
            }

            if (ApiTask.getFlag()) {//是否需要上报userid
                Account2 account = GlobalDataCache.getInstance().getAccount();
                reportJson.put("userid", account.userId);
            }

            // Splash items report splash_type for every event; the detailed splash fields below
            // are added only for view, click, skip and video_click.
            if (adItem instanceof SplashConfig) {
                reportJson.put("splash_type", ((SplashConfig) adItem).splashType);
                if ("view".equals(event) || "click".equals(event) || "skip".equals(event) || "video_click".equals(event)) {
                    // Any exception in this block, for example URLEncoder.encode on a null URL, is
                    // swallowed and ends the block early, so later keys such as image_url or type
                    // may be missing while the session fields after it are still written.
                    try {
                        SplashConfig splashConfig = (SplashConfig) adItem;
                        // The type selects the target field: 0 reports the encoded click URL, 1
                        // the encoded channel name plus channel id, 2 the doc id; other values add
                        // nothing here but still report image_url and type.
                        switch (splashConfig.getType()) {
                            case 0:
                                reportJson.put("click_url",
                                        URLEncoder.encode(splashConfig.getClickUrl(),
                                                "utf-8"));
                                break;
                            case 1:
                                reportJson.put("channel_name", URLEncoder.encode(splashConfig.getChannelName(), "utf-8"));
                                reportJson.put("channel_id", splashConfig.getChannelId());
                                break;
                            case 2:
                                reportJson.put("doc_id", splashConfig.getDocId());
                                break;
                            default:
                                break;
                        }
                        reportJson.put("image_url",
                                URLEncoder.encode(splashConfig.getImageUrl(),
                                        "utf-8"));
                        reportJson.put("type", splashConfig.getType());
                        reportJson.put("display_type", String.valueOf(splashConfig.getDisplayType()));
                    } catch (Exception e) {
                    }
                    // Items whose splashType is 1 get no session fields. For other types, a view
                    // event also adds push-splash data when the item's enabled flag is set, and
                    // splashType 2 adds session_time; e.g. splashType 2 with a click event reports
                    // only session 2.
                    if (adItem.splashType != 1) {
                        reportJson.put("session", adItem.splashType);
                        if ("view".equals(event)) {
                            final AdConfig adConfig = AdConfig.getInstance();
                            if (((SplashConfig) adItem).enabled) {
                                reportJson.put("push_splash_pb", adConfig.getPushSplashPb());
                                final String pushSplashBucket = adConfig.getPushSplashBucket();
                                if (!TextUtils.isEmpty(pushSplashBucket)) {
                                    reportJson.put("push_splash_bucket", pushSplashBucket);
                                }
                                reportJson.put("push_splash_session_time", adConfig.getPushSplashSessionTime());
                            }
                            if (adItem.splashType == 2) {
                                reportJson.put("session_time", adConfig.getSessionTime());
                            }
                        }
                    }
                }
            } else if ("view".equals(event) || "view_ns".equals(event)) {
                reportJson.put("viewno", adItem.viewNo);
            }

            // View events carry impression monitor URLs and click-type events carry click monitor
            // URLs; each URL passes through AdReportHelper.buildTrackingUrl with the ad id before
            // being added. Null or empty arrays add no key.
            if ("view".equals(event) || "view_ns".equals(event)) {
                if (adItem.viewMonitorUrls != null && adItem.viewMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : adItem.viewMonitorUrls) {
                        url = AdReportHelper.buildTrackingUrl(url, String.valueOf(adItem.getAdId()), true);
                        monitorUrls.put(url);
                    }
                    reportJson.put("viewmonitor_urls", monitorUrls);
                }
            } else if ("click".equals(event) || "reserve".equals(event) || "video_click".equals(event)) {
                if (adItem.clickMonitorUrls != null && adItem.clickMonitorUrls.length > 0) {
                    JSONArray clickUrls = new JSONArray();
                    for (String url : adItem.clickMonitorUrls) {
                        url = AdReportHelper.buildTrackingUrl(url, String.valueOf(adItem.getAdId()), true);
                        clickUrls.put(url);
                    }
                    reportJson.put("clickmonitor_urls", clickUrls);
                }
                // The encoded deep link is reported for non-splash items, and for splash items
                // only when the ad manager is in debug mode.
                if (!TextUtils.isEmpty(adItem.getDeepLinkUrl()) && (!(adItem instanceof SplashConfig) || AdvertisementManager.getInstance().isDebug())) {
                    try {
                        reportJson.put("deeplinkUrl", URLEncoder.encode(adItem.getDeepLinkUrl(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // For app-store items, app events use appStoreOverride unless it is -1, and other
            // events always use the default; e.g. "app_install_success" with override 3 reports 3,
            // with override -1 reports getDefaultAppStore(), and "click" reports the default
            // whatever the override.
            if (AdActionHelper.isAppStoreItem(adItem)) {
                int startAppStore = isAppEvent(event)
                        ? (adItem.appStoreOverride == -1 ? adItem.getDefaultAppStore() : adItem.appStoreOverride)
                        : adItem.getDefaultAppStore();
                reportJson.put("startAppStore", startAppStore);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear exact-match search of appEvents; a null event never matches.
     */
    private boolean isAppEvent(String event) {
        boolean contain = false;
        for (String avent : appEvents) {
            if (avent.equals(event)) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    private boolean isVideoEvent(String event) {
        boolean contain = false;
        for (String avent : videoEvents) {
            if (avent.equals(event)) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * Reports a landing_page event: the common fields plus the content id and the URL-encoded
     * landing URL.
     */
    public void reportLandingPage(AdItem adItem, long cid, String url, String eventId) {
        addEventParams(adItem, "landing_page", eventId);
        try {
            reportJson.put("cid", cid);
            reportJson.put("url", URLEncoder.encode(url, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as reportLandingPage under the event "share", plus share_source.
     */
    public void reportShare(AdItem adItem, long cid, String url, String eventId, int shareSource) {
        addEventParams(adItem, "share", eventId);
        try {
            reportJson.put("cid", cid);
            reportJson.put("url", URLEncoder.encode(url, "UTF-8"));
            reportJson.put("share_source", shareSource);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds audio_src to the current payload without resetting it, so it must follow the report
     * call that builds the event; a null or empty source adds nothing.
     */
    public void reportAudioSrc(AdItem adItem) {
        if (!TextUtils.isEmpty(adItem.audioSrc)) {
            putParam("audio_src", adItem.audioSrc);
        }
    }

    /**
     * Reports a dislike event, storing type under dr and the url argument under reason.
     */
    public void reportDislike(AdItem adItem, String eventId, String type, String url) {
        addEventParams(adItem, "dislike", eventId);
        try {
            reportJson.put("dr", type);
            reportJson.put("reason", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a standalone failure payload with device, location and event fields but no ad fields.
     * splashType is parsed as an integer; a null or non-numeric value throws, the general handler
     * catches it, and splash_type is left out while the earlier keys stay.
     */
    public void reportFail(String errCode, String splashType, String eventId) {
        reportJson = new JSONObject();
        try {
            reportJson.put("net", NetworkUtil.getNetworkTypeLabel());
            reportJson.put("imei", CryptoUtils.encrypt(DeviceIdentity.getImei()));
            reportJson.put("mac", DeviceIdentity.getMacAddress());
            reportJson.put("event", "fail");
            if (!TextUtils.isEmpty(eventId)) {
                reportJson.put("uuid", eventId);
            }
            String region = LocationInfo.getRegion();
            reportJson.put("region", region);
            reportJson.put("cityCode", LocationInfo.getCityCode());
            String ip = AdActionHelper.ip;
            if (!TextUtils.isEmpty(ip)) {
                reportJson.put("ip", ip);
            }
            reportJson.put("fail_reason", errCode);
            reportJson.put("splash_type", Integer.valueOf(splashType));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back-navigation payload without ad fields; imei here is DeviceIdentity.getImeiHash() rather
     * than the encrypted IMEI other events send, and from is stored as back_source.
     */
    public void reportBack(String from) {
        reportJson = new JSONObject();
        try {
            reportJson.put("net", NetworkUtil.getNetworkTypeLabel());
            reportJson.put("imei", DeviceIdentity.getImeiHash());
            reportJson.put("mac", DeviceIdentity.getMacAddress());
            reportJson.put("event", "back");
            String region = LocationInfo.getRegion();
            reportJson.put("region", region);
            reportJson.put("cityCode", LocationInfo.getCityCode());
            String ip = AdActionHelper.ip;
            if (!TextUtils.isEmpty(ip)) {
                reportJson.put("ip", ip);
            }
            reportJson.put("back_source", from);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports splash timing. With an ad, addEventParams supplies the common fields; without one, a
     * minimal device and location set is built here.
     */
    public void reportSplashTime(AdItem adItem, Map<String, String> timeMap, String eventId) {
        reportJson = new JSONObject();
        try {
            if(adItem != null) {
                addEventParams(adItem, "splashtime", eventId);
            }else {
                reportJson.put("net", NetworkUtil.getNetworkTypeLabel());
                reportJson.put("imei", CryptoUtils.encrypt(DeviceIdentity.getImei()));
                reportJson.put("mac", DeviceIdentity.getMacAddress());
                reportJson.put("event", "splashtime");
                if (!TextUtils.isEmpty(eventId)) {
                    reportJson.put("uuid", eventId);
                }
                String region = LocationInfo.getRegion();
                reportJson.put("region", region);
                reportJson.put("cityCode", LocationInfo.getCityCode());
                String ip = AdActionHelper.ip;
                if (!TextUtils.isEmpty(ip)) {
                    reportJson.put("ip", ip);
                }
            }
            // Every key must be present and numeric. A missing or non-numeric value throws on
            // parse and is caught below, and then no timing key is written, because all parsing
            // happens before the first put.
            int openTime = Integer.valueOf(timeMap.get("splash_open_time"));
            int requestTime = Integer.valueOf(timeMap.get("splash_request_time"));
            int downloadTime = Integer.valueOf(timeMap.get("splash_download_time"));
            int presentTime = Integer.valueOf(timeMap.get("splash_present_time"));
            int totalTime = Integer.valueOf(timeMap.get("splash_total_time"));
            int noAdTime = Integer.valueOf(timeMap.get("splash_noad_time"));
            int isCached = Integer.valueOf(timeMap.get("is_cache"));
            int isRealtime = Integer.valueOf(timeMap.get("is_realtime"));
            int requestStatus = Integer.valueOf(timeMap.get("request_status"));
            int downloadStatus = Integer.valueOf(timeMap.get("download_status"));

            // Timings are written only when positive, and each status only together with its
            // timing and only when it is not -1; e.g. request time "0" with status "1" writes
            // neither, while "120" with "-1" writes just splash_request_time.
            if (openTime > 0) {
                reportJson.put("splash_open_time", openTime);
            }

            if (requestTime > 0) {
                reportJson.put("splash_request_time", requestTime);
                if (requestStatus != -1) {
                    reportJson.put("request_status", requestStatus);
                }
            }

            if (downloadTime > 0) {
                reportJson.put("splash_download_time", downloadTime);
                if (downloadStatus != -1) {
                    reportJson.put("download_status", downloadStatus);
                }
            }

            // The cache and realtime flags are written whenever they differ from -1, zero
            // included.
            if (isCached != -1) {
                reportJson.put("is_cache", isCached);
            }

            if (isRealtime != -1) {
                reportJson.put("is_realtime", isRealtime);
            }

            if (presentTime > 0) {
                reportJson.put("splash_present_time", presentTime);
            }

            if (totalTime > 0) {
                reportJson.put("splash_total_time", totalTime);
            }

            if (noAdTime > 0) {
                reportJson.put("splash_noad_time", noAdTime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start-of-download event with the download source appended.
     */
    public void reportAppStartDownload(AdItem adItem, int from, String eventId) {
        addEventParams(adItem, "app_start_download", eventId);
        try {
            reportJson.put("app_download_source", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a string key to the current payload, overwriting an existing key; like reportAudioSrc,
     * it is lost if a report method runs afterwards.
     */
    public void putParam(String key, String value) {
        try {
            reportJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server response is kept in payload as received; no fields are read from it here.
     */
    @Override
    protected void handleJson(JSONObject json) {
        this.payload = json;
    }

    /**
     * Serialises the payload through the NBS instrumentation helper, gzips its bytes into the
     * stream with the platform default charset, and returns the count writeGzip gives. The JSON
     * text is logged only when AdActionHelper.debugEnabled is set.
     */
    @Override
    protected int writeRequestBody(OutputStream os) throws WorkflowException {
        int uploadBytes = 0;

        if (reportJson != null) {
            String jsonString =reportJson instanceof JSONObject? NBSJSONObjectInstrumentation.toString(reportJson):reportJson.toString();
            uploadBytes = writeGzip(os, jsonString.getBytes());
            if (AdActionHelper.debugEnabled) {
                LogHelper.logError("YdLogAdvertisement", jsonString);
            }
        }
        return uploadBytes;
    }
}
