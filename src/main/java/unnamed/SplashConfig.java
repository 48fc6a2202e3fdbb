/*
 * Turns one splash-screen JSON config into a SplashConfig and can write a subset of it back out.
 * fromJson sets the ad id and time range first, then reads counters and tracking ids, seven
 * monitor URL lists, the fields chosen by type, and finally display, video and styling options.
 * Each monitor list is kept twice: as an array in the inherited AdItem fields, which toJson writes
 * out, and as a joined string returned by the getters and accepted by the long constructor.
 * toString prints the toJson form, and equals treats two configs as the same ad when their ad ids
 * match.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class SplashConfig extends AdItem implements Serializable {
	/**
	 * Log tag used when fromJson fails.
	 */
	public static String TAG = SplashConfig.class.getSimpleName();

	/**
	 * Serves as the AdItem record id through getRecordId and setRecordId; fromJson does not set
	 * it.
	 */
	private Long configId;

	private long adId;
	private String eventId;
	private String trackId;
	private String adsFrom;
	private String extra;
	/**
	 * Joined string forms of the monitor arrays, filled by joinUrls in fromJson or passed to the
	 * long constructor; the parsed arrays themselves live in AdItem.
	 */
	private String clickMonitorUrlsJson;
    private String viewMonitorUrlsJson;
    /**
     * Read from the dspname and adMessage keys; empty strings when those keys are absent.
     */
    private String dspName;
    private String adMessage;

	private int template;
	private int externalApp;
	private int showShare;
	private int playSound;
	/**
	 * 1 when the config's report flag is true, otherwise 0, including when the key is missing.
	 */
	private int report;
	private int duration;

	/**
	 * From img_url with spaces encoded; fromJson does not read localImagePath, which is only
	 * filled by setLocalImagePath or the constructor.
	 */
	private String imageUrl;
	private String localImagePath;

	/**
	 * Chooses which type-specific fields fromJson reads; -1 when the key is missing, which matches
	 * no case.
	 */
	private int type;
	private String clickUrl;

	private String channelId;
	private String channelName;
	private String channelType;
	private String channelImage;
	private String docId;

	private long startTime;
	private long endTime;
	/**
	 * maxCount comes from the max key with fallback 0; minInterval, priority and loadCount are not
	 * read by fromJson, so they stay 0 unless set by the constructor or setLoadCount.
	 */
	private int maxCount;
	private int minInterval;
	private int priority;
	private int loadCount;
	private int splashDuration;

	private int displayType;
	/**
	 * Read from displayProbability with fallback 0.0.
	 */
	private double displayProbability;
    /**
     * videoUrl comes from the config; videoPath is only set through setVideoPath or the
     * constructor.
     */
    private String videoUrl;
    private String videoPath;
    /**
     * noFlag and screenType fall back to 0 when their keys are absent.
     */
    private int noFlag;
    private int screenType;
    private String panoramaUrl;
    private String deepLinkUrl;
    /**
     * Boxed: null on an instance from the no-argument constructor that fromJson has not filled,
     * true or false after fromJson.
     */
    private Boolean cacheable;

    private int imageDuration;			// 开屏时间显示时长; 默认要求为3000ms

    private String playMonitorUrlsJson;
    private String firstMonitorUrlsJson;
    private String midMonitorUrlsJson;
    private String thirdMonitorUrlsJson;
    private String finishMonitorUrlsJson;

    /**
     * progressBar falls back to 0; bgColor is an empty string when bg_color is absent.
     */
    private int progressBar;
    private String bgColor;
	/**
	 * Public and not set by the long constructor, so rebuilt instances keep 0 unless it is
	 * assigned directly.
	 */
	public int fullScreen = 0;
	public boolean enabled = false;
	
	public SplashConfig() {}

	@Override
	public Long getRecordId() {
		return configId;
	}
	@Override
	public void setRecordId(Long configId) {
		this.configId = configId;
	}

	@Override
	public long getAdId() {
		return adId;
	}
	@Override
	public void setAdId(long adId) {
		this.adId = adId;
	}
	@Override
	public String getEventId() {
		return eventId;
	}
	@Override
	public String getTrackId() {
		return trackId;
	}
	@Override
	public String getAdsFrom() {
		return adsFrom;
	}

	@Override
	public void setAdsFrom(String adsFrom) {
		this.adsFrom = adsFrom;
	}

	@Override
	public String getExtra() {
		return extra;
	}

    @Override
    public String getClickMonitorUrls() {
        return clickMonitorUrlsJson;
    }


    @Override
    public String getViewMonitorUrls() {
        return viewMonitorUrlsJson;
    }

    @Override
    public String getDspName() {
        return dspName;
    }

    @Override
    public String getAdMessage() {
        return adMessage;
    }

    @Override
    public int getTemplate() {
        return template;
    }

    @Override
    public void setTemplate(int template) {
        this.template = template;
    }

    @Override
    public int getExternalApp() {
        return externalApp;
    }

    @Override
    public int getShowShare() {
        return showShare;
    }

    @Override
    public int getPlaySound() {
        return playSound;
    }

    @Override
    public int getReport() {
        return report;
    }
    @Override
    public void setReport(int report) {
        this.report = report;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public String getImageUrl() {
		return imageUrl;
	}
    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

	@Override
	public String getLocalImagePath() {
		return localImagePath;
	}
	@Override
	public void setLocalImagePath(String localImagePath) {
		this.localImagePath = localImagePath;
	}

	@Override
	public int getType() {
		return type;
	}
    @Override
    public void setType(int type) {
        this.type = type;
    }

	@Override
	public String getClickUrl() {
		return clickUrl;
	}
    @Override
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

	@Override
	public String getChannelId() {
		return channelId;
	}
    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

	@Override
	public String getChannelName() {
		return channelName;
	}
    @Override
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
	@Override
	public String getChannelType() {
		return channelType;
	}
    @Override
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
	@Override
	public String getChannelImage() {
		return channelImage;
	}
    @Override
    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }
	@Override
	public String getDocId() {
		return docId;
	}
    @Override
    public void setDocId(String docId) {
        this.docId = docId;
    }

	@Override
	public long getStartTime() {
		return startTime;
	}
	@Override
	public long getEndTime() {
		return endTime;
	}
	public int getMaxCount() {
		return maxCount;
	}
	public int getMinInterval() {
		return minInterval;
	}
	public int getPriority() {
		return priority;
	}
	public int getLoadCount() {
		return loadCount;
	}
	public void setLoadCount(int loadCount) {
		this.loadCount = loadCount;
	}

	public int getSplashDuration() {
		return splashDuration;
	}

	public int getDisplayType() {
		return displayType;
	}
	public double getDisplayProbability() {
		return displayProbability;
	}

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public int getNoFlag() { return noFlag;}
    public int getScreenType() {
        return screenType;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }
    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }
    @Override
    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    /**
     * Can return null, so unboxing the result directly can throw on an instance not built by
     * fromJson.
     */
    public Boolean isCacheable() {
        return cacheable;
    }

    public int getImageDuration() {
        return imageDuration;
    }

    public String getPlayMonitorJson() {
        return playMonitorUrlsJson;
    }

    public String getFirstMonitorJson() {
        return firstMonitorUrlsJson;
    }

    public String getMidMonitorJson() {
        return midMonitorUrlsJson;
    }

    public String getThirdMonitorJson() {
        return thirdMonitorUrlsJson;
    }

    public String getFinishMonitorJson() {
        return finishMonitorUrlsJson;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Restores the stored fields from its parameters, including the joined monitor strings, but
     * not the parsed monitor arrays inherited from AdItem, fullScreen or enabled. toJsonArray
     * turns a null array into an empty one, so toJson on such an instance can write empty monitor
     * lists while the string getters still return data.
     */
    public SplashConfig(Long configId, long adId, String eventId, String trackId, String adsFrom, String extra,
                        String clickMonitorUrlsJson, String viewMonitorUrlsJson, String dspName, String adMessage,
                        int template, int externalApp, int showShare, int playSound, int report, int duration,
                        String imageUrl, String localImagePath, int type, String clickUrl, String channelId,
                        String channelName, String channelType, String channelImage, String docId, long startTime,
                        long endTime, int maxCount, int minInterval, int priority, int loadCount, int splashDuration,
                        int displayType, double displayProbability, String videoUrl, String videoPath, int noFlag,
                        int screenType, String panoramaUrl, String deepLinkUrl, Boolean cacheable, int imageDuration,
                        String playMonitorUrlsJson, String firstMonitorUrlsJson, String midMonitorUrlsJson,
                        String thirdMonitorUrlsJson, String finishMonitorUrlsJson, int progressBar, String bgColor) {
		this.configId = configId;
        this.adId = adId;
		this.eventId = eventId;
		this.trackId = trackId;
		this.adsFrom = adsFrom;
		this.extra = extra;

        this.clickMonitorUrlsJson = clickMonitorUrlsJson;
        this.viewMonitorUrlsJson = viewMonitorUrlsJson;
        this.dspName = dspName;
        this.adMessage = adMessage;

        this.template = template;
	    this.externalApp = externalApp;
	    this.showShare = showShare;
	    this.playSound = playSound;
		this.report = report;
		this.duration = duration;

        this.imageUrl = imageUrl;
        this.localImagePath = localImagePath;

        this.type = type;
        this.clickUrl = clickUrl;

		this.channelId = channelId;
		this.channelName = channelName;
        this.channelType = channelType;
        this.channelImage = channelImage;
        this.docId = docId;

        this.startTime = startTime;
        this.endTime = endTime;
        this.maxCount = maxCount;
        this.minInterval = minInterval;
        this.priority = priority;

        this.loadCount = loadCount;
        this.splashDuration = splashDuration;

        this.displayType = displayType;
        this.displayProbability = displayProbability;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
        this.noFlag = noFlag;

        this.screenType = screenType;
        this.panoramaUrl = panoramaUrl;
        this.deepLinkUrl = deepLinkUrl;
        this.cacheable = cacheable;

        this.imageDuration = imageDuration;
        this.playMonitorUrlsJson = playMonitorUrlsJson;
        this.firstMonitorUrlsJson = firstMonitorUrlsJson;
        this.midMonitorUrlsJson = midMonitorUrlsJson;
        this.thirdMonitorUrlsJson = thirdMonitorUrlsJson;
        this.finishMonitorUrlsJson = finishMonitorUrlsJson;
        this.progressBar = progressBar;
        this.bgColor = bgColor;
	}

    /**
     * Unlike AdInfo.fromJson, a failure does not yield null: the exception is logged and the
     * object built so far is returned. Example: with end_time missing, adId and startTime are set,
     * parseTimeRange throws, and every later field keeps its default, such as type 0 and duration
     * 0.
     */
    public static SplashConfig fromJson(JSONObject config) {
		SplashConfig splashConfig = null;
        try {
	        splashConfig = new SplashConfig();
			// Provisional value; the template key read further down replaces it, with the same 6
			// as fallback.
			splashConfig.template = 6;
			// Assigned before parseTimeRange, so it survives a time-range failure.
			splashConfig.adId = JsonUtils.getLong(config, "aid", -1);
	        splashConfig.parseTimeRange(config);
			// Logs both times as epoch milliseconds.
			Logger.logVerbose(AdConstants.TAG, "Parse one config: Start Time:" + splashConfig.startTime + " End Time:" + splashConfig.endTime);
			splashConfig.maxCount = config.optInt("max", 0);
			splashConfig.duration = config.optInt("duration",  5000); // 单次展示时间
			splashConfig.report = config.optBoolean("report", false) ? 1 : 0;
			splashConfig.type = config.optInt("type", -1);
			splashConfig.trackId = config.optString("tid");
            splashConfig.eventId = config.optString("eid");
			splashConfig.extra = config.optString("ex");
			splashConfig.playSound = config.optInt("play_sound", 0);
            splashConfig.dspName = config.optString("dspname");

            // Each monitor key is read twice: parseUrls fills the inherited array that toJson
            // writes out, and joinUrls builds the string returned by the matching getter.
            splashConfig.viewMonitors = AdItem.parseUrls(config, "viewMonitorUrls", true);
            splashConfig.viewMonitorUrlsJson = joinUrls(config.optJSONArray("viewMonitorUrls"));
            splashConfig.clickMonitors = AdItem.parseUrls(config, "clickMonitorUrls", true);
            splashConfig.clickMonitorUrlsJson = joinUrls(config.optJSONArray("clickMonitorUrls"));
            splashConfig.firstMonitors = AdItem.parseUrls(config, "firstMonitorUrls", true);
            splashConfig.firstMonitorUrlsJson = joinUrls(config.optJSONArray("firstMonitorUrls"));
            splashConfig.midMonitors = AdItem.parseUrls(config, "midMonitorUrls", true);
            splashConfig.midMonitorUrlsJson = joinUrls(config.optJSONArray("midMonitorUrls"));
            splashConfig.thirdMonitors = AdItem.parseUrls(config, "thirdMonitorUrls", true);
            splashConfig.thirdMonitorUrlsJson = joinUrls(config.optJSONArray("thirdMonitorUrls"));
            splashConfig.playMonitors = AdItem.parseUrls(config, "playMonitorUrls", true);
            splashConfig.playMonitorUrlsJson = joinUrls(config.optJSONArray("playMonitorUrls"));
            splashConfig.finishMonitors = AdItem.parseUrls(config, "finishMonitorUrls", true);
            splashConfig.finishMonitorUrlsJson = joinUrls(config.optJSONArray("finishMonitorUrls"));

			// Type 0 normalizes a non-empty click URL through AdItem.buildClickUrl, type 3 stores
			// click_url as given next to the panorama URL, type 1 reads the four channel fields
			// and type 2 the doc id; any other type, including the fallback -1, leaves all of them
			// unset.
			switch (splashConfig.type) {
			case 0:
				splashConfig.setClickUrl(config.optString("click_url"));
		        // An empty click_url stays the empty string from optString and is not passed to
		        // buildClickUrl.
		        if(!TextUtils.isEmpty(splashConfig.getClickUrl())) {
		        	splashConfig.setClickUrl(AdItem.buildClickUrl(splashConfig.getClickUrl()));
		        }
				break;
			case 1:
				splashConfig.channelId = config.optString("channel_id");
				splashConfig.channelName = config.optString("channel_name");
				splashConfig.channelType = config.optString("channel_type");
				splashConfig.channelImage = config.optString("channel_image");
				break;
			case 2:
				splashConfig.setDocId(config.optString("docid"));
				break;
            case 3:
                splashConfig.setPanoramaUrl(config.optString("panoramaUrl"));
                splashConfig.setClickUrl(config.optString("click_url"));
                break;
			}
			// Only spaces are percent-encoded; for example "a b.jpg" becomes "a%20b.jpg", and
			// other characters are left as they are.
			splashConfig.imageUrl = config.optString("img_url");
			if(!TextUtils.isEmpty(splashConfig.imageUrl)) {
				splashConfig.imageUrl = splashConfig.imageUrl.replace(" ", "%20");
			}

            // The null fallback makes adsFrom null when the key is absent, whereas the other
            // optString calls here give empty strings.
            splashConfig.adsFrom = config.optString("adsfrom", null);
            splashConfig.displayType = config.optInt("displayType", 0);
            splashConfig.displayProbability = config.optDouble("displayProbability", 0.0);
			// Defaults to 1 when the key is missing, since the boolean fallback is true.
			splashConfig.externalApp = config.optBoolean("externalApp", true) ? 1 : 0;
			splashConfig.template = config.optInt("template", 6);
            splashConfig.showShare = config.optInt("show_share", 1);
            // splashDuration is read only here, so other templates keep 0 even if splash_duration
            // is present.
            if (splashConfig.template == 16 || splashConfig.template == 36) {
                splashConfig.splashDuration = config.optInt("splash_duration", 5000);
            }
			splashConfig.fullScreen = config.optInt("full_screen", 0);
            splashConfig.videoUrl = config.optString("videoUrl");
            splashConfig.adMessage = config.optString("adMessage");
            splashConfig.noFlag = config.optInt("no_flag", 0);

            splashConfig.screenType = config.optInt("screen_type", 0);

            splashConfig.deepLinkUrl = config.optString("deepLinkUrl");

            // Only the value 1 makes it true; for example 0, 2 or a missing key all give false.
            splashConfig.cacheable = (config.optInt("is_cache", 0) == 1);

            splashConfig.imageDuration = config.optInt("image_duration", 3000);

            splashConfig.progressBar = config.optInt("progress_bar", 0);

            splashConfig.bgColor = config.optString("bg_color");
        } catch (Exception e) {
	        e.printStackTrace();
            Logger.logInfo(TAG, "Parse SplashScreenConfig failed.");
        }
        return splashConfig;
	}

    /**
     * Same checks as AdInfo's parser, but a fallback start keeps its time of day instead of being
     * moved to midnight, and a fallback end is moved to 23:59:59 in the default time zone with
     * milliseconds kept. Missing keys throw IllegalArgumentException, and a null fallback result
     * makes startDate.getTime or cal.setTime throw; fromJson catches both.
     */
    private void parseTimeRange(JSONObject json) {
        String startTimeStr = JsonUtils.getString(json, "start_time");
        if (TextUtils.isEmpty(startTimeStr)) {
            throw new IllegalArgumentException("start_time" + " is missing.");
        }
        Date startDate = DateUtil.parseDate(startTimeStr);
        if (startDate == null) {
            startDate = DateUtil.parseDateFallback(startTimeStr);
        }
        startTime = startDate.getTime();

        String endTimeStr = JsonUtils.getString(json, "end_time");
        if (TextUtils.isEmpty(endTimeStr)) {
            throw new IllegalArgumentException("end_time" + " is missing.");
        }
        Date endDate = DateUtil.parseDate(endTimeStr);
        if (endDate == null) {
            endDate = DateUtil.parseDateFallback(endTimeStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            // Example: a fallback end at 08:30:00.500 becomes 23:59:59.500 on the same day.
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            endDate = cal.getTime();
        }
        endTime = endDate.getTime();
    }

    /**
     * Only adId decides equality, so two configs with different schedules, images or types but the
     * same id compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof also admits subclasses, so a subclass instance with the same adId compares
        // equal.
        if (!(obj instanceof SplashConfig))
            return false;
        SplashConfig another = (SplashConfig) obj;
        if (this.adId != another.getAdId()) {
            return false;
        }
        return true;
    }

    /**
     * Built from toJson, so fields toJson leaves out do not appear in the text.
     */
    @Override
	public String toString() {
	    JSONObject json = this.toJson();
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
	}

    /**
     * Writes a subset of fields: times as epoch milliseconds, report and externalApp as 0 or 1,
     * and each monitor list as a JSON array built from the parsed arrays rather than the joined
     * strings. put with a null value removes the key, so null strings such as an absent adsFrom
     * are left out. A failing put is printed and the partly filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("aid",adId);
            json.put("start_time",startTime);
            json.put("end_time",endTime);
            json.put("max",maxCount);
            json.put("duration",duration);
            json.put("report",report);

            json.put("type",type);
            json.put("tid",trackId);
            json.put("eid",eventId);
            json.put("ex",extra);

            json.put("viewMonitorUrls", toJsonArray(viewMonitors));
            json.put("clickMonitorUrls", toJsonArray(clickMonitors));
            json.put("firstMonitorUrls", toJsonArray(firstMonitors));
            json.put("midMonitorUrls", toJsonArray(midMonitors));
            json.put("thirdMonitorUrls", toJsonArray(thirdMonitors));
            json.put("playMonitorUrls", toJsonArray(playMonitors));
            json.put("finishMonitorUrls", toJsonArray(finishMonitors));

            json.put("click_url", clickUrl);

            json.put("channel_id", channelId);
            json.put("channel_name", channelName);
            json.put("channel_type", channelType);
            json.put("channel_image", channelImage);

            json.put("docid", getDocId());
            json.put("image_url", imageUrl);
            json.put("local_image_path", localImagePath);
            json.put("adsfrom", adsFrom);
            json.put("dspname", dspName);

            json.put("displayType",displayType);
            json.put("displayProbability",displayProbability);
            json.put("externalApp", externalApp);
            json.put("full_screen", fullScreen);
            json.put("splash_duration", splashDuration);
            json.put("template", template);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null array gives an empty JSONArray; otherwise entries are added in array order.
     */
    public JSONArray toJsonArray(String[] urls) {
        JSONArray json = new JSONArray();
        if(urls != null) {
            for(String u : urls) {
                json.put(u);
            }
        }
        return json;
    }

}
