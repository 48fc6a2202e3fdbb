/*
 * Static entry points for user, login, mobile-binding, content, location and interaction HTTP
 * calls. Each method builds a request task, adds parameters, headers or a body, and calls execute.
 * Results reach callers through a TaskListener built by a wrap helper or an adapter class, which
 * turns task and response codes into SimpleCallback, StringCallback or JsonCallback calls. Shared
 * static state includes the app id, the device id set at class load, and a secret computed on
 * first use from both. MainThreadCallback lets background work, such as mobile login, deliver
 * results on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.WifiScanUtil;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User related http api.
 */
public class UserApi {
    /**
     * the app id
     */
    static String appId = "wzry";
    /**
     * unique id for the device,ensure not change if possible;
     */
    static String deviceId;
    static {
        // Runs once when the class loads. Whichever branch is taken, deviceId ends up equal to the
        // value returned by getDeviceId2.
        String did = DeviceIdentity.getDeviceId2();
        if (!TextUtils.isEmpty(deviceId) && deviceId.equals(did)) {
            //keep the device id after cleaning data.
        } else {
            deviceId = did;
        }
    }
    /** interface without result*/
    public interface SimpleCallback {
        /**
         * Only a code is delivered. SimpleCallbackAdapter passes 0 to onSuccess and the nonzero
         * response code to onFailure.
         */
        void onSuccess(int code);
        void onFailure(int code);
    }
    /**interface contains result*/
    public interface GenericCallback<T> {
        /**
         * onResult receives the value on success. onError's message can be null, as on task
         * failure in the string adapters or the -1 error from fetchGslbBucket.
         */
        void onResult(int code, T result);
        void onError(int code, String message);
    }

    public interface JsonCallback extends GenericCallback<JSONObject> {};
    public interface StringCallback extends GenericCallback<String> {};

    /**
     * Implemented by tasks whose parsed reply JsonCallbackAdapter should pass to onResult. For
     * tasks without it, onResult receives null.
     */
    public interface JsonResponse {
        JSONObject toJson();
    }

    /**
     * A null callback gives a null listener, so the task is built with no listener to notify.
     */
    private static TaskListener wrapSimpleCallback(final SimpleCallback cb) {
        return (cb == null) ? null : new SimpleCallbackAdapter(cb);
    }

    private static TaskListener wrapStringCallback(final StringCallback cb) {
        return new PlainStringCallbackAdapter(cb);
    }

    private static TaskListener wrapJsonCallback(final JsonCallback cb) {
        return new JsonCallbackAdapter(cb);
    }

    /**
     * post the result back to ui thread
     */
    static class MainThreadCallback <T> {
        /**
         * The wrapped callback, which the runnables read when they run. When it is null, both
         * dispatch methods post nothing.
         */
        GenericCallback<T> callback;

        public MainThreadCallback(GenericCallback<T> cb) {
            callback = cb;
        }

        /**
         * The callback is posted rather than called, so onResult runs later on the main thread,
         * not on the calling thread.
         */
        public void dispatchResult(final int code, final T result) {
            if (callback != null) {
                ThreadUtils.postToMain(new ObjectResultRunnable(this, code, result));
            }
        }

        /**
         * Works like dispatchResult but ends in onError with the given code and message.
         */
        public void dispatchError(final int code, final String message) {
            if (callback != null) {
                ThreadUtils.postToMain(new ErrorResultRunnable(this, code, message));
            }
        }
    }

    /**
     * Both the constant and the getter give null, so no session token comes from here.
     */
    public static final String sessionToken = null;
    public static String getSessionToken() {
        return null;
    }

    public static String mockNewsJson = "{   \"status\":\"success\",   \"code\":\"0\",   \"result\":[      {         \"ctype\":\"news\",         \"docid\":\"news_2eb7c99c8b978da7425c11ad7570b89f\",         \"comment_count\":\"78\",         \"date\":\"2013-01-16 16:54:00\",         \"image\":\"http://image.techweb.com.cn/upload/2013/0116/1358326330400.jpg\",         \"source\":\"\u65b0\u6d6a\",         \"title\":\"\u5916\u5a92\u79f0\u963f\u91cc\u5df4\u5df4\u8058\u8bf7\u6295\u884c\u6b32IPO \u878d\u8d4440\u4ebf\u7f8e\u5143\"       },      {         \"ctype\":\"news\",         \"docid\":\"news_4c50bfb22b3b6d1021320e93cb1e1405\",         \"date\":\"2013-01-16 16:52:00\",         \"image\":\"http://image.techweb.com.cn/upload/2013/0116/1358326330400.jpg\",         \"source\":\"TechWeb\",         \"title\":\"\u91d1\u5c71\u7f51\u7edcCEO\u5085\u76db\uff1a\u5b89\u5353\u7528\u6237\u9700\u8b66\u60d5APP\u6253\u5305\u515a\"      }   ]}";
    public static int requestCount = 0;
    public static long timeoutMillis = 61000;


    /**
     * request the mobile captcha
     */
    public static void sendMobileCaptcha(String mobile, String action,
            StringCallback cb) {
        // StringCallbackAdapter casts the finished task to MobileRegisterRequest, which matches
        // the request built here.
        StringCallbackAdapter adapter = new StringCallbackAdapter(cb);
        MobileRegisterRequest request = new MobileRegisterRequest(adapter);
        request.addParam("mobile", mobile);
        // The captcha parameter is sent only when action is non-null.
        if (action != null) {
            request.addParam("captcha", action);
        }
        request.addParam("deviceid", deviceId);
        request.addParam("appid", appId);
        // The secret is signed once from the lower-cased device id and the app id. That string is
        // then reused by every later call here and by loginByUsername.
        if (cachedSecret == null) {
            cachedSecret = LoginRequest.signPassword(deviceId.toLowerCase(),
                    appId);
        }
        request.addParam("secret", cachedSecret);
        request.execute();
    }


    /**
     * Stays null until sendMobileCaptcha or loginByUsername first needs it.
     */
    private static String cachedSecret = null;

    /**
     * request with the device id
     * @param cb
     */
    public static void requestWithDeviceId(TaskListener cb) {
        // Sends only the device id. The given listener receives the finished task directly.
        CaptchaRequest captchaRequest = new CaptchaRequest(cb);
        captchaRequest.addParam("deviceid", deviceId);
        captchaRequest.execute();
    }


    public static void loginByMobile(String mobile, final String credits, final String code, final String user_confirm, final StringCallback cb) {
        // The work moves to a daemon thread. MobileLoginTask signs the password there, and cb is
        // later called on the main thread through MainThreadCallback.
        MobileLoginTask task = new MobileLoginTask(mobile, credits, cb, code, user_confirm);
        ThreadUtils.postToDaemon(task);
    }

    /**
     * Login with username, password and code.
     * @param username
     * @param code
     * @param credits
     * @param cb
     * @param user_confirm
     */
    public static void loginWithPasswordAndCode(final String username, final String code, final String credits, final StringCallback cb, boolean user_confirm) {
        // Sends credits as given, without signing, together with the username, app id, code and
        // user_confirm flag. cb receives the response message when the code is 0.
        ResetPasswordRequest request = new ResetPasswordRequest(wrapStringCallback(cb));
        request.addParam("username", username);
        request.addParam("appid", appId);
        request.addParam("password", credits);
        request.addParam("code", code);
        request.addParam("user_confirm", user_confirm);
        request.execute();
    }

    /**
     * 用户登录，
     * @param username
     * @param cb
     */
    public static void loginByUsername(final String username, final StringCallback cb) {
        // Sends the username with the app id, the cached secret and the device id. No password is
        // involved.
        ResetPasswordRequest request = new ResetPasswordRequest(wrapStringCallback(cb));
        request.addParam("username", username);
        request.addParam("appid", appId);
        //  根据appid和deviceid计算secret
        if (cachedSecret == null) {
            cachedSecret = LoginRequest.signPassword(deviceId.toLowerCase(), appId);
        }
        request.addParam("secret", cachedSecret);
        request.addParam("deviceid", deviceId);
        request.execute();
    }

    /**
     * bind user with mobile
     * @param mobile
     * @param captchaStr
     * @param user_confirm
     * @param cb
     */
    public static void bindMobile(String mobile, String captchaStr, boolean user_confirm, StringCallback cb){
        // This reads the current account's userId, so an account must already be set in
        // GlobalDataCache.
        MobileBindingRequest mbr = new MobileBindingRequest(wrapStringCallback(cb));
        mbr.addParam("binding_mobile", mobile);
        mbr.addParam("userid", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
        mbr.addParam("appid", appId);
        mbr.addParam("deviceid", deviceId);
        mbr.addParam("captcha", captchaStr);
        // user_confirm is added only when true. A false value is left out rather than sent.
        if(user_confirm) {
            mbr.addParam("user_confirm", user_confirm);
        }
        mbr.execute();
    }
    /**
     * change the mobile bound to the user
     * @param oldMobile
     * @param mobile
     * @param captchaStr
     * @param user_confirm
     * @param cb
     */
    public static void changeBoundMobile(String oldMobile, String mobile, String captchaStr, boolean user_confirm, StringCallback cb){
        // Takes the same parameters as bindMobile plus old_mobile, and needs the same current
        // account.
        MobileBindingRequest mbr = new MobileBindingRequest(wrapStringCallback(cb));
        mbr.addParam("old_mobile", oldMobile);
        mbr.addParam("binding_mobile", mobile);
        mbr.addParam("userid", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
        mbr.addParam("appid", appId);
        mbr.addParam("deviceid", deviceId);
        mbr.addParam("captcha", captchaStr);
        if(user_confirm) {
            mbr.addParam("user_confirm", user_confirm);
        }
        mbr.execute();
    }

    /**
     *
     * @param mobile 绑定的手机号
     * @param code 绑定的验证码
     * @param password
     * @param vcode
     * @param cb
     */
    public static void verifyBindMobile(String mobile, String code, String password, String vcode, StringCallback cb){
        // password and vcode are optional, each added only when non-empty. Location goes as
        // "longitude,latitude", and a current account is required for userid.
        MobileBindingRequest mbr = new MobileBindingRequest(wrapStringCallback(cb));
        mbr.addParam("binding_mobile", mobile);
        mbr.addParam("code", code);
        mbr.addParam("userid", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
        mbr.addParam("deviceid", deviceId);
        mbr.addParam("lbs", LocationInfo.getLongitude()
                + "," + LocationInfo.getLatitude());
        mbr.addParam("appid", appId);
        if(!TextUtils.isEmpty(password)) {
            mbr.addParam("password", password);
        }
        if(!TextUtils.isEmpty(vcode)) {
            mbr.addParam(LoginUtils.KEY_VCODE, vcode);
        }
        mbr.execute();
    }

    public static void fetchNewsFields(String docId, JsonCallback cb) {
        final String fields = "docid&fields=date&fields=title&fields=url&fields=image&fields=source&fields=comment_count";
        FallbackNewsRequest request = new FallbackNewsRequest(wrapJsonCallback(cb));
        // Sends the item range as cstart 0 and cend 10.
        request.addParam("cstart", Integer.toString(0));
        request.addParam("cend", Integer.toString(10));
        request.addParam("fields", fields);
        request.execute();
    }


    /**
     * Serializes groups into a JSON object keyed created_groups or updated_groups. Each entry
     * carries name, group_id, and optional channel_ids and channel_names arrays. A null or empty
     * list gives null instead of JSON text.
     */
    private static String buildGroupsJson(List<ChannelGroup3> groups, boolean created) {
        if(groups == null || groups.size() == 0) {
            return null;
        }
        JSONObject finalJO = new JSONObject();
        JSONArray ja = new JSONArray();
        for(final ChannelGroup3 group: groups) {
            JSONObject jgj = new JSONObject();
            try {
                jgj.put("name", group.name);
                jgj.put("group_id", group.groupId);
                // Each channel lands in exactly one array: by id when channelId is non-empty,
                // otherwise by name. ChannelGroup2 entries are skipped. Empty arrays are omitted,
                // so channels A (id c1) and B (no id) give channel_ids [c1] and channel_names [B].
                if(group.channels.size() > 0) {
                    JSONArray na = new JSONArray();
                    JSONArray ida = new JSONArray();
                    for (final Channel ch : group.channels) {
                        if(ch instanceof ChannelGroup2) {
                            continue;
                        }
                        if(TextUtils.isEmpty(ch.channelId)){
                            na.put(ch.name);
                        }else{
                            if(!TextUtils.isEmpty(ch.channelId)){
                                ida.put(ch.channelId);
                            }
                        }
                    }
                    if(ida.length() != 0) {
                        jgj.put("channel_ids", ida);
                    }
                    if(na.length() != 0) {
                        jgj.put("channel_names", na);
                    }
                }
                ja.put(jgj);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            String name = created ? "created_groups" : "updated_groups";
            finalJO.put(name, ja);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return  finalJO.toString();
    }


    /**
     * dislike the news
     * @param docid
     * @param channelId
     * @param metaInfo
     * @param impId
     * @param signStr
     */
    public static void dislikeNews(String docid, String channelId, String metaInfo, String impId, String signStr) {
        // The outcome is ignored because EmptySimpleCallback does nothing. All values are passed
        // with addHeader.
        PostApiTask postApiTask = new PostApiTask(wrapSimpleCallback(new EmptySimpleCallback()),"interact/dislike-news", "dislike-news");
        postApiTask.addHeader("docid", docid);
        postApiTask.addHeader("channel_id", channelId);
        postApiTask.addHeader("meta", metaInfo);
        postApiTask.addHeader("impid", impId);
        postApiTask.addHeader("in_content", "false");//告诉服务器是在文章列表还是在文章内部
        postApiTask.addHeader("detail", signStr);
        postApiTask.execute();
    }


    public static void postRaw(String url, String text) {
        // No callback is supplied, so the caller gets no report of the outcome.
        new PostApiTask(url, text).execute();
    }

    public static void fetchRelatedAudios(String docid, int start, int count, JsonCallback cb) {
        // Invalid input returns quietly without calling cb: an empty docid, a negative start, or a
        // count of 0 or less.
        if (TextUtils.isEmpty(docid) || start < 0 || count <= 0) {
            return;
        }

        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "contents/related-audios", "contents-related-audios");
        postApiTask.addHeader("docid", docid);
        postApiTask.addHeader("start", String.valueOf(start));
        // count is sent under the name length.
        postApiTask.addHeader("length", String.valueOf(count));
        postApiTask.execute();
    }

    /**
     * 获取新的相关视频
     * @param sourceId
     * @param docId
     * @param yaowenVideo
     * @param cb
     * @param recType
     */
    public static void fetchRecommendVideos(String sourceId, String docId, boolean yaowenVideo, JsonCallback cb, String recType) {
        // A missing docId ends the call without notifying cb. A missing sourceId falls back to
        // docId.
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        if(TextUtils.isEmpty(sourceId)) {
            sourceId = docId;
        }
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "contents/recommend-vedios", "contents-recommend-vedios");
        postApiTask.addHeader("docid", docId);
        if (yaowenVideo) {
            postApiTask.addIntParam("yaowen_video", 1);//表示是要闻视频
        }

        postApiTask.addHeader("sourceId", sourceId);
        if(!TextUtils.isEmpty(recType)) {
            postApiTask.addHeader("rectype", recType);
        }
        postApiTask.execute();
    }


    public static void fetchLocalConfig(SimpleCallback cb) {
        // A null cb is accepted, because wrapSimpleCallback turns it into a null listener.
        new AppListRequest(wrapSimpleCallback(cb)).execute();
    }

    /**
     * 网路桶的相关信息获取
     * @param ids
     * @param serverUrl
     * @param cb
     */
    public static void fetchGslbBucket(List<GslbItem> ids, String serverUrl, JsonCallback cb) {

        // With the switch off, cb is never called. Invalid input below, by contrast, reports -1
        // with a null message.
        if(!AccountStatusSwitch.getInstance().isEnabled()) {
            return;
        }

        if (ids == null || ids.size() == 0 || TextUtils.isEmpty(serverUrl)) {
            if (cb != null) {
                cb.onError(-1, null);
            }
            return;
        }

        // With valid input but a null cb, no request is sent.
        if (cb == null) {
            return;
        }

        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "gslb/bucket/get", "gslb");
        // The URL is built by hand and set on the task. Ids a, b and c become d=a,b,c after the
        // fixed app, ver and pver parameters.
        String url = "http://" + serverUrl + "/gslb/bucket/get";
        url += "?app=wzry";
        url += "&ver=" + String.valueOf(46000);
        url += "&pver=" + 1;
        String ds =ids.get(0).id;
        for( int i = 1; i < ids.size(); i++) {
            ds += ",";
            ds += ids.get(i).id;
        }
        url += "&d=" + ds;
        postApiTask.setUrl(url);
        postApiTask.execute();
    }

    /**
     * 获取当前用户账号的状态
     * @param cb
     */
    public static void fetchStatus(JsonCallback cb) {
        // Gated by the same switch. When it is off, cb is never called.
        if(!AccountStatusSwitch.getInstance().isEnabled()) {
            return;
        }
        new StatusRequest(wrapJsonCallback(cb)).execute();
    }


    /**
     * 获取更新的配置
     * @param cb
     */
    public static void fetchUpdatedConfig(JsonCallback cb) {
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb),"appx/updated-config", "appx_updated_config");
        postApiTask.addHeader("appid", "wzry");
        postApiTask.execute();
    }


    public static void fetchChannelList(JsonCallback cb) {
        Channel ch = ChannelManager.getInstance().getChannelFromCache("-999");
        RequestOptions options = new RequestOptions.Builder().setGroupFromId("g181").build();
        ChannelNewsRequest request = new ChannelNewsRequest(wrapJsonCallback(cb));
        request.loadChannelInfo(ch, 0,30, false, options);
    }

    /**
     * 获取公号下的所有子频道
     * @param groupId
     * @param compeleType
     * @param cstart
     * @param cend
     * @param needData
     * @param cb
     */
    public static void fetchUserChannels(String groupId, String compeleType, int cstart, int cend, boolean needData, JsonCallback cb) {
        PostApiTask pt = new PostApiTask(wrapJsonCallback(cb), "group/get-user-channels",
                "yidianhao_get_user_channels");
        pt.addHeader("group_id", groupId);
        pt.addHeader("type", compeleType);
        // direct is sent only when needData is true.
        if(needData){
            pt.addFlagParam("direct", needData);
        }
        // The range is sent only when cstart is at least 0 and cend is greater. So 0 and 20 are
        // sent, while 5 and 5, or -1 and 10, send neither value.
        if (cstart >=0 && cend > cstart){
            pt.addIntParam("cstart", cstart);
            pt.addIntParam("cend", cend);
        }
        pt.execute();
    }

    public static void updateGroups(List<ChannelGroup3> groups, JsonCallback cb) {
        // Uses the updated_groups key. For a null or empty list the body is null.
        String content = buildGroupsJson(groups,/*created =*/false);
        PostApiTask pt = new PostApiTask(wrapJsonCallback(cb), "group/group-update", "group-update");
        pt.setBody(content);
        pt.execute();
    }
    //location
    public static void bindLocation(boolean skipReload) {
        //skipReload 为 true 时不重新加载频道
        ChannelReloadCallback cb = new ChannelReloadCallback(skipReload);
        // After a successful reply, cb reloads channel groups only when skipReload is false and
        // the server sets need_reload_channels to 1.
        LocationBindingRequest lbr = new LocationBindingRequest(wrapJsonCallback(cb));
        // Latitude comes first here and both values are narrowed to float, while the lbs strings
        // elsewhere put longitude first.
        lbr.setLocation((float)LocationInfo.getLatitude(), (float)LocationInfo.getLongitude(), null);
        lbr.setShuweiData(WifiScanUtil.getScanResults());
        if(WifiScanUtil.getConnectionInfo() != null) {
            lbr.setWifiData(WifiScanUtil.getConnectionInfo().getBSSID(), WifiScanUtil.getConnectionInfo().getSSID());
        } else {
            // The casts pick the String overload of setWifiData when there is no connection info.
            lbr.setWifiData((String)null, (String)null);
        }
        lbr.execute();
        // The throttle is marked right after execute, before any reply, so a failed call still
        // counts as a refresh.
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.BIND_LOCATION_API);
    }


    public static void likeNews(FavoriteTagRequest tagItem, FavoriteTagManager.TagAddListener destTagId, JsonCallback cb) {
        // The favorites flag is set before sending. The already-executing task is then passed to
        // destTagId.addTagsAsync along with the item id.
        HipuApplication.sFavoriteChanged = true;
        String body = buildLikeBody(tagItem);
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "interact/like-news", "like-news");
        postApiTask.setBody(body);
        postApiTask.execute();
        destTagId.addTagsAsync(tagItem.itemId, postApiTask);
    }

    private static String buildLikeBody(FavoriteTagRequest ft) {
        // Builds the JSON text by concatenation with type, docid, text and extra_info. Double
        // quotes in itemType are escaped, so a"b becomes a\"b.
        String body = "{\"type\":\"text\" , "
                + "\"docid\": \"" + ft.itemId + "\", ";
        body +=  "\"text\": \"" + ft.tagText + "\", ";
        body +=  "\"extra_info\": \"" + ft.itemType.replace("\"", "\\\"") + "\"";
        body += "}";
        return body;
    }

    public static void fetchLikedUids(JsonCallback cb) {
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "interact/get-like", "get-like");
        postApiTask.addHeader("only_uids", "true");
        postApiTask.execute();
    }

    public static void fetchLikedNews(List<String> uids, JsonCallback cb) {
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "interact/get-like", "get-like");
        // uids must hold at least one element, because get(0) runs without a check. The uids are
        // joined with ; inside one JSON string, so [u1, u2] gives {"uids" : "u1;u2"}.
        String jsonStr = uids.get(0);
        for(int i = 1; i < uids.size(); i++) {
            //构造uid为josn 字符串
            jsonStr += ";";
            jsonStr +=  uids.get(i);
        }
        jsonStr = "{\"uids\" : \"" + jsonStr + "\"}";
        postApiTask.setBody(jsonStr);
        String fields = "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url";
        postApiTask.addHeader("fields", fields);
        postApiTask.execute();
    }

    public static void fetchDislikedUids(List<String> uids, JsonCallback cb) {
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb),"interact/dislike-news", "dislike-news");
        // Uses the same ;-joined list as fetchLikedNews, but passes it with addHeader instead of a
        // body. An empty list throws at get(0).
        String jsonStr = uids.get(0);
        for(int i = 1; i < uids.size(); i++) {
            jsonStr += ";";
            jsonStr +=  uids.get(i);
        }
        postApiTask.addHeader("uids", jsonStr);
        postApiTask.execute();
    }

    public static void updateLikes(List<String> uids, List<String> addTags, List<String> rmTags, JsonCallback cb) {
        PostApiTask postApiTask = new PostApiTask(wrapJsonCallback(cb), "interact/update-like", "update-like");
        String jsonStr = uids.get(0);
        for(int i = 1; i < uids.size(); i++) {
            jsonStr += ";";
            jsonStr +=  uids.get(i);
        }
        postApiTask.addHeader("uids", jsonStr);
        postApiTask.addHeader("opt", "batch");
        if(addTags != null && addTags.size() > 0) {
            // Each tag is URL-encoded before joining, so a ; inside a tag becomes %3B and cannot
            // be mistaken for the separator.
            String addTagStr = URLEncoder.encode(addTags.get(0));
            for(int i = 1; i < addTags.size(); i++) {
                addTagStr += ";";
                addTagStr +=  URLEncoder.encode(addTags.get(i));
            }
            postApiTask.addHeader("addtags", addTagStr);
        }
        if(rmTags != null && rmTags.size() > 0) {
            String rmTagStr = URLEncoder.encode(rmTags.get(0));
            for(int i = 1; i < rmTags.size(); i++) {
                rmTagStr += ";";
                rmTagStr += URLEncoder.encode(rmTags.get(i));
            }
            postApiTask.addHeader("rmtags", rmTagStr);
        }
        postApiTask.execute();
        // Analytics runs after execute and uses the number of tags added in this call as its
        // label, capped at "8+". Three tags send "3", and 8 or 12 send "8+".
        if(addTags != null && addTags.size() > 0) {//add the analytics for the tag
            int size = addTags.size();
            if(size >= 8) {//8+
                AnalyticsHelper.trackEventWithSource(null, "createTagInFavorite", "8+");
            } else {
                AnalyticsHelper.trackEventWithSource(null, "createTagInFavorite", String.valueOf(size));
            }

        }
    }

    public static void fetchPaidResource(String rid, JsonCallback cb) {
        PostApiTask pt = new PostApiTask(wrapJsonCallback(cb), "pay/resource", "pay-resource");
        pt.addHeader("action", "get_detail");
        pt.addHeader("cp_number", "ifeng_fm");
        pt.addHeader("rid", rid);

        // A current account must be set in GlobalDataCache, since its userId is read here.
        pt.addHeader("userid", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
        pt.execute();
    }
}
