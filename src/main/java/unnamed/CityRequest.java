package unnamed;

import org.json.JSONObject;

/**
 * Moves the reader's local channel to another city, named or picked with its id; the caller
 * rewrites the channel once the server agrees.
 */
public class CityRequest extends ApiTask {
    public CityRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("channel/reset-city");
        request.setMethod("GET");
        name = "channel-reset-city";
    }

    public void requestCityWithId(String cityName, String channelName, String cityId, boolean picked) {
        request.putParam("city", cityName);
        request.putParam("channel_name", channelName);
        request.putParam("city_id", cityId);
        request.putParam("picked", picked);
    }

    public void requestCityByName(String cityName) {
        request.putParam("city", cityName);
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
