/*
 * Parses one JSON entry into an audio item, choosing a card layout from contentType after fillBase
 * has filled the shared fields. Plain audio entries and ec_audio entries each have their own set
 * of required keys. An entry that lacks one of them, or that has any other contentType, yields
 * null instead of an item.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AudioItem extends NewsItem2 implements Serializable {

    public String detailUrl;
    public String summary;
    public int score;
    public String priceText;
    public String ecId;
    public String audioSrc;
    public String source;


    public static AudioItem fromJson(String fromId, String channelName, JSONObject json) {
        if (json == null)
            return null;
        AudioItem result = new AudioItem();
        fillBase(result, json);

        // The fromId and channelName arguments only fill gaps: values that fillBase already read
        // from the entry win.
        if (TextUtils.isEmpty(result.fromId)) {
            result.fromId = fromId;
        }
        if (TextUtils.isEmpty(result.channelName)) {
            result.channelName = channelName;
        }

        if ((TextUtils.equals(result.contentType, "audio"))) {
            result.cardType = 20;
            result.itemId = json.optString("docid");
            result.image = json.optString("image");
            result.title = json.optString("title");
            result.source = json.optString("source");
            // Plain audio needs title, source, image and docid; the summary, price and audio
            // fields stay null on this path.
            if (TextUtils.isEmpty(result.title) || TextUtils.isEmpty(result.source) || TextUtils.isEmpty(result.image) || TextUtils.isEmpty(result.itemId)) {
                return null;
            }

        } else if ((TextUtils.equals(result.contentType, "ec_audio"))) {
            result.cardType = 74;
            result.itemId = json.optString("docid");
            result.image = json.optString("image");
            result.title = json.optString("title");
            result.summary = json.optString("summary");
            result.score = json.optInt("a_score");
            // optDouble gives NaN when price is absent or not numeric, so NaN marks a missing
            // price.
            double price =  json.optDouble("price");
            result.ecId = json.optString("ec_3rd_id") ;
            result.audioSrc = json.optString("audio_src");
            result.source = json.optString("source");
            result.detailUrl = json.optString("url");

            // A price of 9.9 becomes "9.9元" and 10 becomes "10.0元"; a missing or negative price
            // leaves the text empty, which the check below rejects.
            if (!Double.isNaN(price) && price >= 0)
                result.priceText = price + "元";
            else
                result.priceText = "";

            if (TextUtils.isEmpty(result.itemId) || TextUtils.isEmpty(result.audioSrc) || TextUtils.isEmpty(result.ecId) || TextUtils.isEmpty(result.title) ||  TextUtils.isEmpty(result.summary) || TextUtils.isEmpty(result.image) || TextUtils.isEmpty(result.priceText))
                return null;
        }
        else {
            return null;
        }

        return result;
    }

}
