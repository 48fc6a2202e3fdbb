/*
 * Builds an event card from a JSON object plus source values from the caller, which only fill
 * source fields the JSON left empty. A nested channel object is required, and its first related
 * document, if any, gives relatedDocId. The card is returned only when six display and source
 * fields are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCard extends NewsItem2 implements Serializable {
    public Channel channel;
    public String channelName;
    public String description;
    public String imageUrl;
    public String relatedDocId;
    public String eventName;
    public String updateQuantity;
    public String sourceId;

    /**
     * Returns null for null input, for a missing or unparsable channel, or when any required field
     * is left empty.
     */
    public static EventCard parseEvent(String sourceId, String sourceName, String sourceDocId, JSONObject json) {
        if (json == null) {
            return null;
        }
        EventCard eventCard = new EventCard();
        NewsItem2.fillBaseFields(eventCard, json);
        if (TextUtils.isEmpty(eventCard.sourceName)) {
            eventCard.sourceName = sourceName;
        }
        if (TextUtils.isEmpty(eventCard.sourceDocId)) {
            eventCard.sourceDocId = sourceDocId;
        }
        if (TextUtils.isEmpty(eventCard.sourceId)) {
            eventCard.sourceId = sourceId;
        }
        eventCard.updateQuantity = json.optString("update_quantity");
        JSONObject channelJson = null;
        // getJSONObject throws when "channel" is absent or not an object, and that rejects the
        // card.
        try {
            channelJson = json.getJSONObject("channel");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        eventCard.channel = Channel.fromJson(channelJson);
        if (eventCard.channel == null) {
            return null;
        }
        // The channel name shown is taken from the channel's image value.
        eventCard.channelName = eventCard.channel.image;
        eventCard.eventName = json.optString("name");
        eventCard.imageUrl = json.optString("image");
        eventCard.description = json.optString("description");
        eventCard.relatedDocId = null;
        if (channelJson != null) {
            try {
                // Only the first element is used: with [{"docid":"a"},{"docid":"b"}], relatedDocId
                // becomes "a". An absent array or docid leaves it null.
                JSONArray relatedDocs = channelJson.getJSONArray("related_doc");
                if (relatedDocs != null && relatedDocs.length() >= 1) {
                    eventCard.relatedDocId = relatedDocs.getJSONObject(0).getString("docid");
                }
            } catch (JSONException e) {
                // the related document is optional
            }
        }
        // relatedDocId and the channel object itself are not part of this check.
        if (TextUtils.isEmpty(eventCard.channelName) || TextUtils.isEmpty(eventCard.eventName) || TextUtils.isEmpty(eventCard.imageUrl) || TextUtils.isEmpty(eventCard.updateQuantity) || TextUtils.isEmpty(eventCard.description) || TextUtils.isEmpty(eventCard.sourceId)) {
            return null;
        }
        return eventCard;
    }
}
