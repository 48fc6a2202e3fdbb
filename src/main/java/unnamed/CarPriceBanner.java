package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The car price banner under an article (a "vertical_card" entry of the article's extra JSON):
 * a car's picture, name, subscriber line and an introduction whose extra part is highlighted.
 * The channel it opens comes from the article's first bottom channel.
 */
public class CarPriceBanner {
    public String name;
    public String imageUrl;
    public String subscriberText;
    public String introduction;
    private String introductionExtra;
    public Channel channel;

    public static CarPriceBanner fromJson(JSONObject json) {
        CarPriceBanner banner = new CarPriceBanner();
        banner.name = json.optString("name");
        banner.imageUrl = json.optString("image");
        banner.subscriberText = json.optString("subscriber_text");
        banner.introduction = json.optString("introduction", null);
        banner.introductionExtra = json.optString("introduction_extra", null);
        return banner;
    }

    public String getIntroductionExtra() {
        return introductionExtra;
    }

    /** The introduction followed by its extra part in red, e.g. "指导价 <font color='#e53935'>12万</font>". */
    public String getIntroductionHtml() {
        String intro = TextUtils.htmlEncode(introduction == null ? "" : introduction);
        return intro + " <font color='#e53935'>" + TextUtils.htmlEncode(introductionExtra) + "</font>";
    }
}
