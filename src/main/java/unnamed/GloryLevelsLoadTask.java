package unnamed;

import com.wellatro.news.data.GloryLevel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the glory ranks a game reader can choose from, and keeps them in the cache file that
 * the open-app answer also fills.
 */
public class GloryLevelsLoadTask extends ApiTask {
    private List<GloryLevel> levels;
    private List<Channel> channels;

    public GloryLevelsLoadTask(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("interest/glory-levels");
        request.setMethod("GET");
        name = "interest-glory-levels";
    }

    public List<GloryLevel> getLevels() {
        return levels;
    }

    /** The theme channels that came with the answer, null when it held none. */
    public List<Channel> getChannels() {
        return channels;
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray themes = json.optJSONArray("channels");
        if (themes != null) {
            channels = new ArrayList<Channel>();
            for (int i = 0; i < themes.length(); i++) {
                JSONObject item = themes.optJSONObject(i);
                if (item != null) {
                    channels.add(Channel.fromJson(item));
                }
            }
        }
        JSONArray array = json.optJSONArray("interest_rank_pvp");
        if (array != null) {
            ArrayList<GloryLevel> parsed = JsonUtils.fromJson(array.toString(), new GloryLevelListToken(null).getType());
            if (parsed != null && !parsed.isEmpty()) {
                levels = parsed;
                CacheStore.save(parsed, FileUtil.getCacheDir() + "/glory_levels");
            }
        }
    }
}
