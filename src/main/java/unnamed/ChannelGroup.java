/*
 * Parses a channel group from JSON: a selected id, a categories array and an optional channels
 * array. selected and categories are required, so a missing one, a non-object category or a null
 * input makes parse return null, and categories that CategoryItem.parse rejects are dropped.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup {
    public LinkedList<CategoryItem> categories = new LinkedList<CategoryItem>();
    public LinkedList<Channel> channels = new LinkedList<Channel>();
    public String selectedId = null;

    public static ChannelGroup parse(JSONObject cgj) {
        if(cgj == null) {
            return null;
        }

        ChannelGroup cg = new ChannelGroup();
        try {
            cg.selectedId = cgj.getString("selected");

            JSONArray items = cgj.getJSONArray("categories");
            CategoryItem novelty;
            for(int i = 0; i < items.length(); ++i) {
                novelty = CategoryItem.parse(items.getJSONObject(i));
                if(novelty != null) {
                    cg.categories.add(novelty);
                }
            }
        }
        catch (JSONException e) {
            return null;
        }

        // A separate try keeps the categories when channels is missing or bad; a non-object
        // element stops the loop, and the channels read before it are kept.
        try{
            JSONArray items = cgj.getJSONArray("channels");
            Channel novelty;
            for(int i = 0; i < items.length(); ++i) {
                novelty = Channel.fromJson(items.getJSONObject(i));
                if(novelty != null) {
                    cg.channels.add(novelty);
                }
            }
        }
        catch (JSONException e) {
            // the "channels" field is optional
        }

        return cg;
    }
}
