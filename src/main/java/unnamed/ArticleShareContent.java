/*
 * Turns a news item into the titles, summaries, links, images and intents that each share channel
 * of BaseShareMessage asks for. Nearly every channel getter is built from three helpers: getTitle4
 * for the title, getSourceName for the summary and getLinkUrl2 for the raw link, which
 * ShareContentUtil.buildShareUrl then tags with a per-channel SharePlatform value. Public entry
 * points return null for a null item and otherwise defer to the base class. Construction also
 * starts a background download of the item image when no decodable local copy exists. Subclasses
 * override the helpers to change every channel at once.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.wellatro.news.share.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分享文章的内容
 */
@NBSInstrumented
public class ArticleShareContent extends BaseShareMessage implements Serializable {

  /**
   * Extra line read only by getMailBody; it stays null unless a caller sets it.
   */
  public String subtitle = null;

  /**
   * Item shared by all getters and cast by subclasses to their own type. The constructor,
   * getFullTitle, getImageUrl3 and getWeChatThumb dereference it without a check, so it must be
   * non-null there.
   */
  protected NewsItem2 item = null;

  public ArticleShareContent(NewsItem2 items, Channel channel) {
    super(channel);
    this.item = items;
    this.shareType = 20;
    // 图片缓存的预处理
    String url = ShareHelper.getFullImageUrl(this.item.image, false);
    // No item image means an empty URL, and then no download starts.
    if (!TextUtils.isEmpty(url)) {
      String shareImagePath = FileUtil.toLocalPath(url, 3);
      // The thread is neither joined nor tracked, so the constructor returns at once. Each new
      // instance whose file does not decode yet starts its own download.
      if (!isDecodable(shareImagePath)) {  // 没有缓存好，尝试缓存
        new Thread(new ShareImageDownloadTask(this, url, shareImagePath)).start();
      }
    }
  }

  /**
   * ArticleItem supplies sourceName and ShareVideo supplies source. Other types, empty values and
   * a null item fall back to the share_mail_from resource.
   */
  protected String getSourceName() {
    String sourceName = null;
    if (item == null) sourceName = ResourceUtil.getResources2().getString(R.string.share_mail_from);
    else {
      if (item instanceof ArticleItem) sourceName = ((ArticleItem) item).sourceName;
      else if (item instanceof ShareVideo) sourceName = ((ShareVideo) item).source;
      if (TextUtils.isEmpty(sourceName)) sourceName =
          ResourceUtil.getResources2().getString(R.string.share_mail_from);
    }
    return sourceName;
  }

  protected String getTitle4() {
    if (item != null && !TextUtils.isEmpty(item.title)) return item.title;
    else return ResourceUtil.getString2(R.string.share_title);
  }

  public int getItemType() {
    return item != null ? item.itemType : 0;
  }

  /**
   * Feeds the WeChat title: types 11, 6 and 42 get a label and separator, and every type gets the
   * fixed suffix. Type 6 picks the GIF label only for one specific itemId. Example: type 42 with
   * title T gives "图集 | T【示例新闻】".
   */
  protected String getFullTitle() {
    StringBuilder fullTitle = new StringBuilder();
    switch (item.itemType) {
      case 11:
        fullTitle.append("图片").append(" | ").append(getTitle4()).append("【示例新闻】");
      break;
      case 6:
        if (TextUtils.equals(item.itemId, "p33356"))
          fullTitle.append("GIF").append(" | ").append(getTitle4()).append("【示例新闻】");
        else fullTitle.append("段子").append(" | ").append(getTitle4()).append("【示例新闻】");
        break;
      case 42:
        fullTitle.append("图集").append(" | ").append(getTitle4()).append("【示例新闻】");
        break;
      default:
        fullTitle.append(getTitle4()).append("【示例新闻】");
        break;
    }
    return fullTitle.toString();
  }

  protected String getAuthor() {
    return item != null && item instanceof ArticleItem ? ((ArticleItem) item).author : null;
  }

  /**
   * 分享用的链接
   */
  protected String getLinkUrl2() {
    if (item == null) {
      return null;
    } else {
      // Audio documents whose audioSrc matches AudioDoc.SOURCE_NAME, ignoring case, share a
      // non-empty contentUrl as is. Otherwise url wins over contentUrl, and only url is passed
      // through buildArticleUrlWithSn with the comment count.
      if (item instanceof AudioDoc && AudioDoc.SOURCE_NAME.equalsIgnoreCase(((AudioDoc) item).audioSrc) && !TextUtils.isEmpty(item.contentUrl))
        return item.contentUrl;
      else {
        if (!TextUtils.isEmpty(item.url)) return ShareContentUtil.buildArticleUrlWithSn(item.url, item.commentCount);
        else if (!TextUtils.isEmpty(item.contentUrl)) return item.contentUrl;
        else return null;
      }
    }
  }

  protected String getImageUrl3() {
    return ShareHelper.getFullImageUrl(item.image, false);
  }

  @Override
  public Bundle toBundle() {
    // A null item stops here before the base class runs; the Youdao, QQ bundle, mail and WeChat
    // entry points repeat this guard.
    return item == null ? null : super.toBundle();
  }

  @Override
  protected String getTargetUrl() {
    // Each channel getter tags the same raw link with its own SharePlatform value, here QQ.
    return ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.QQ);
  }

  @Override
  protected String getShareTitle() {
    String title = getTitle4();
    if (TextUtils.isEmpty(title)) title = ResourceUtil.getString2(R.string.share_title);
    return title;
  }

  @Override
  protected String getImageUrl() {
    // Applies getShareImageUrl, then getOptimalImageUrl; getImageUrl3 instead uses the full image
    // URL, for getThumbUrl.
    return item == null ? null : ShareContentUtil.getOptimalImageUrl(ShareContentUtil.getShareImageUrl(item.image));
  }

  @Override
  protected String getImageLocalUrl() {
    return null;
  }

  @Override
  protected String getSummary() {
    return getSourceName();
  }

  @Override
  public Intent createYoudaoIntent() {
    return item == null ? null : super.createYoudaoIntent();
  }

  @Override
  protected String getYoudaoText() {
    if (item == null) {
      return null;
    } else {
      String shareUrl = ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.YOUDAO);
      String sourceName = getSourceName();
      // An empty source name gives mail-style text. Otherwise the bracketed title (left out when
      // empty), the link and share_suffix are joined by CRLF, so title T and link L give
      // "【T】\r\nL\r\n" plus the suffix.
      if (TextUtils.isEmpty(sourceName))
        return ShareContentUtil.buildMailText(sourceName, getTitle4(), item.summary, getAuthor(), shareUrl);
      else {
        String suffix = ResourceUtil.getString2(R.string.share_suffix);
        return ((TextUtils.isEmpty(item.title) ? "" : "【" + item.title + "】") + "\r\n" + shareUrl + "\r\n" + suffix);
      }
    }
  }

  @Override
  protected String getYoudaoSubject() {
    return item == null ? null : ResourceUtil.getString2(R.string.share_title) + " " + item.title;
  }

  @Override
  public Bundle toQqBundle() {
    return item == null ? null : super.toQqBundle();
  }

  @Override
  protected String getQzoneUrl() {
    return ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.QZONE);
  }

  @Override
  protected String getQzoneSummary() {
    return getSourceName();
  }

  @Override
  protected String getQzoneTitle() {
    String title = getTitle4();
    // Appends share_title after the title rather than before it. Only a null title, not an empty
    // one, falls back to the bare resource.
    if (title == null) return ResourceUtil.getString2(R.string.share_title);
    else return title + ResourceUtil.getString2(R.string.share_title);
  }

  @Override
  protected ArrayList<String> getImageUrls() {
    if (item == null) {
      return null;
    } else {
      ArrayList<String> imageUrls = new ArrayList<String>();
      String imageUrl = ShareContentUtil.getShareImageUrl(item.image);
      // For a non-null item the list always holds one entry: the share image, or the fixed logo
      // when that image is null or equals the generic app-share image, ignoring case.
      if (imageUrl != null && !"http://static.newsapp.example/img/app_share.jpg".equalsIgnoreCase(imageUrl))
        imageUrls.add(imageUrl);
      else imageUrls.add("http://static.newsapp.example/img/logo_144.png");
      return imageUrls;
    }
  }

  @Override
  public Intent createMailIntent() {
    return (item == null) ? null : super.createMailIntent();
  }

  @Override
  protected String getMailBody() {
    String shareUrl = ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.MAIL);
    return ShareContentUtil.buildShareSpanned(getSourceName(), getMailSubject(), subtitle, getAuthor(), shareUrl)
        .toString();
  }

  @Override
  protected String getMailSubject() {
    String title = getTitle4();
    if (TextUtils.isEmpty(title)) return ResourceUtil.getString2(R.string.share_title);
    else return ResourceUtil.getString2(R.string.share_title) + " " + title;
  }

  @Override
  public Intent createShareLinkIntent() {
    if (item == null) {
      return null;
    } else {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.setType("text/html");
      String shareSubject;
      // The subject is share_title plus the title, or share_title alone. The text runs source
      // name, raw link and share_title together with no separators.
      if (TextUtils.isEmpty(getTitle4())) shareSubject = ResourceUtil.getString2(R.string.share_title);
      else shareSubject = ResourceUtil.getString2(R.string.share_title) + " " + getTitle4();
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
      intent.putExtra(Intent.EXTRA_TEXT, getSourceName() + getLinkUrl2() + ResourceUtil.getResources2().getString(R.string.share_title));
      Intent chooser = Intent.createChooser(intent, ResourceUtil.getString2(R.string.share_link));
      PackageUtil.getPackageName2();
      PackageUtil.getPackageManager2().queryIntentActivities(shareIntent, 0);
      new ArrayList<Intent>();
      return chooser;
    }
  }

  @Override
  protected String getShareText() {
    String title = getSourceName();
    String shareUrl = getLinkUrl2();
    // Returns null rather than text with a missing part; with source S and link L the result is S,
    // L and share_title run together.
    if (title == null || shareUrl == null) return null;
    return title + shareUrl + ResourceUtil.getString2(R.string.share_title);
  }

  @Override
  protected String getShareSubject() {
    String title = getTitle4();
    return TextUtils.isEmpty(title) ? ResourceUtil.getString2(R.string.share_title) : ResourceUtil.getString2(R.string.share_title) + " " + title;
  }

  @Override
  protected String getSmsText() {
    String title = getSourceName();
    return (TextUtils.isEmpty(title)) ? null : title + "\n" + ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.SMS) + " " + ResourceUtil.getString2(R.string.share_title);
  }

  @Override
  public Intent createQqIntent() {
    // Unlike the other intent builders, this returns an intent even for a null item, just without
    // extras. It targets the XINMEITONG package and link tag.
    Intent qqIntent = new Intent();
    qqIntent.setAction(Intent.ACTION_SEND);
    qqIntent.setType("text/plain");
    qqIntent.setPackage(ShareTarget.XINMEITONG.packageName);
    
    String shareUrl = ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.XINMEITONG);
    String sourceName = getSourceName();
    if (item != null) {
      String summary;
      if (TextUtils.isEmpty(sourceName))// 这条数据没有appName
        summary = ShareContentUtil.buildMailText(sourceName, getTitle4(), item.summary, getAuthor(), shareUrl);
      else {
        String suffix = ResourceUtil.getString2(R.string.share_suffix);
        // Same layout as getYoudaoText, but with the XINMEITONG-tagged link.
        summary = (TextUtils.isEmpty(item.title) ? "" : "【" + item.title + "】")+ "\r\n" + shareUrl + "\r\n" + suffix;
      }

      qqIntent.putExtra(Intent.EXTRA_TEXT, summary);// 设置摘要
      qqIntent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtil.getString2(R.string.share_title) + " " + item.title);
      qqIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, ShareContentUtil.getShareImageUrl(item.image));
    }
    return qqIntent;
  }

  @Override
  public String getCopyText() {
    String title = getTitle4();
    String sourceUrl = getLinkUrl2();
    String text = null;
    // Text exists only when there is a link. Title T and link L give "T L " plus share_title; with
    // no title the result is "L " plus share_title.
    if (!TextUtils.isEmpty(sourceUrl)) {
      text = sourceUrl + " " + ResourceUtil.getString2(R.string.share_title);
      if (!TextUtils.isEmpty(title)) {
        text = title + " " + text;
      }
    }
    return text;
  }

  @Override
  public WXMediaMessage toWeChatMessage(boolean sessionType) {
    return item == null ? null : super.toWeChatMessage(sessionType);
  }

  @Override
  protected String getWeChatUrl(boolean sessionType) {
    // sessionType true keeps the PENGYOUQUAN tag; false rebuilds the link with WEIXIN.
    String shareUrl = ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.PENGYOUQUAN);
    if (!sessionType) shareUrl = ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.WEIXIN);
    return shareUrl;
  }

  @Override
  protected String getWeChatTitle() {
    return getFullTitle();
  }

  @Override
  protected String getWeChatDescription() {
    return getSourceName();
  }

  @Override
  protected Bitmap getWeChatThumb() {
    return ShareContentUtil.getShareBitmap(item.image);
  }

  @Override
  public String buildText(int shareTarget) {
    if (item == null) {
      return null;
    } else {
      StringBuilder text = new StringBuilder();
      // Gives 【title】 when a title exists, then share_from_wellatro, a newline and the link. The
      // link is tagged WEIBO for shareTarget 0 and TENCENT for any other value.
      if (!TextUtils.isEmpty(getTitle4())) text.append("【").append(getTitle4()).append("】");
      text.append(ResourceUtil.getString2(R.string.share_from_wellatro));
      if (shareTarget == 0) text.append("\n" + ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.WEIBO));
      else text.append("\n" + ShareContentUtil.buildShareUrl(getLinkUrl2(), ShareContentUtil.SharePlatform.TENCENT));
      return text.toString();
    }
  }

  @Override
  public String getLogoUrl() {
    return item == null ? null : ShareContentUtil.getShareImageUrl(item.image);
  }

  @Override
  public String getTitle() {
    return getTitle4();
  }

  @Override
  public String getDescription() {
    return getSourceName();
  }

  @Override
  public String getThumbUrl() {
    return getImageUrl3();
  }

  @Override
  public String getWebpageUrl() {
    return getLinkUrl2();
  }

  @Override
  public String getMiniProgramPath() {
    return item != null ? item.miniProgramPath : null;
  }

  
  @Override
  public String getLinkUrl() {
    return item != null ? item.linkUrl : null ;
  }

  @Override
  public String getLocalImagePath() {
    return item != null ? item.localImagePath : null ;
  }

  @Override
  public String getVideoPath() {
    return item != null ? item.videoPath : null ;
  }

  @Override
  public String getAppPath() {
    // Returns the raw item url, not the link built by getLinkUrl2.
    return item != null ? item.url : null ;
  }
  
  @Override
  public String getExtraText() {
    return null;
  }

  /**
   * Decodes the whole file and drops the bitmap, so an empty path and an undecodable file both
   * count as not cached.
   */
  private boolean isDecodable(String path) {
    return !TextUtils.isEmpty(path) && NBSBitmapFactoryInstrumentation.decodeFile(path) != null;
  }
 
}
