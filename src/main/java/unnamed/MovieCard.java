/*
 * Reads a movie card of code 53: identifiers, name, image, duration, area, release date,
 * description, score and category names. categories starts as an empty list, so readers need no
 * null test.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieCard extends NewsItem2 implements Serializable {
    
    public String description;
    
    public double score;
    
    public long duration;

    public String area;
    
    public String imageUrl;
    
    public String imdbId;

    public String movieName;
    
    public String releaseDate;
    
    public List<String> categories;

    public MovieCard() {
        cardType = 53;
        categories = new ArrayList<String>();
    }
    
    public static MovieCard fromJson(JSONObject cardJson) {
        MovieCard mc = new MovieCard();
        NewsItem2.fillCommonFields(mc, cardJson);
        
        // String fields default to empty; through optLong and optDouble, a missing duration reads
        // as 0 and a missing score as NaN.
        mc.fromChannelId = cardJson.optString("from_id");
        mc.imdbId = cardJson.optString("imdb_id", "");
        mc.movieName = cardJson.optString("name", "");
        mc.imageUrl = cardJson.optString("image", "");
        mc.duration = cardJson.optLong("duration");
        mc.area = cardJson.optString("area", "");
        mc.releaseDate = cardJson.optString("release_date", "");
        mc.description = cardJson.optString("description", "");
        mc.score = cardJson.optDouble("score");
        // Categories are appended in array order, each converted to a string by optString, so the
        // list mirrors the array, duplicates included.
        if (cardJson.has("category")) {
            JSONArray jsonArray = cardJson.optJSONArray("category");
            for (int i = 0; i < jsonArray.length(); ++i) {
                mc.categories.add(jsonArray.optString(i));
            }
        }
        
        return mc;
    }
    
}
