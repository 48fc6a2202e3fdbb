package unnamed;

import java.util.Date;

import org.json.JSONObject;

/**
 * A blossom ad: flowers shown over a page whose text holds one of its keywords, from start to end
 * time and once a day. Kept in the blossom table with the JSON it came in.
 */
public class BlossomAd extends AdItem {
    private String keywordText;
    private String configData;
    private long lastShowTime;

    public static BlossomAd fromJson(JSONObject json) {
        BlossomAd ad = new BlossomAd();
        ad.copyFrom(AdItem.fromJson(json), false);
        ad.startTime = time(json.optString("start_time"));
        ad.endTime = time(json.optString("end_time"));
        ad.keywordText = joinUrls(json.optJSONArray("keywords"));
        ad.configData = json.toString();
        return ad;
    }

    private static long time(String text) {
        Date date = DateUtil.parseDate(text);
        return date == null ? 0 : date.getTime();
    }

    public String getKeywords() {
        return keywordText;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
