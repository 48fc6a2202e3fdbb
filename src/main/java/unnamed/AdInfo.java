/*
 * Builds an ad record from a JSON config and keeps it comparable with, and updatable from, newer
 * records of the same ad. fromJson reads the time range first through parseTimeRange, then ids,
 * tracking fields, view monitor URLs, image URLs and the fromId list, which joinIds flattens into
 * fromIdsJson. copyOf clones a subset of fields, isSameAd decides whether a stored record still
 * matches a fresh one, and updateFrom pulls the schedule, source, view monitor text and ad type
 * from another instance. The accessors implement the AdItem contract, and the long constructor
 * sets every declared field at once.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class AdInfo extends AdItem {

	/**
	 * Text form of fromIds produced by joinIds, bracketed and comma-separated, and "[]" when there
	 * are no ids.
	 */
	public String fromIdsJson;
	/**
	 * Ids from the config's fromId array with "promotion" mapped to "-999" and empty entries
	 * dropped; stays null when that array is missing or empty.
	 */
	public ArrayList<String> fromIds;

	/**
	 * Boxed, and neither fromJson nor copyOf assigns it, so instances built by either keep null
	 * here.
	 */
	private Long recordId;
	private long adId;
	private String eventId;
	private String trackId;
	private String adsFrom;
	private String extra;

    private String adTitle;
	/**
	 * JSON text of the config's viewMonitorUrls array, or null when the config has none; isSameAd
	 * compares it and updateFrom overwrites it.
	 */
	private String viewMonitorUrls;
	private String landingUrl;
	private String placement;
	private int template;
	private int displayStyle;
	private int openMode;
    private int showTime;
    private int skipTime;
    private int playSound;
    private String title;
    private int duration;
    private String imageUrl;
    private String clickUrl;

    private String channelId;
    private String channelName;
    private String channelType;
    private String channelImage;
    private String docId;

    private String source;

	/**
	 * Epoch milliseconds set by parseTimeRange during fromJson.
	 */
	private long startTime;
	private long endTime;
	/**
	 * fromJson never sets this, so parsed records hold 0 until setUpdateTime or the long
	 * constructor supplies a value, and isSameAd requires it to match.
	 */
	private long updateTime;
    private int adType;

	@Override
	public Long getRecordId() {
		return recordId;
	}

	@Override
	public void setRecordId(Long recordId) {
		this.recordId = recordId;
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
        return adTitle;
    }

    @Override
    public String getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    @Override
    public String getDspName() {
        return landingUrl;
    }

    @Override
    public String getAdMessage() {
        return placement;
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
        return displayStyle;
    }

    @Override
    public int getShowShare() {
        return openMode;
    }

    @Override
    public int getPlaySound() {
        return skipTime;
    }

    @Override
    public int getReport() {
        return playSound;
    }
    @Override
    public void setReport(int playSound) {
        this.playSound = playSound;
    }

    @Override
    public int getDuration() {
        return showTime;
    }

    @Override
    public String getImageUrl() {
        return title;
    }

    @Override
    public void setImageUrl(String title) {
        this.title = title;
    }

    @Override
    public String getLocalImagePath() {
        return imageUrl;
    }

    @Override
    public void setLocalImagePath(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int getType() {
        return duration;
    }

    @Override
    public void setType(int duration) {
        this.duration = duration;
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

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAdType() {
        return adType;
    }

    public AdInfo() {
	}

	/**
	 * Parameter order does not follow field declaration order: skipTime and playSound come before
	 * showTime, and adMonitorUrls fills viewMonitorUrls, so callers must follow this signature
	 * rather than the field list. Unlike fromJson it sets updateTime and source, and it leaves
	 * fromIds, fromIdsJson and the inherited arrays untouched.
	 */
	public AdInfo(Long recordId, long adId, String eventId, String trackId, String adsFrom, String extra,
                  String adTitle, String adMonitorUrls, String landingUrl, String placement, int template,
                  int displayStyle, int openMode, int skipTime, int playSound, int showTime, String title,
                  String imageUrl, int duration, String clickUrl, String channelId, String channelName,
                  String channelType, String channelImage, String docId, long startTime, long endTime,
                  long updateTime, String source, int adType) {
		this.recordId = recordId;
		this.adId = adId;
		this.eventId = eventId;
		this.trackId = trackId;
		this.adsFrom = adsFrom;
		this.extra = extra;

		this.adTitle = adTitle;
		this.viewMonitorUrls = adMonitorUrls;
		this.landingUrl = landingUrl;
		this.placement = placement;

		this.template = template;
		this.displayStyle = displayStyle;
		this.openMode = openMode;
		this.skipTime = skipTime;
        this.playSound = playSound;
		this.showTime = showTime;

        this.title = title;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.clickUrl = clickUrl;

        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.channelImage = channelImage;
        this.docId = docId;

		this.startTime = startTime;
		this.endTime = endTime;
        this.updateTime = updateTime;

        this.source = source;
        this.adType = adType;
	}

	/**
	 * Any exception is printed and null is returned, so a config lacking start_time or end_time,
	 * or with a field that fails to parse, gives no ad.
	 */
	public static AdInfo fromJson(JSONObject config) {
		// Declared outside the try so the catch can reset it to null after a partial parse.
		AdInfo info = null;
		try {
			info = new AdInfo();
			// Runs before any other key is read, so a missing or unparseable time range aborts the
			// parse before ids or URLs are looked at.
			parseTimeRange(info, config);

            // Fixed value for every record from this parser; no template key is read from the
            // config.
            info.template = 18;
			// 1. Ad ID
			info.adId = JsonUtils.getLong(config, "aid", -1);

			// optString with no fallback gives an empty string for an absent key, so adsFrom,
			// extra, eventId and trackId are never null after a successful parse.
			info.adsFrom = config.optString("adsfrom");
			info.adType = config.optInt("adType");
			info.extra = config.optString("ex");
            info.eventId = config.optString("eid");
            info.trackId = config.optString("tid");
			// Falls back to 3000 when showTime is absent or not numeric.
			info.showTime = config.optInt("showTime", 3000);

            // The monitor URLs are kept twice: viewMonitors holds the form from AdItem.parseUrls,
            // while viewMonitorUrls keeps the raw array text that isSameAd compares.
            info.viewMonitors = AdItem.parseUrls(config, "viewMonitorUrls", true);
            JSONArray viewMonitorArray = config.optJSONArray("viewMonitorUrls");
            if(viewMonitorArray != null) {
                // Stores the array's JSON text, produced through the instrumentation helper's
                // toString.
                info.viewMonitorUrls = !(viewMonitorArray instanceof JSONArray) ? viewMonitorArray.toString() : NBSJSONArrayInstrumentation.toString(viewMonitorArray);
            }
            // Only assigned when the key exists, so otherwise imageUrls keeps the value it already
            // had on the new instance.
            if(config.has("image_urls")) {
                info.imageUrls = AdItem.parseUrls(config, "image_urls", false);
            }

            JSONArray fromArray = config.optJSONArray("fromId");
            // An absent or empty array leaves fromIds null instead of an empty list.
            if(fromArray != null && fromArray.length() > 0) {
                info.fromIds = new ArrayList<String>();
                for(int i = 0, len = fromArray.length(); i < len; i++) {
                    String id = fromArray.getString(i);
                    // Example: a fromId array of "promotion", "" and "7" yields fromIds "-999" and
                    // "7"; the empty entry is dropped by the check below.
                    if(TextUtils.equals(id,"promotion")) {
                        id = "-999";
                    }
                    if (!TextUtils.isEmpty(id)) {
                        info.fromIds.add(id);
                    }
                }
            }
            // Runs even when fromIds is null, giving "[]"; with the example above it gives
            // "[-999,7]".
            info.fromIdsJson = joinIds(info.fromIds);
		} catch (Exception e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}

    /**
     * Appends elements as they are, with no quotes or spaces, so "12" and "34" give "[12,34]" and
     * a null or empty list gives "[]". The last element is appended after the loop so that no
     * trailing comma appears.
     */
    public static String joinIds(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if(ids != null && ids.size() > 0) {
            for(int i = 0; i < ids.size() - 1; i++) {
                builder.append(ids.get(i)).append(",");
            }
            builder.append(ids.get(ids.size() - 1));
        }
        builder.append("]");
        return builder.toString();
    }

	/**
	 * Copies only the fields listed below; recordId, updateTime, source, clickUrl, the channel
	 * fields, docId and the other unlisted fields keep their defaults. viewMonitors and fromIds
	 * are assigned by reference, so the copy shares those objects with other. A null argument
	 * yields a blank instance instead of an exception.
	 */
	public static AdInfo copyOf(AdInfo other) {
		AdInfo info = new AdInfo();
        if( other != null ) {
            info.adId = other.adId;
            info.eventId = other.eventId;
            info.trackId = other.trackId;
            info.adsFrom = other.adsFrom;
            info.extra = other.extra;
            info.showTime = other.showTime;
            info.template = other.template;

            info.endTime = other.endTime;
            info.startTime = other.startTime;
            info.title = other.title;
            info.imageUrl = other.imageUrl;
            info.adType = other.adType;
            info.viewMonitors = other.viewMonitors;
            info.viewMonitorUrls = other.viewMonitorUrls;
            info.fromIdsJson = other.fromIdsJson;
            info.fromIds = other.fromIds;
        }
		return info;
	}

    /**
     * Both keys must be non-empty, or IllegalArgumentException is thrown. When parseDate returns
     * null, the fallback result is moved to 23:59:59 of that day in the default time zone, with
     * milliseconds kept. The start is moved to 00:00:00 of that day instead. If the fallback
     * returns null, Calendar.setTime throws, and the catch in fromJson handles it.
     */
    private static void parseTimeRange(AdInfo info, JSONObject json) {
        String startTimeStr = JsonUtils.getString(json, "start_time");
        if (TextUtils.isEmpty(startTimeStr)) {
            throw new IllegalArgumentException("start_time" + " is missing.");
        }
        Date startDate = DateUtil.parseDate(startTimeStr);
        if (startDate == null) {
            startDate = DateUtil.parseDateFallback(startTimeStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            startDate = cal.getTime();
        }
        // Example: a fallback result at 14:20:05.300 is stored as the epoch milliseconds of
        // 00:00:00.000 on that day.
        info.startTime = startDate.getTime();

        String endTimeStr = JsonUtils.getString(json, "end_time");
        if (TextUtils.isEmpty(endTimeStr)) {
            throw new IllegalArgumentException("end_time" + " is missing.");
        }
        Date endDate = DateUtil.parseDate(endTimeStr);
        if (endDate == null) {
            endDate = DateUtil.parseDateFallback(endTimeStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            // Example: a fallback result at 14:20:05.300 becomes 23:59:59.300 on that day, so
            // endTime covers the rest of the day.
            endDate = cal.getTime();
        }
        info.endTime = endDate.getTime();
    }

    /**
     * All six checks must pass: ad id, getImageUrl value, updateTime, start and end times and view
     * monitor text. TextUtils.equals treats two null strings as equal, so two records both lacking
     * monitor text still match. A null argument gives false.
     */
    public boolean isSameAd(AdInfo other) {
        return other != null && getAdId() == other.getAdId()
                && TextUtils.equals(getImageUrl(), other.getImageUrl())
                && updateTime == other.getUpdateTime()
                && startTime == other.getStartTime()
                && endTime == other.getEndTime()
                && TextUtils.equals(viewMonitorUrls, other.getViewMonitorUrls());
    }

    /**
     * other must not be null, since its fields are read directly. Start, end, view monitor text
     * and ad type are copied unconditionally, so a null viewMonitorUrls in other clears this one,
     * while source is replaced only when other's is non-empty. adId, updateTime and the image
     * fields are left alone, so isSameAd can still return false afterwards.
     */
    public void updateFrom(AdInfo other) {
        startTime = other.startTime;
        endTime = other.endTime;
        if(!TextUtils.isEmpty(other.source)) {
            this.source = other.source;
        }
        viewMonitorUrls = other.viewMonitorUrls;
        this.adType = other.adType;
    }

}
