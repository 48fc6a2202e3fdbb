/*
 * A favorited item parsed from a server JSON object, holding its type, timestamps, image, tags and
 * UI selection state. fromJson fills the common fields, maps the content type string to an
 * ItemType with per-type title and image rules, and returns null for items that fail validation.
 * The other methods build styled titles, answer type and image checks, join tags, and format
 * fields for display binding.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem4 extends BaseModel implements Serializable {
  /**
   * Requires a supported type and non-empty uid, title, docId, createTime and updateTime; image,
   * tags and userId are not checked.
   */
  protected static boolean isValid(NewsItem4 favorite) {
    return favorite.type != ItemType.UNSUPPORTED && !TextUtils.isEmpty(favorite.uid)
        && !TextUtils.isEmpty(favorite.title) && !TextUtils.isEmpty(favorite.docId)
        && !TextUtils.isEmpty(favorite.createTime) && !TextUtils.isEmpty(favorite.updateTime);
  }

  /**
   * optString gives an empty string for absent keys, so a missing updateTime falls back to
   * createTime, the value diffFavorites compares.
   */
  protected static void fillFromJson(NewsItem4 fav, JSONObject json) {
    fav.uid = json.optString("uid");
    fav.userId = json.optLong("userid", 0L);
    fav.image = json.optString("image");
    fav.createTime = json.optString("createTime");
    fav.updateTime = json.optString("updateTime");
    if (TextUtils.isEmpty(fav.updateTime)) {
      fav.updateTime = fav.createTime;
    }
    // tags is never null after parsing; blank entries and entries that cannot be read are skipped.
    fav.tags = new ArrayList<>();
    JSONArray jsonTags = json.optJSONArray("tags");
    if (jsonTags != null && jsonTags.length() != 0) {
      for (int i = 0; i < jsonTags.length(); ++i) {
        try {
          String jsonTag = jsonTags.getString(i);
          if (!TextUtils.isEmpty(jsonTag)) fav.tags.add(jsonTag);
        } catch (JSONException ex) {
          // ignore
        }
      }
    }
  }

  /**
   * Returns null when validation fails or, for joke and duanneirong items, when both the summary
   * and the first image are empty.
   */
  public static NewsItem4 fromJson(JSONObject json) {
    final NewsItem4 fav = new NewsItem4();
    fillFromJson(fav, json);

    fav.docId = json.optString("docid");
    fav.title = json.optString("title");
    // Matching ignores case; an unknown or missing ctype is treated as news.
    String type = json.optString("ctype");
    if ("picture_gallery".equalsIgnoreCase(type)) {
      fav.type = ItemType.GALLERY;
      try {
        // Without a gallery_items array, galleryCount keeps its default 0.
        fav.galleryCount = json.getJSONArray("gallery_items").length();
      } catch (JSONException ex) {
        // ignore
      }
    } else if ("video_live".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type)) {
      fav.type = ItemType.VIDEO;
    } else if ("audio".equalsIgnoreCase(type)) {
      fav.type = ItemType.AUDIO;
    } else if ("news".equalsIgnoreCase(type)) {
      fav.type = ItemType.NEWS;
    } else if ("picture".equalsIgnoreCase(type)) {
      fav.type = ItemType.BEAUTY;

      // Picture items get a fixed title in place of the server's title.
      fav.title = "每日精选美图";
    } else if ("joke".equalsIgnoreCase(type)) {
      fav.type = ItemType.JOKE;
      // Jokes use the summary as title and the first image_urls entry as image; an image alone is
      // enough with a fixed fallback title, otherwise the item is dropped.
      fav.title = JsonUtils.getString(json, "summary");
      JSONArray array = json.optJSONArray("image_urls");
      if (array != null && array.length() != 0) {
        try {
          fav.image = array.getString(0);
        } catch (JSONException e) {
          fav.image = null;
        }
      } else {
        fav.image = null;
      }
      if (TextUtils.isEmpty(fav.title)) {
        if (TextUtils.isEmpty(fav.image)) {
          return null;
        }
        fav.title = "每日精选段子";
      }
    } else if ("duanneirong".equalsIgnoreCase(type)) {
      // Same title and image rules as jokes, with its own fixed fallback title.
      fav.type = ItemType.DUANNEIRONG;
      fav.title = JsonUtils.getString(json, "summary");
      JSONArray array = json.optJSONArray("image_urls");
      if (array != null && array.length() != 0) {
        try {
          fav.image = array.getString(0);
        } catch (JSONException e) {
          fav.image = null;
        }
      } else {
        fav.image = null;
      }
      if (TextUtils.isEmpty(fav.title)) {
        if (TextUtils.isEmpty(fav.image)) {
          return null;
        }
        fav.title = "每日精选";
      }
    } else {
      fav.type = ItemType.NEWS;
    }

    // The common check still applies after the type-specific steps, so a joke with an image but an
    // empty docId returns null.
    return isValid(fav) ? fav : null;
  }

  public String getTitle() {
    return title;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Null for an empty title; otherwise only the first keyword occurrence is colored with
   * highlightColor and bolded.
   */
  public SpannableStringBuilder buildHighlightedTitle() {
    SpannableStringBuilder text = null;
    if (!TextUtils.isEmpty(title)) {
      text = new SpannableStringBuilder(title);
      if (!TextUtils.isEmpty(keyword) && title.contains(keyword)) {
        int from = title.indexOf(keyword);
        int to = from + keyword.length();
        text.setSpan(new ForegroundColorSpan(highlightColor), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
    }
    return text;
  }

  /**
   * Null for an empty title; otherwise the whole title is underlined.
   */
  public SpannableStringBuilder buildUnderlinedTitle() {
    SpannableStringBuilder text = null;
    if (!TextUtils.isEmpty(title)) {
      text = new SpannableStringBuilder(title);
      text.setSpan(new UnderlineSpan(), 0, title.length(), 0);
    }
    return text;
  }

  /**
   * Underlines the whole title and also highlights the first keyword occurrence, as in
   * buildHighlightedTitle.
   */
  public SpannableStringBuilder buildUnderlinedHighlightedTitle() {
    SpannableStringBuilder text = null;
    if (!TextUtils.isEmpty(title)) {
      text = new SpannableStringBuilder(title);
      text.setSpan(new UnderlineSpan(), 0, title.length(), 0);
      if (!TextUtils.isEmpty(keyword) && title.contains(keyword)) {
        int from = title.indexOf(keyword);
        int to = from + keyword.length();
        text.setSpan(new ForegroundColorSpan(highlightColor), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
    }
    return text;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isAudio() {
    return type == ItemType.AUDIO;
  }

  public boolean isVideo() {
    return type == ItemType.VIDEO;
  }

  public boolean isGallery() {
    return type == ItemType.GALLERY;
  }

  public boolean isBeauty() {
    return type == ItemType.BEAUTY;
  }

  /**
   * Only joke and duanneirong items can report a missing image; every other type returns false
   * whatever image holds.
   */
  public boolean isImageMissing() {
    if (type == ItemType.JOKE || type == ItemType.DUANNEIRONG) {
      return TextUtils.isEmpty(image);
    }

    return false;
  }

  public void setSelected(boolean selected) {
    // Assigning the current value does nothing, so bound views are notified only on a real change.
    if (this.selected != selected) {
      this.selected = selected;
      // 25 is the binding id of the "selected" property
      notifyPropertyChanged(25);
    }
  }

  public boolean hasTags() {
    return tags != null && tags.size() != 0;
  }

  /**
   * Null without tags; otherwise tags joined by a comma and a space, e.g. [a, b, c] gives "a, b,
   * c".
   */
  public String joinTags() {
    String text = null;
    if (hasTags()) {
      text = tags.get(0);
      for (int i = 1; i < tags.size(); ++i) {
        text = text + ", " + tags.get(i);
      }
    }
    return text;
  }

  /**
   * An empty url clears the image; the third argument is true only for urls starting with plain
   * http.
   */
  public static void loadImage(YdNetworkImageView view, String url) {
    if (TextUtils.isEmpty(url)) {
      view.setImageUrl(null, 2, false);
    } else {
      view.setImageUrl(url, 2, url.startsWith("http://"));
    }
  }

  public String getImage() {
    return image;
  }

  public String getFormattedCreateTime() {
    return DateUtil.formatTime(createTime,
        HipuApplication.getInstanceApplication().getApplicationContext(), 0L);
  }

  /**
   * Appends a fixed unit suffix to galleryCount, which stays 0 for non-gallery items.
   */
  public String getGalleryCountText() {
    return String.valueOf(galleryCount) + "张";
  }

  /**
   * isValid rejects UNSUPPORTED items.
   */
  public static enum ItemType {
    NEWS, VIDEO, AUDIO, JOKE, BEAUTY, GALLERY, DUANNEIRONG, HUACI, UNSUPPORTED;
  }

  // fields from json response
  public String uid;

  // post-processed fields
  public ItemType type;

  /**
   * Also 0 when the JSON lacks userid; syncWithNetwork reads it from the first added item.
   */
  public long userId = 0L;
  public String docId;
  public String title;
  public String createTime;
  /**
   * Compared by diffFavorites to decide whether the same favorite changed between the local and
   * server lists.
   */
  public String updateTime;
  public String image;
  public int galleryCount = 0;
  public List<String> tags;
  /**
   * Transient, so the attached tag entries are left out when the item is serialized.
   */
  public transient List<FavoriteEntry> favorites;

  /************ UI properties ************/

  public static int highlightColor;

  /**
   * Set through setKeyword and read by the highlight builders.
   */
  private String keyword = null;

  private boolean selected = false;
}
