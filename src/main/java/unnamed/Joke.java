/*
 * Parses a joke's detail JSON into a card: shared article fields, highlighted comments, keywords,
 * measured images and author. Image parsing runs only when fillArticleFields found image URLs, and
 * it picks the cover image; with no cover, displayType is set to 10. A joke is displayable with
 * either a summary or a cover image. hidden and favorite are local flags that parsing never
 * touches.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class Joke extends ArticleItem implements Serializable {
    private boolean hidden;
    private boolean favorite;

    /**
     * Field names map to the profile, nickname and utk keys of author_info through Gson's
     * SerializedName.
     */
    public class Author implements Serializable {

        @SerializedName("profile")
        public String profileUrl;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("utk")
        public String userToken;
    }

    public List<String> keywords;
    public List<Comment> comments;
    /**
     * Keyed by image URL, so a URL listed twice keeps one entry.
     */
    public HashMap<String, ImageSize> imageSizes = new HashMap<>();
    public List<JokeImage> images = new ArrayList<>();

    public Author author;//作者信息
    /** The first image with a measured size; the list shows it as the joke's picture. */
    public String coverImage;

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Joke() {
        this.cardType = 6;
    }

    public static Joke fromJson(JSONObject detailJson) {
        if (detailJson == null)
            return null;
        Joke joke = new Joke();
        fillFromJson(joke, detailJson);
        return joke;
    }

    /**
     * Fills the given joke in place and returns it, or returns null for a null JSON. parseImages
     * must follow fillArticleFields because it walks imageUrls.
     */
    public static Joke fillFromJson(Joke joke, JSONObject detailJson) {
        if (detailJson == null)
            return null;
        ArticleItem.fillArticleFields(joke, detailJson);
        parseComments(detailJson, joke);
        parseKeywords(detailJson, joke);
        if (joke.imageUrls.size() > 0) {
            parseImages(detailJson, joke);
        }
        // coverImage is still null when no URL existed and empty when none had a size; both cases
        // switch the display type.
        if (TextUtils.isEmpty(joke.coverImage)) {
            joke.displayType = 10;
        }
        parseAuthor(detailJson, joke);
        return joke;
    }

    /**
     * Drops empty or missing strings; keywords stays null when the array is missing or empty.
     */
    protected static void parseKeywords(JSONObject detailJson, Joke joke) {
        JSONArray jsonArray = detailJson.optJSONArray("keywords");
        if (jsonArray != null) {
            int size = jsonArray.length();
            if (size > 0) {
                joke.keywords = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    String s = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(s)) {
                        joke.keywords.add(s);
                    }
                }
            }
        }
    }

    /**
     * Follows the same rule as the article parser: only object entries that Comment.parse accepts
     * are kept, and comments stays null for a missing or empty array.
     */
    protected static void parseComments(JSONObject detailJson, Joke joke) {
        JSONArray commentsJson = detailJson.optJSONArray("amazing_comments");
        if (commentsJson != null) {
            int size = commentsJson.length();
            if (size > 0) {
                joke.comments = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    JSONObject obj = commentsJson.optJSONObject(i);
                    if (obj != null) {
                        Comment comment = Comment.parse(obj);
                        if (comment != null) {
                            joke.comments.add(comment);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every URL gets a JokeImage, but only those with a non-zero width and height in img_scores
     * get a size, a large flag and a map entry. A missing img_scores is tolerated here. Example:
     * URLs a and b where only b measures 300 by 200 make b the cover and leave a's size null.
     */
    private static void parseImages(JSONObject newsJson, Joke joke) {
        JSONObject imageScoresJson = newsJson.optJSONObject("img_scores");
        joke.coverImage = "";
        for (String imageUrl : joke.imageUrls) {
            JokeImage joke_image = new JokeImage();
            joke.images.add(joke_image);
            joke_image.url = imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                JSONObject scoreJson = imageScoresJson != null ? imageScoresJson.optJSONObject(imageUrl) : null;
                if (scoreJson != null) {
                    ImageSize imageSize = new ImageSize();
                    imageSize.height = scoreJson.optInt("h");
                    imageSize.width = scoreJson.optInt("w");
                    if (imageSize.width != 0 && imageSize.height != 0) {
                        if (TextUtils.isEmpty(joke.coverImage)) {
                            joke.coverImage = imageUrl;
                        }
                        joke_image.size = imageSize;
                        joke_image.large = imageSize.isLarge();
                        joke.imageSizes.put(imageUrl, imageSize);
                    }
                }
            }
        }
    }

    private static void parseAuthor(JSONObject detailJson, Joke joke) {
        JSONObject infoJson = detailJson.optJSONObject("author_info");
        if (infoJson != null) {
            // infoJson is a non-null JSONObject here, so both instanceof tests are true and the
            // NBS helper methods do the string conversion and the Gson parse.
            String infoStr = !(infoJson instanceof JSONObject) ? infoJson.toString() : NBSJSONObjectInstrumentation.toString(infoJson);
            if (!TextUtils.isEmpty(infoStr)) {
                Gson gson = new Gson();
                joke.author = !(gson instanceof Gson) ? gson.fromJson(infoStr, Author.class) : NBSGsonInstrumentation.fromJson(gson, infoStr, Author.class);
            }
        }
    }

    @Override
    public NewsItem2.ContentType getContentType() {
        return ContentType.Joke;
    }


    @Override
    public boolean isDisplayable() {
        return !TextUtils.isEmpty(summary) || !TextUtils.isEmpty(coverImage);
    }

    /**
     * True only when an author was parsed and its nickname, profile URL and user token are all
     * non-empty.
     */
    public static boolean hasCompleteAuthor(Joke joke) {
        return joke.author != null
                && !TextUtils.isEmpty(joke.author.nickname)
                && !TextUtils.isEmpty(joke.author.profileUrl)
                && !TextUtils.isEmpty(joke.author.userToken);
    }
}
