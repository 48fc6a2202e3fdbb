package unnamed;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A picture gallery document (ctype "picture_gallery"): its pictures, each with a URL and a
 * description, read from "gallery_items", or from "image_urls" when that is absent.
 */
public class GalleryNewsItem extends ArticleItem {

    /** One picture of a gallery. */
    public static class PictureItem implements Serializable {
        public String url;
        public String description;
    }

    /** A picture as the gallery cards hold it. */
    public static class GalleryImage extends PictureItem {
    }

    /** The identity of a related gallery that a gallery page opens. */
    public static class Data implements Serializable {
        public String docId;
        public String impId;
        public String title;
        public String image;
    }

    public GalleryImage[] images = new GalleryImage[0];
    public GalleryImage[] pictures = images;
    public String[] pictureUrls = new String[0];
    public boolean inCard = false;

    /** A gallery's card type, under which the card lists show it. */
    public GalleryNewsItem() {
        this.cardType = 42;
    }

    public static GalleryNewsItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        GalleryNewsItem item = new GalleryNewsItem();
        fillFields(json, item);
        return item;
    }

    public static void fillFields(JSONObject json, GalleryNewsItem item) {
        fillArticleFields(item, json);
        JSONArray gallery = json.optJSONArray("gallery_items");
        int count = gallery != null ? gallery.length() : item.imageUrls.size();
        item.images = new GalleryImage[count];
        item.pictureUrls = new String[count];
        for (int i = 0; i < count; i++) {
            GalleryImage image = new GalleryImage();
            if (gallery != null) {
                JSONObject picture = gallery.optJSONObject(i);
                image.url = picture != null ? picture.optString("img") : "";
                image.description = picture != null ? picture.optString("desc") : "";
            } else {
                image.url = item.imageUrls.get(i);
            }
            item.images[i] = image;
            item.pictureUrls[i] = image.url;
        }
        item.pictures = item.images;
    }
}
