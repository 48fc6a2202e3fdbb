package unnamed;

import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.GloryLevel;

import java.util.ArrayList;

/**
 * The list type the open-app answer's glory levels are read as.
 */
class GloryLevelListToken extends TypeToken<ArrayList<GloryLevel>> {
    final OpenAppLogRequest owner;

    GloryLevelListToken(OpenAppLogRequest owner) {
        this.owner = owner;
    }
}
