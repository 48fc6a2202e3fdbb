/*
 * Reports an app launch to proxy/open-app-log with device details and the app's channel, group and
 * hero-box state, then applies the reply as app-wide configuration. The constructor fills the
 * query from AppState, DeviceIdentity and HeroBoxManager. handleJson reads one top-level section
 * after another and hands each to its own store or manager: AppState, PatchManager, PluginManager,
 * the white-list stores and the on-disk cache. Absent sections mostly leave earlier settings
 * alone, but several are overwritten on every reply. The server time is kept for toJson.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OpenAppLogRequest extends ApiTask {

    /**
     * Server time from the last reply after DateUtil.toServerTime; it stays 0 when no reply had a
     * positive systime.
     */
    private long systemTime;

    public OpenAppLogRequest(TaskListener callback) {
        super(callback);
        request = new ApiRequest("proxy/open-app-log");
        name = "open-app-log";
        request.putParam("appid", "wzry");
        request.putParam("deviceid", DeviceIdentity.getDeviceId2());
        request.putParam("deviceName", Build.MODEL);
        request.putParam("deviceBrand", Build.BRAND);
        // os is the numeric SDK level, not the release string.
        request.putParam("os", Build.VERSION.SDK_INT);
        request.putParam("gitsha", "2e08106");

        // The nid and atid values read here are the ones handleJson stores from the navigator and
        // apptab sections, so each launch sends what an earlier reply set.
        AppState appInfo = AppState.getInstance();
        request.putParam("cv", appInfo.getAppVersion());
        request.putParam("aid", appInfo.getUnreadCountText());
        request.putParam("fid", appInfo.getCurrentChannelId());
        request.putParam("nid", appInfo.getLastUpdatedChannelId());

        request.putParam("push", "xiaomiPush");

        request.putParam("splash_config", 1);

        request.putParam("atid", appInfo.getLastAppGroupId());
        request.putParam("hid", HeroBoxManager.getInstance().getHeroBoxId());
        request.putParam("imei", DeviceIdentity.getImeiHash());

        request.putParam("test_drive", true);
        request.putParam("special_selling", true);
        request.putParam("yidianhao", true);
        request.putParam("lx", true);
    }

    /**
     * Gets the time from server.
     * 
     * @return the time from server
     */
    public long toJson() {
        // Returns 0 until a reply with a positive systime has been handled.
        return systemTime;
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // A missing, zero or negative systime leaves both this field and the cached time
        // difference unchanged.
        long time = JsonUtils.getLong(json, "systime", 0);
        if (time > 0) {
            systemTime = DateUtil.toServerTime(time);
            GlobalDataCache.getInstance().setDiffTime(systemTime);
        }

        // Set new version tip
        AppState appInfo = AppState.getInstance();

        // client, activity, message and feedback each carry a num count. client only sets a yes/no
        // flag from num > 0, so num 2 marks a newer version.
        JSONObject jsonClient = json.optJSONObject("client");
        if (jsonClient != null) {
            int num = jsonClient.optInt("num");
            appInfo.setHasNewVersion(num > 0);
        }

        // Update activity id
        JSONObject jsonActivity = json.optJSONObject("activity");
        if (jsonActivity != null) {
            int num = jsonActivity.optInt("num");
            String name = jsonActivity.optString("name");
            appInfo.setNewActivity(num, name);
        }

        JSONObject jsonMessage = json.optJSONObject("message");
        if (jsonMessage != null) {
            appInfo.setNewMessageCount(jsonMessage.optInt("num"));
        }

        JSONObject jsonFeedbackMessage = json.optJSONObject("feedback");
        if (jsonFeedbackMessage != null) {
            appInfo.setNewFeedbackCount(jsonFeedbackMessage.optInt("num"));
        }

        /* New channels marker */
        final JSONObject navigator = json.optJSONObject("navigator");
        // The ids change only when num is non-zero and name is non-empty, so an entry with num 0
        // keeps the previous id.
        if (navigator != null && navigator.optInt("num") != 0
                && !TextUtils.isEmpty(navigator.optString("name"))) {
            appInfo.setLastUpdatedChannelId(navigator.optString("name"));
        }

        final JSONObject apptab = json.optJSONObject("apptab");
        if (apptab != null && apptab.optInt("num") != 0
                && !TextUtils.isEmpty(apptab.optString("name"))) {
            appInfo.setLastAppGroupId(apptab.optString("name"));
        }

        // test_drive, special_selling, yidianhao and lx_plan pass their on and url values to
        // AppState only when their section is present.
        final JSONObject jsonTestDrive = json.optJSONObject("test_drive");
        if (jsonTestDrive != null) {
            boolean isShow = jsonTestDrive.optBoolean("on");
            String starUrl = jsonTestDrive.optString("url");
            appInfo.setTestDrive(isShow, starUrl);
        }

        final JSONObject jsonSpecialSelling = json.optJSONObject("special_selling");
        if (jsonSpecialSelling != null) {
            final boolean isShow = jsonSpecialSelling.optBoolean("on");
            final String url = jsonSpecialSelling.optString("url");
            final int ts = jsonSpecialSelling.optInt("ts");
            appInfo.setSpecialSelling(isShow, url, ts);
        }

        //一点号
        final JSONObject jsonYidianhao = json.optJSONObject("yidianhao");
        if (jsonYidianhao != null) {
            //是否显示一点号
            final boolean isShow = jsonYidianhao.optBoolean("on");
            final String yidianhaoUrl = jsonYidianhao.optString("url");
            appInfo.setWellaTroHao(isShow, yidianhaoUrl);
        }

        // Unlike the other on/url sections, which leave settings untouched when absent, a missing
        // lx_wallet turns the feature off with an empty url.
        final JSONObject jsonLxWallet = json.optJSONObject("lx_wallet");
        if (jsonLxWallet != null) {
            final boolean isShow = jsonLxWallet.optBoolean("on");
            final String yidianhaoUrl = jsonLxWallet.optString("url");
            appInfo.setPocket(isShow, yidianhaoUrl);
        } else {
            //没返回，则关闭
            appInfo.setPocket(false, "");
        }

        final JSONObject jsonLxPlan = json.optJSONObject("lx_plan");
        if (jsonLxPlan != null) {
            final boolean isShow = jsonLxPlan.optBoolean("on");
            final String yidianhaoUrl = jsonLxPlan.optString("url");
            appInfo.setRichman(isShow, yidianhaoUrl);
        }

        final JSONObject jsonLxPopup = json.optJSONObject("lx_popup");
        if (jsonLxPopup != null) {
            //是否开启popup
            final boolean isShow = jsonLxPopup.optBoolean("on");
            appInfo.setEnableRichmanDeeplink(isShow);
        }

        // The sticky event is posted only when on is true, so a subscriber that registers later
        // still receives it; the flag itself is stored either way.
        final JSONObject jsonLxForcePopup = json.optJSONObject("lx_force_popup");
        if (jsonLxForcePopup != null) {
            //是否开启popup
            final boolean isShow = jsonLxForcePopup.optBoolean("on", false);
            if (isShow) {
                RichmanPopupEvent requestOptions2 = new RichmanPopupEvent();
                EventBus.getDefault().postSticky(requestOptions2);
            }
            appInfo.setForcePopupRichman(isShow);
        }

        //4g gif
        final boolean is4gEnable = json.optBoolean("4g_gif_enable", false);
        // An absent key means false, so this flag is rewritten by every reply.
        appInfo.setEnable4gGif(is4gEnable);

        final JSONObject jsonNewTheme = json.optJSONObject("newtheme");
        if (jsonNewTheme != null) {
            // Values are passed as read; optInt gives 0 for a missing enable, startTime or
            // endTime.
            appInfo.setFestivalSkin(jsonNewTheme.optInt("enable"),
                    jsonNewTheme.optInt("startTime"),
                    jsonNewTheme.optInt("endTime"),
                    jsonNewTheme.optString("themeType"));
        }

        //增量更新检测是否需要patch
        JSONObject patchItem = json.optJSONObject("patch");
        // The download starts only when PatchManager accepts the version and url.
        if (patchItem != null) {
            String version = patchItem.optString("version");
            String url = patchItem.optString("url");
            boolean isPatchValid = PatchManager.queuePatch(version, url);
            if (isPatchValid) {
                PatchManager.startDownload();
            }
        }

        // Missing intervals are passed on as -1.
        int checkNewsInterval = json.optInt("check_news_interval", -1);
        int checkSpecialNews = json.optInt("check_special_news", -1);
        KeepAliveManager.getInstance().setSyncIntervals(checkNewsInterval , checkSpecialNews);

        // 广告配置
        AdConfig.getInstance().handleConfig(json);

        //市场活动-红包
        JSONObject hongbaoJson = json.optJSONObject("marketHongBao");
        if(null != hongbaoJson)
        {
            String icon = null, link = null;
            long start = 0, end = 0;
            // getString throws for a missing icon or url. The empty catch leaves them null, which
            // disables the entry below.
            try{
                start =  JsonUtils.getLong(hongbaoJson,"startTime",-1);
                end = JsonUtils.getLong(hongbaoJson,"endTime",-1);
                icon = hongbaoJson.getString("icon");
                link = hongbaoJson.getString("url");
            }catch(JSONException e) {}

            boolean isTimely = false;
            // Shown only when icon, link and both times are present and the current time lies
            // within start and end inclusive. For example, start 100 and end 200 show at 150 and
            // 200 but not at 201.
            isTimely = !(TextUtils.isEmpty(icon) || TextUtils.isEmpty(link) || start == -1 || end == -1);
            if(isTimely)
            {
                // The reply's start and end are compared with this DateUtil.toSeconds value, so
                // they must use the same unit.
                long curTime = DateUtil.toSeconds(System.currentTimeMillis());
                if(curTime < start || curTime > end)
                {
                    isTimely = false;
                }
            }

            if(isTimely)
            {
                AdItem hongbao = new AdItem();
                hongbao.setId(8080808081L);
                hongbao.setIcon(icon);
                hongbao.setUrl(link);
                IconAdManager.loadAndShow(hongbao);
            }
        }

        // optJSONObject yields null when install_config or hbpack is absent, and that null is
        // still passed to the handler.
        InstallerConfig.getInstance().parseItemIds(json.optJSONObject("install_config"));

        //英雄盒
        HeroBoxManager.getInstance().handleConfig(json.optJSONObject("hbpack"));

        //插件
        JSONArray obj = json.optJSONArray("plugins");
        if (obj != null) {
            for (int i = 0; i < obj.length(); i++) {
                JSONObject item = obj.optJSONObject(i);
                if (item != null) {
                    String moduleName = item.optString("name");
                    String packageName = item.optString("package_name");
                    String version = item.optString("version");
                    String url = item.optString("url");
                    String md5 = item.optString("md5");
                    int preload = item.optInt("preload", 0);
                    boolean isPreload = (preload == 1);
                    try {
                        // version must be an integer string. An empty or non-numeric version
                        // throws NumberFormatException, and only that plugin is skipped.
                        PluginInfo info = new PluginInfo(moduleName, packageName, Integer.valueOf(version), url, md5, isPreload);
                        PluginManager.getInstance().registerPlugin(packageName, info);
                    } catch (NumberFormatException e) {

                    }
                }
            }
        }
        // Runs whether or not the reply listed any plugins.
        PluginManager.getInstance().downloadPlugins();

        //scheme 白名单
        final JSONArray schemeWhiteList = json.optJSONArray("scheme_white_list");
        // A missing list still saves an empty set, replacing the stored white list; the h5 list
        // and dislike reasons below behave the same way.
        HashSet<String> schemeList = new HashSet<String>();
        for(int i = 0; schemeWhiteList != null && i < schemeWhiteList.length(); i++) {
            schemeList.add(schemeWhiteList.optString(i));

        }
        SplashWhiteListStore.getInstance().saveWhiteList(schemeList);

        //h5 white list
        final JSONArray h5WhiteList = json.optJSONArray("h5_white_list");
        HashSet<String> h5SchemeList = new HashSet<String>();
        for(int i = 0; h5WhiteList != null && i < h5WhiteList.length(); i++) {
            h5SchemeList.add(h5WhiteList.optString(i));
        }

        AppPreferences.getInstance().setH5SchemeWhiteList(h5SchemeList);

        //docfeedback settings
        JSONArray itemReasons = json.optJSONArray("system_dislike_reasons");
        // Blank reasons are dropped, and duplicates collapse in the set.
        HashSet<String> reasonList = new HashSet<>();
        for(int i = 0; itemReasons != null && i < itemReasons.length(); i ++){
            String content = itemReasons.optString(i);
            if(!TextUtils.isEmpty(content))
                reasonList.add(content);
        }
        AppPreferences.getInstance().setDocFeedbackReasonList(reasonList);

        final boolean enableRealTimeUserId = json.optBoolean("enable_realtime_userid", false);
        // Stored through a static ApiTask setter; an absent key passes false.
        ApiTask.setFlag(enableRealTimeUserId);

        // Hero groups
        final JSONArray heroGroups = json.optJSONArray("interest_channels_pvp");
        if (heroGroups != null) {
            // The TypeToken subclass keeps the HeroGroup element type for Gson, which a raw
            // ArrayList class would lose.
            final Type listType = new HeroGroupListType(this).getType();
            ArrayList heroes =
                    (ArrayList) JsonUtils.fromJson(heroGroups.toString(), listType);
            // A null or empty result leaves the cached file as it was.
            if (heroes != null && !heroes.isEmpty()) {
                CacheStore.save(heroes, FileUtil.getCacheDir() + "/heroes");
            }
        }

        // Glory levels
        final JSONArray gloryLevels = json.optJSONArray("interest_rank_pvp");
        // Same pattern as hero groups, cached under glory_levels.
        if (gloryLevels != null) {
            final Type listType = new GloryLevelListToken(this).getType();
            ArrayList levels =
                    (ArrayList) JsonUtils.fromJson(gloryLevels.toString(), listType);
            if (levels != null && !levels.isEmpty()) {
                CacheStore.save(levels, FileUtil.getCacheDir() + "/glory_levels");
            }
        }

        final JSONArray thirdApps = json.optJSONArray("third_services");
        if (thirdApps != null) {
            // The parsed list goes to ThirdServiceLauncher without an empty check.
            final Type thirdAppListType = new ThirdServiceListToken(this).getType();
            final ArrayList thirdServices =
                    (ArrayList) JsonUtils.fromJson(thirdApps.toString(), thirdAppListType);
            ThirdServiceLauncher.launchIfEnabled(thirdServices);
        }

    }
}
