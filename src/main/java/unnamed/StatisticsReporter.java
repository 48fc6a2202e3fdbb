/*
 * Builds statistics records for video play, video errors and the home page. Each record goes into
 * the session parameter of a fixed base URL with device fields, and the URL is signed and posted
 * through UserApi. Device data is read once in the static block, and the network type is refreshed
 * before each video report.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatisticsReporter {

	private static String baseUrl = "http://stadig.ifeng.com/appsta.js?datatype=fmyd";
	/**
	 * A literal "+" separates date and time, e.g. 2020-01-02+03:04:05.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");
	/**
	 * Refreshed only in the video reports. reportHomePage sends the last stored value.
	 */
	private static String networkType;

	private static String deviceId;
	private static String publisher = "";
	private static String userKey;
	private static String deviceModel;
	private static String osVersion;

	static {
		// Despite its name, this holds the app version, and it is sent as softversion.
		deviceId = AppVersionInfo.getAppVersion();
		publisher = AppConfig.xinwenMode ? "xinwen" : "wellatro";
		osVersion = "android_" + Build.VERSION.RELEASE;
		deviceModel = Build.MODEL;
		userKey = DeviceIdentity.getMacHash();
	}

	private static void refreshNetworkType(){
		networkType = NetworkUtil.getNetworkTypeName();
	}

	/**
	 * Format is time#page#id=ID, with $ref and $type added only when non-empty. For example
	 * "t#page#id=7$ref=News" when type is null.
	 */
	private static final String buildPageUrl(String time, String pageId, String tag, String type) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(time);
		stringBuilder.append("#page#");
		stringBuilder.append("id=");
		stringBuilder.append(pageId);

		if (!TextUtils.isEmpty(tag)) {
			stringBuilder.append("$ref=");
			stringBuilder.append(tag);
		}

		if (!TextUtils.isEmpty(type)) {
			stringBuilder.append("$type=");
			stringBuilder.append(type);
		}
		return stringBuilder.toString();
	}

	/**
	 * For vid a1, duration 300, start 0 and play time 120 it gives
	 * "t#v#vid=a1$yn=yes$pdur=300$pstart=0$ptime=120".
	 */
	private static String buildVideoUrl(String time, int playTime, int startTime, int duration, String vid) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(time);
		stringBuilder.append("#v#");
		stringBuilder.append("vid=");
		stringBuilder.append(vid);
		stringBuilder.append("$yn=yes");
		stringBuilder.append("$pdur=");
		stringBuilder.append(String.valueOf(duration));
		stringBuilder.append("$pstart=");
		stringBuilder.append(String.valueOf(startTime));
		stringBuilder.append("$ptime=");
		stringBuilder.append(String.valueOf(playTime));
		return stringBuilder.toString();
	}

	/**
	 * Stamps its own time, and marks the record with $yn=no plus the error text.
	 */
	private static String buildVideoErrorUrl(String vid, String errorMessage) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(dateFormat.format(new Date()));
		stringBuilder.append("#v#");
		stringBuilder.append("vid=");
		stringBuilder.append(vid);
		stringBuilder.append("$yn=no");
		stringBuilder.append("$err=");
		stringBuilder.append(errorMessage);
		return stringBuilder.toString();
	}

	/**
	 * Only publisher and the body are URL-encoded. The other fields are appended as they are. The
	 * single-argument URLEncoder.encode uses the platform default charset.
	 */
	private static String signUrl(String body) {
		String url = baseUrl + "&mos=" + osVersion +
				"&softversion=" + deviceId +
				"&publishid=" + URLEncoder.encode(publisher) +
				"&userkey=" + userKey +
				"&ua=" + deviceModel +
				"&net=" + networkType +
				"&logintime=" + 1449216485 +
				"&session=" + URLEncoder.encode(body);
		return UrlSigner.sign(url);
	}

	public static void reportVideoPlay(
			int playTime, int startTime, int duration, String videoId,
			PlayEntry.EntryRef entryRef) {
		// Taken once, so the video and page records share a timestamp.
		refreshNetworkType();
		String time = dateFormat.format(new Date());
		String urlStringArray = buildVideoUrl(time, playTime, startTime, duration, videoId);
		String id = null;
		String title = null;
		String type = null;
		if (entryRef != null) {
			id = entryRef.id;
			title = entryRef.title;
			type = entryRef.type;
		}
		// The page record for the entry is joined after the video record with "@". A null entryRef
		// gives id=null and no $ref or $type.
		urlStringArray += "@" + buildPageUrl(time, id, title, type);
		String finalUrl = signUrl(urlStringArray);
		UserApi.postRaw(PlayEntry.sourceName, finalUrl);
	}

	/**
	 * Sends a page record only, without refreshing the network type.
	 */
	public static void reportHomePage() {
		String urlStringArray = buildPageUrl(dateFormat.format(new Date()), "电台", "导航栏", null);
		String finalUrl = signUrl(urlStringArray);
		UserApi.postRaw(PlayEntry.sourceName, finalUrl);
	}

	public static void reportVideoError(String videoId, String message) {
		refreshNetworkType();
		String urlStringArray = buildVideoErrorUrl(videoId, message);
		String finalUrl = signUrl(urlStringArray);
		UserApi.postRaw(PlayEntry.sourceName, finalUrl);
	}


}
