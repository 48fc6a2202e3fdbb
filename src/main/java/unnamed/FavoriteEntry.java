/*
 * A favorite tag with its text, owner and highlight state, able to render its text with the
 * current keyword colored and bolded.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class FavoriteEntry extends BaseModel {
  public FavoriteEntry(String tag) {
    text = tag;
    highlighted = false;
    // Starts with a fixed marker string instead of a real timestamp.
    createTs = "NoValueCreateTs";
    pending = false;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Returns null for empty text; otherwise it spans only the first keyword match, e.g. text "world
   * news" with keyword "news" spans 6 to 10.
   */
  public SpannableStringBuilder buildHighlightedText() {
    SpannableStringBuilder builder = null;
    if (!TextUtils.isEmpty(text)) {
      builder = new SpannableStringBuilder(text);
      if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
        int from = text.indexOf(keyword);
        int to = from + keyword.length();
        builder.setSpan(new ForegroundColorSpan(highlightColor), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
    }
    return builder;
  }

  public String text;
  public long userId;
  public String uid;

  // ui property
  public static int highlightColor;
  /**
   * highlightColor above is static, shared by every entry, and stays 0 until assigned.
   */
  public boolean highlighted;

  String keyword;
  public String createTs;
  public boolean pending;
}
