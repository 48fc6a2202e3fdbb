/*
 * Gson TypeToken subclass capturing ArrayList<HeroGroup> so parsing keeps the element type; owner
 * is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.HeroGroup;

import java.util.ArrayList;

class HeroGroupListType extends TypeToken<ArrayList<HeroGroup>> {
    final OpenAppLogRequest owner;

    HeroGroupListType(OpenAppLogRequest owner) {
        this.owner = owner;
    }
}
