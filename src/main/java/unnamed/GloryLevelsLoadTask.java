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

    public GloryLevelsLoadTask(unnamed.TaskListener listener) {
        super(listener);
        request = new ApiRequest("interest/glory-levels");
        request.setMethod("GET");
        name = "interest-glory-levels";
    }

    public List<GloryLevel> getLevels() {
        return levels;
    }

    @Override
    protected void handleJson(JSONObject json) {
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
