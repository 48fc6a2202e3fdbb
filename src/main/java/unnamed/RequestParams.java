/*
 * Wraps a JSONObject of request parameters; a put that throws JSONException is printed and
 * skipped, leaving that key absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

    public JSONObject json = new JSONObject();

    public void put(String key,Object value){
        try {
            json.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
