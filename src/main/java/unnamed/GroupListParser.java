/*
 * Turns the created_groups or updated_groups array of a JSON object into a list of ChannelGroup3,
 * parsing each element with ChannelGroup3.parseGroup and keeping the order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * parse the user selected groups
 * 
 */
public class GroupListParser {
    private static String TAG = GroupListParser.class.getSimpleName();

    public static ArrayList<ChannelGroup3> parseGroups(JSONObject jo, boolean created) {
        JSONArray ja = null;
        ArrayList<ChannelGroup3> gl = null;

        try {
            if (jo != null) {
                // getJSONArray throws JSONException when the key is absent or is not an array.
                // That exception is caught below, logged, and leads to a null return.
                ja = jo.getJSONArray(created ? "created_groups" : "updated_groups");
                if(ja != null) {
                    int len = ja.length();
                    gl = new ArrayList<ChannelGroup3>();
                    for (int i = 0; i < len; i++) {
                        gl.add(ChannelGroup3.parseGroup((JSONObject) ja.get(i)));
                    }
                }
            }
        } catch (JSONException e) {
            LogHelper.logError(TAG, "parse user channels failed");
        }
        // The result is null for a null object or a missing array, and an empty list for an empty
        // array.
        return gl;
    }
}
