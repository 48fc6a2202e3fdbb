/*
 * Shares a channel group rather than a news item. The constructor copies selected ChannelGroup3
 * fields into a private shareData, replaces its summary with the share_mail_from resource and its
 * image with the generic app-share image, and derives one shareUrl from shareId, with a fixed
 * fallback URL. Every link getter tags that shareUrl per channel, while the Youdao and QQ intent
 * paths return null. shareData stays mutable afterwards: the title getters write their fallback
 * into shareData.name, and mergeShareData refreshes it from a later group.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.wellatro.news.share.R;

import java.util.ArrayList;

public class CustomShareContent extends BaseShareMessage
{

  /**
   * Base link built once in the constructor; the fallback keeps it from being empty after
   * construction.
   */
  private String shareUrl = null;
  /**
   * Flag that is only stored and read through setShareFlag and isShareFlag.
   */
  private boolean shareFlag = false;
  /**
   * Private copy, so later changes to the caller's group reach it only through mergeShareData.
   */
  private final ChannelGroup3 shareData = new ChannelGroup3();

  public CustomShareContent(ChannelGroup3 channelGroup3, Channel channel)
  {
    super(channel);
    shareData.name = channelGroup3.name;
    shareData.shareId = channelGroup3.shareId;
    shareData.summary = ResourceUtil.getString2(R.string.share_mail_from);
    shareData.image = "http://static.newsapp.example/img/app_share.jpg";
    shareData.groupId = channelGroup3.groupId;
    shareData.impId = channelGroup3.impId;
    shareData.meta = channelGroup3.meta;
    shareUrl = ShareContentUtil.buildInterestUrl(shareData.shareId);
    if (TextUtils.isEmpty(shareUrl)) shareUrl = "http://download.newsapp.example/";
  }

  @Override
  protected String getTargetUrl()
  {
    return ShareContentUtil.buildShareUrl(shareUrl, ShareContentUtil.SharePlatform.QQ);
  }

  @Override
  protected String getShareTitle()
  {
    // Writes the fallback back into shareData.name, so later getters such as getWeChatTitle also
    // see it; getQzoneTitle and getTitle do the same.
    if (TextUtils.isEmpty(shareData.name)) shareData.name = ResourceUtil.getString2(R.string.share_title);
    return shareData.name;
  }

  @Override
  protected String getImageUrl()
  {
    return ShareContentUtil.getOptimalImageUrl(shareData.image);
  }

  @Override
  protected String getImageLocalUrl()
  {
    return null;
  }

  @Override
  protected String getSummary()
  {
    return shareData.summary;
  }
  
  @Override
  public Intent createYoudaoIntent() {
    return null;
  }
  
  @Override
  protected String getYoudaoText() {
    return null;
  }
  
  @Override
  protected String getYoudaoSubject() {
    return null;
  }

  @Override
  protected String getQzoneUrl()
  {
    return ShareContentUtil.buildShareUrl(shareUrl, ShareContentUtil.SharePlatform.QZONE);
  }

  @Override
  protected String getQzoneSummary()
  {
    return shareData.summary;
  }

  @Override
  protected String getQzoneTitle()
  {
    if (TextUtils.isEmpty(shareData.name)) shareData.name = ResourceUtil.getString2(R.string.share_title);
    return shareData.name;
  }

  @Override
  protected ArrayList<String> getImageUrls()
  {
    ArrayList<String> imageUrls = new ArrayList<String>();
    String imageUrl = ShareContentUtil.getOptimalImageUrl(shareData.image);
    imageUrls.add(imageUrl);
    return imageUrls;
  }

  @Override
  protected String getMailBody()
  {
    String shareUrl = ShareContentUtil.buildShareUrl(this.shareUrl, ShareContentUtil.SharePlatform.MAIL);
    // The subtitle and author slots get empty strings.
    return ShareContentUtil.buildShareSpanned(shareData.summary, getMailSubject(), "", "", shareUrl).toString();
  }
  
  @Override
  protected String getMailSubject() {
    return TextUtils.isEmpty(shareData.name) ? ResourceUtil.getString2(R.string.share_title) : ResourceUtil.getString2(R.string.share_title) + " " + shareData.name;
  }
  
  @Override
  protected String getShareText()
  {
    return shareData.summary == null ? null : shareData.summary + shareUrl + ResourceUtil.getString2(R.string.share_title);
  }
  
  @Override
  protected String getShareSubject() {
    return TextUtils.isEmpty(shareData.name) ? ResourceUtil.getString2(R.string.share_title) : ResourceUtil.getString2(R.string.share_title) + " " + shareData.name;
  }

  @Override
  protected String getSmsText()
  { 
    // Needs both a summary and a name, yet the text itself uses the name, the SMS-tagged link and
    // share_title.
    if (TextUtils.isEmpty(shareData.summary) || TextUtils.isEmpty(shareData.name)) return null;
    else return shareData.name + " " + ShareContentUtil.buildShareUrl(shareUrl, ShareContentUtil.SharePlatform.SMS) + " " + ResourceUtil.getString2(R.string.share_title);
  }

  @Override
  public Intent createQqIntent()
  {
    return null;
  }

  @Override
  protected String getWeChatUrl(boolean sessionType)
  {
    String shareUrl = ShareContentUtil.buildShareUrl(this.shareUrl, ShareContentUtil.SharePlatform.PENGYOUQUAN);
    if (!sessionType) shareUrl = ShareContentUtil.buildShareUrl(this.shareUrl, ShareContentUtil.SharePlatform.WEIXIN);
    return shareUrl;
  }

  @Override
  protected String getWeChatTitle()
  {
    return shareData.name;
  }

  @Override
  protected String getWeChatDescription()
  {
    return shareData.summary;
  }

  @Override
  protected Bitmap getWeChatThumb()
  {
    // The thumbnail is loaded through loadShareBitmap from the image field, not through
    // getShareBitmap.
    return ShareContentUtil.loadShareBitmap(shareData.image, false);
  }

  @Override
  public String buildText(int shareTarget)
  {
    // Ignores shareTarget and always uses the WEIBO tag. The name and link are joined without a
    // separator, and an empty name gives an empty string.
    StringBuilder text = new StringBuilder();
    if (!TextUtils.isEmpty(shareData.name))
    {
      text.append(shareData.name);
      text.append(ShareContentUtil.buildShareUrl(shareUrl, ShareContentUtil.SharePlatform.WEIBO));
    }
    return text.toString();
  }

  @Override
  public String getCopyText()
  {
    String text = null;
    if (!TextUtils.isEmpty(shareData.summary) || !TextUtils.isEmpty(shareData.name))
    {
      // Example: name N and clipboard-tagged link L give "N L", followed by a space and
      // share_title.
      if (shareData.name != null) text = shareData.name + " " + ShareContentUtil.buildShareUrl(shareUrl, ShareContentUtil.SharePlatform.COPY_TO_CLIPBOARD);
      text += (" " + ResourceUtil.getString2(R.string.share_title));
    }
    return text;
  }

  @Override
  public String getLogoUrl()
  {
    return ShareContentUtil.getShareImageUrl(shareData.image);
  }

  @Override
  public String getTitle()
  {
    if (TextUtils.isEmpty(shareData.name)) shareData.name = ResourceUtil.getString2(R.string.share_title);
    return shareData.name;
  }

  @Override
  public String getDescription()
  {
    return shareData.summary;
  }

  @Override
  public String getThumbUrl()
  {
    return ShareContentUtil.getOptimalImageUrl(shareData.image);
  }

  @Override
  public String getWebpageUrl()
  {
    // The web page URL carries the DINGDING tag.
    return ShareContentUtil.buildShareUrl(shareUrl, ShareContentUtil.SharePlatform.DINGDING);
  }

  @Override
  public String getMiniProgramPath() {
    return null;
  }

  
  @Override
  public String getLinkUrl() {
    // These slots map group fields: the link URL to impId, the video path to meta and the app path
    // to groupId.
    return shareData.impId;
  }
  
  @Override
  public String getLocalImagePath() {
    return null ;
  }

  @Override
  public String getVideoPath() {
    return shareData.meta;
  }

  @Override
  public String getAppPath() {
    return shareData.groupId;
  }
  
  @Override
  public String getExtraText() {
    return null;
  }
  
  public void mergeShareData(ChannelGroup3 group3)
  {
    // The image is taken from the new group only when the current one is empty and the new one is
    // not. The name is always replaced, even by null or empty.
    if (TextUtils.isEmpty(shareData.image) && !TextUtils.isEmpty(group3.image)) shareData.image = group3.image;
    shareData.name = group3.name;
  }

  public void setShareFlag(boolean shareFlag)
  {
    this.shareFlag = shareFlag;
  }

  public boolean isShareFlag()
  {
    return shareFlag;
  }

}
