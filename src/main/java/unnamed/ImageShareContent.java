/*
 * Shares one local image file, stored in imageItem.imagePath, instead of an article. Text and link
 * getters return null, and the Youdao, mail, share-link, SMS and QQ intents return null. The
 * bundle paths keep the base logic but supply the local path plus fixed flag and request-type
 * values. WeChat and DingTalk get image messages built directly from the file, and getImageUrls
 * and getExtraText hand out the same path.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.wellatro.news.share.R;

import java.io.File;
import java.util.ArrayList;

public class ImageShareContent extends BaseShareMessage {

  /**
   * Shared by all overrides. Only toBundle and toQqBundle check it for null; the other users
   * dereference it directly.
   */
  private ShareImageItem imageItem;
  
  public ImageShareContent (ShareImageItem items, Channel channel) {
    super(channel);
    this.imageItem = items;
  }
  
  @Override
  public Bundle toBundle() {
    return imageItem == null ? null : super.toBundle();
  }

  @Override
  protected String getTargetUrl()
  {
    return null;
  }

  @Override
  protected String getShareTitle()
  {
    return null;
  }

  @Override
  protected int getFlags()
  {
    return -1;
  }
  
  @Override
  protected String getImageUrl()
  {
    return null;
  }

  @Override
  protected String getImageLocalUrl()
  {
    // Supplies the local file path, while getImageUrl returns null; ArticleShareContent does the
    // reverse.
    return imageItem.imagePath;
  }

  @Override
  protected String getSummary()
  {
    return null;
  }

  @Override
  protected int getRequestType()
  {
    return 5;
  }

  @Override
  protected String getAppName()
  {
    return null;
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
  public Bundle toQqBundle() {
    return imageItem == null ? null : super.toQqBundle();
  }

  @Override
  protected String getQzoneUrl()
  {
    return null;
  }

  @Override
  protected String getQzoneSummary()
  {
    return null;
  }

  @Override
  protected String getQzoneTitle()
  {
    return null;
  }

  @Override
  protected int getQqRequestType() {
    return 3;
  }
  
  @Override
  protected ArrayList<String> getImageUrls() {
    ArrayList<String> imageUrls = new ArrayList<String>();
    // Despite the method name, the single entry is a local file path, not a URL.
    imageUrls.add(imageItem.imagePath);
    return imageUrls;
  }

  @Override
  public Intent createMailIntent() {
    return null;
  }
  
  @Override
  protected String getMailBody() {
    return null;
  }
  
  @Override
  protected String getMailSubject() {
    return null;
  }

  @Override
  public Intent createShareLinkIntent() {
    return null;
  }
  
  @Override
  protected String getShareText()
  {
    return null;
  }
  
  @Override
  protected String getShareSubject() {
    return null;
  }

  @Override
  public Intent createSmsIntent() {
    return null;
  }  
  
  @Override
  protected String getSmsText() {
    return null;
  }

  @Override
  public Intent createQqIntent() {
    return null;
  }
 
  @Override
  public WXMediaMessage toWeChatMessage(boolean sessionType) {
    // One decoded bitmap serves both the full image object and the compressed thumbnail.
    Bitmap bitmap = ShareContentUtil.decodeSampledBitmap(imageItem.imagePath); 
    WXImageObject imageObject = new WXImageObject(bitmap);
    WXMediaMessage imageMessage = new WXMediaMessage();
    imageMessage.mediaObject = imageObject;
    // 设置缩略图
    imageMessage.setThumbImage(ShareContentUtil.compressBitmap(bitmap));
    // Recycled only after both uses; moving this earlier would hand compressBitmap a recycled
    // bitmap.
    bitmap.recycle();
    return imageMessage;
  }

  @Override
  protected String getWeChatUrl(boolean sessionType)
  {
    return null;
  }

  @Override
  protected String getWeChatTitle()
  {
    return null;
  }

  @Override
  protected String getWeChatDescription()
  {
    return null;
  }
  
  @Override
  protected Bitmap getWeChatThumb()
  {
    return null;
  }

  /**
   * The result is the bracketed imageItem.text, share_from_wellatro and imageItem.url; shareTarget
   * is not used.
   */
  @Override
  public String buildText(int shareTarget)
  {
    // No separator between the share_from_wellatro string and the URL.
    return "【" + imageItem.text + "】" + ResourceUtil.getString2(R.string.share_from_wellatro) + imageItem.url;
  }

  @Override
  public String getCopyText()
  {
    return null;
  }

  @Override
  public String getLogoUrl()
  {
    return null;
  }

  @Override
  public DDMediaMessage toDingTalkMessage() {
    String imagePath = imageItem.imagePath;
    File file = new File(imagePath);
    // A file missing at this moment yields no message, so no DingTalk image message is built
    // around a path that does not exist.
    if (!file.exists()) return null;
    DDImageMessage imageObject = new DDImageMessage();
    // 设置本地图片路径
    imageObject.mImagePath = imagePath;
    DDMediaMessage message = new DDMediaMessage();
    message.mMediaObject = imageObject;
    return message;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public String getThumbUrl() {
    return null;
  }

  @Override
  public String getWebpageUrl() {
    return null;
  }

  @Override
  public String getMiniProgramPath() {
    return null;
  }

  @Override
  public String getLinkUrl() {
    return null;
  }

  @Override
  public String getLocalImagePath() {
    return null;
  }

  @Override
  public String getVideoPath() {
    return null;
  }

  @Override
  public String getAppPath() {
    return null;
  }
  
  @Override
  public String getExtraText() {
    // getExtraText carries the image path, while getLocalImagePath returns null.
    return imageItem.imagePath;
  }

}
