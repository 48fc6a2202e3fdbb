/*
 * Builds an audio list card whose entries are parsed lazily. fromJson reads the banner and keeps
 * the raw columns array. addItem then turns one column at a time into an AudioItem, and isValid
 * judges what was collected.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioListCard extends ListCard<AudioItem> implements Serializable {

    public String bannerName;
    public String bannerFromId;
    public String bannerChannelName;
    public boolean chargeable = false;

    public static AudioListCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        AudioListCard item = new AudioListCard();
        fillBase((NewsItem2) item, json);
        // A chargeable_audiolist type takes cardType 75; every other type falls back to 40.
        if (TextUtils.equals(item.contentType, "chargeable_audiolist")){
            item.cardType = 75;
            item.chargeable = true;
        }else{
            item.cardType = 40;
        }
        item.items = new ArrayList<>();

        try{
            // getJSONObject throws when banner is absent, so the catch leaves all three banner
            // fields null and isValid then rejects the card.
            JSONObject banner = json.getJSONObject("banner");
            if(banner != null){
                item.bannerName = banner.getString("name");
                item.bannerFromId = banner.getString("from_id");
                item.bannerChannelName = banner.getString("channel_name");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        item.jsonItems = json.optJSONArray("columns");
        return item;
    }

    @Override
    public void addItem(NewsItem2 itemInfo, int index) {
        try {
            if(items == null){
                items = new ArrayList<>();
            }
            JSONObject jTopic = jsonItems.getJSONObject(index);
            AudioItem item = AudioItem.fromJson(fromId,channelName,jTopic);
            if (item != null ) {
                // An item is kept only if it is at index 0, the list is empty, or its contentType
                // matches the last kept item, so one card holds a single kind of audio.
                if(index == 0 || items.size() == 0 || TextUtils.equals(items.get(items.size() - 1).contentType,item.contentType))
                    items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isValid() {
        // cardType 40 needs at least three items and 75 at least one, and both need every banner
        // field non-empty.
        return (!(itemCount() < 3 && cardType == 40))
                && (!(itemCount() <= 0 && cardType == 75))
                && !TextUtils.isEmpty(bannerName) && !TextUtils.isEmpty(bannerFromId) && !TextUtils.isEmpty(bannerChannelName);
    }

}
