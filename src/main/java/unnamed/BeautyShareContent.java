/*
 * Adapts article sharing to a BeautyCard by replacing the source name, link, title and
 * Weibo/Tencent text; every other channel getter is inherited.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.share.R;

public class BeautyShareContent extends ArticleShareContent {

  public BeautyShareContent(BeautyCard beauty, Channel channel) {
    super(beauty, channel);
  }
  
  @Override
  protected String getSourceName() {
    // The summary is the card name after a 【美女】 prefix, or a fixed phrase when the name is empty;
    // a null item gives null.
    return item != null ? (TextUtils.isEmpty(((BeautyCard) item).name) ? "【美女】示例新闻美女图" : "【美女】" + ((BeautyCard) item).name)
        : null;
  }
  
  @Override
  public String buildText(int shareTarget) {
    if (item == null) {
      return null;
    } else {
      StringBuilder text = new StringBuilder();
      if (!TextUtils.isEmpty(getTitle4())) text.append("【").append(getTitle4()).append("】");
      // Unlike the parent, the link comes before share_from_wellatro, separated by a space.
      if (shareTarget == 0) text.append("\n").append(ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.WEIBO));
      else text.append("\n").append(ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.TENCENT));
      text.append(" ").append(ResourceUtil.getString2(R.string.share_from_wellatro));
      return text.toString();
    }
  }
  
  @Override
  protected String getLinkUrl2() {
    String url = null;
    // Uses buildArticleUrl, so the parent's comment-count, audio and contentUrl cases do not
    // apply.
    if (item != null) url = ShareContentUtil.buildArticleUrl(item.url);
    return url;
  }
  
  @Override
  protected String getTitle4() {
    // Zero-width spaces are stripped only for the prefix check. Titles starting with 一点精选 and
    // empty titles get the fixed phrase, and item must be non-null.
    if (!TextUtils.isEmpty(item.title) && !item.title.replaceAll("\u200B", "").startsWith("一点精选")) return item.title;
    else return "推荐你查看精选美图";
  }

}
