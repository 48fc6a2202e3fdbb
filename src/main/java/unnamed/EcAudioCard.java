/*
 * Parses a paid audio entry into a standalone card with the same fields and checks as the ec_audio
 * branch of AudioItem, plus update time and state. It returns null when a required field is empty.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class EcAudioCard extends ArticleItem implements Serializable {

    public String detailUrl;
    public String summary;
    public int score;
    public String priceText;
    public String ecId;
    public String audioSrc;
    public String source;
    public String updateTime;
    public int state;

    public EcAudioCard(){
        cardType = 74;
    }

    public static EcAudioCard fromJson(JSONObject json){
        if(json == null)
            return null;
        EcAudioCard ecAudioCard = new EcAudioCard();
        fillBase(ecAudioCard,json);
        ecAudioCard.itemId = json.optString("docid");
        ecAudioCard.image = json.optString("image");
        ecAudioCard.title = json.optString("title");
        ecAudioCard.summary = json.optString("summary");
        ecAudioCard.score = json.optInt("a_score");
        // NaN from optDouble marks a missing or non-numeric price.
        double price =  json.optDouble("price");
        ecAudioCard.ecId = json.optString("ec_3rd_id") ;
        ecAudioCard.audioSrc = json.optString("audio_src");
        ecAudioCard.source = json.optString("source");
        ecAudioCard.detailUrl = json.optString("url");
        ecAudioCard.updateTime = json.optString("update_time");
        ecAudioCard.state = json.optInt("state");

        // For example 19 becomes "19.0元"; an empty price text fails the check below.
        if (!Double.isNaN(price) && price >= 0)
            ecAudioCard.priceText = price + "元";
        else
            ecAudioCard.priceText = "";


        // docid, audio_src, ec_3rd_id, image, title, summary and a price are required; source,
        // url, score, update time and state may be empty or zero.
        if (TextUtils.isEmpty(ecAudioCard.itemId) || TextUtils.isEmpty(ecAudioCard.audioSrc) || TextUtils.isEmpty(ecAudioCard.ecId) || TextUtils.isEmpty(ecAudioCard.image) || TextUtils.isEmpty(ecAudioCard.title) || TextUtils.isEmpty(ecAudioCard.summary) || TextUtils.isEmpty(ecAudioCard.priceText))
            return null;

        return ecAudioCard;
    }
}
