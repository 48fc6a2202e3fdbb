/*
 * Parses an info card whose header name, icon, color and action come from the cardDisplayInfo
 * object, while url, title, location, date and image come from the top level.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoCard extends NewsItem2 implements Serializable{
    public  String headerName;
    public String headerIcon;
    public String headerNameColor;
    public String action;
    public String location;

    public InfoCard(){
        cardType = 109;

    }
    public static InfoCard fromJson(JSONObject json){
        if(json == null){
            return null;
        }
        InfoCard item = new InfoCard();
        fillBase(item,json);
        JSONObject display = json.optJSONObject("cardDisplayInfo");
        item.headerName = display.optString("headerName");
        item.headerIcon = display.optString("headerIcon");
        item.headerNameColor = display.optString("headerNameColor");
        item.action = display.optString("action");
        item.url = json.optString("url");
        // The card title is read from the text key.
        item.title = json.optString("text");
        item.location = json.optString("location");
        item.date = json.optString("date");
        // Only the first entry of images is used; a missing or empty array leaves image null.
        try {
            item.image = json.getJSONArray("images").getString(0);
        } catch (JSONException e){
            item.image = null;
        }
        return item;
    }

}
