package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.wellatro.ad.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分享内容，带广告时记录各渠道的分享行为
 */
public class ShareContent  extends BaseShareMessage implements Serializable {

    private boolean isAd = false;
    private String title;
    private String summary;
    private String url;
    private String imageUrl;
    private AdItem ad;

    public ShareContent(String title, String summary, String url, String imageUrl, AdItem ad) {
        super(null);
        this.title = title;
        if (!TextUtils.isEmpty(this.title) && this.title.contains("一点号")) {
            this.title = this.title.replace("订阅", "关注");
        }

        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
        cacheImage(imageUrl, isAd);

        this.shareType = 702;
        this.ad = ad;
        if (ad != null) {
            isAd = true;
        }
    }

    @Override
    public Bundle toBundle() {
        if (isAd) {
            AdActionHelper.record(ad, System.currentTimeMillis(), url, 9);
        }
        return super.toBundle();
    }

    @Override
    protected String getTargetUrl() {
        return url;
    }

    @Override
    protected String getShareTitle() {
        return title;
    }

    @Override
    protected String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected String getImageLocalUrl() {
        return null;
    }

    @Override
    protected String getSummary() {
        return summary;
    }

    //youdao
    @Override
    public Intent createYoudaoIntent() {
        if (isAd) {
            AdActionHelper.record(ad, System.currentTimeMillis(), url, 12);
        }
        return super.createYoudaoIntent();
    }

    @Override
    protected String getYoudaoText() {
        String u = ShareContentUtil.buildShareUrl(url, ShareContentUtil.SharePlatform.YOUDAO, !isAd);
        String share_content = summary;
        if (TextUtils.isEmpty(share_content)) {
            share_content = ShareContentUtil.buildMailHtml(share_content, title, "", "", u);
        } else {
            String share_suffix = ResourceUtil.getString2(R.string.share_suffix);
            String surl = u;
            String stitle = title;
            if (TextUtils.isEmpty(stitle)) {
                stitle = "";
            } else {
                stitle = "【" + stitle + "】";
            }
            share_content = stitle + "\r\n" + surl + "\r\n" + share_suffix;
        }
        return share_content;
    }

    @Override
    protected String getYoudaoSubject() {
        return ResourceUtil.getString2(R.string.share_title) + ' ' + title;
    }

    @Override
    public Bundle toQqBundle() {
        if (isAd) {
            AdActionHelper.record(ad, System.currentTimeMillis(), url, 10);
        }
        return super.toQqBundle();
    }

    @Override
    protected String getQzoneUrl() {
        return ShareContentUtil.buildShareUrl(url, ShareContentUtil.SharePlatform.QZONE, !isAd);
    }

    @Override
    protected String getQzoneSummary() {
        return summary;
    }

    @Override
    protected String getQzoneTitle() {
        return title + ResourceUtil.getString2(R.string.share_title);
    }

    @Override
    protected ArrayList<String> getImageUrls() {
        ArrayList<String> arr = new ArrayList<String>();
        String tmpUrl = ShareContentUtil.getShareImageUrl(imageUrl);
        if(tmpUrl == null || "http://static.media.example/img/app_share.jpg".equalsIgnoreCase(tmpUrl)) {
            tmpUrl = "http://static.media.example/img/logo_144.png";
        }
        arr.add(tmpUrl);
        return arr;
    }

    //mail
    @Override
    public Intent createMailIntent() {
        if (isAd) {
            AdActionHelper.record(ad, System.currentTimeMillis(), url, 4);
        }
        return super.createMailIntent();
    }

    @Override
    protected String getMailBody() {
        String u = ShareContentUtil.buildShareUrl(url, ShareContentUtil.SharePlatform.MAIL, !isAd);
        return ShareContentUtil.buildShareSpanned(summary, getMailSubject(), "", "", u).toString();
    }

    @Override
    protected String getMailSubject() {
        // 邮件标题：分享标题 + 文章标题
        String subject;
        if (TextUtils.isEmpty(title)) {
            subject = ResourceUtil.getString2(R.string.share_title);
        } else {
            subject = ResourceUtil.getString2(R.string.share_title) + ' ' + title;
        }
        return subject;
    }

    @Override
    protected String getShareText() {
        String share_content = summary;
        if (share_content == null) {
            return null;
        }
        share_content = summary + url + ResourceUtil.getString2(R.string.share_title);
        return share_content;
    }

    @Override
    protected String getShareSubject() {
        String subject = title;
        if (TextUtils.isEmpty(subject)) {
            subject = ResourceUtil.getString2(R.string.share_title);
        } else {
            subject = ResourceUtil.getString2(R.string.share_title) + ' ' + title;
        }
        return subject;
    }

    @Override
    public Intent createSmsIntent() {
        if (isAd) {
            AdActionHelper.record(ad, System.currentTimeMillis(), url, 6);
        }
        return super.createSmsIntent();
    }

    @Override
    protected String getSmsText() {
        if (TextUtils.isEmpty(summary)) {
            return ResourceUtil.getString2(R.string.share_suffix);
        }
        return summary + "\n" + ShareContentUtil.buildShareUrl(url, ShareContentUtil.SharePlatform.SMS, !isAd)
                + " " + ResourceUtil.getString2(R.string.share_title);
    }

    @Override
    public Intent createQqIntent() {
        return null;
    }

    @Override
    public String getCopyText() {
        String res = null;
        if (!TextUtils.isEmpty(url)) {
            if (isAd) {
                AdActionHelper.record(ad, System.currentTimeMillis(), url, 0);
            }
            String stext = title;
            if (TextUtils.isEmpty(stext)) {
                if (TextUtils.isEmpty(summary)) {
                    return res;
                }
                stext = summary;
            }
            res =  stext + "\n"
                    + url
                    + ' ' + ResourceUtil.getString2(R.string.share_title);
        }
        return res;
    }

    @Override
    public WXMediaMessage toWeChatMessage(boolean isToCircle) {
        if (isAd) {
            if (isToCircle) {
                AdActionHelper.record(ad, System.currentTimeMillis(), url, 8);
            } else {
                AdActionHelper.record(ad, System.currentTimeMillis(), url, 3);
            }
        }
        return super.toWeChatMessage(isToCircle);
    }

    @Override
    protected String getWeChatUrl(boolean isToCircle) {
        String u = getChannelText(url, ShareContentUtil.SharePlatform.PENGYOUQUAN);
        if (!isToCircle) {
            u = getChannelText(url, ShareContentUtil.SharePlatform.WEIXIN);
        }
        return u;
    }

    @Override
    protected String getWeChatDescription() {
        return summary;
    }

    @Override
    protected String getWeChatTitle() {
        return title;
    }

    @Override
    protected Bitmap getWeChatThumb() {
        return ShareContentUtil.loadShareBitmap(imageUrl, isAd);
    }


    //weibo & tencent
    @Override
    public String buildText(int shareType) {
        if (isAd) {
            AdActionHelper.record(ad, System.currentTimeMillis(), url, 1);
        }

        StringBuilder bd = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            bd.append(title);
        }
        if (shareType == 0) {
            bd.append('\n').append(getChannelText(url, ShareContentUtil.SharePlatform.WEIBO));
        } else {
            bd.append('\n').append(getChannelText(url, ShareContentUtil.SharePlatform.TENCENT));
        }
        return bd.toString();
    }


    @Override
    public String getLogoUrl() {
        return ShareContentUtil.getShareImageUrl(imageUrl);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return summary;
    }

    @Override
    public String getThumbUrl() {
        return url;
    }

    @Override
    public String getWebpageUrl() {
        return url;
    }

    @Override
    public String getLinkUrl() {
        return null;
    }

    @Override
    public String getMiniProgramPath() {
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
        return null;
    }

    private String getChannelText(String url, ShareContentUtil.SharePlatform platform) {
        return isAd ? url : ShareContentUtil.buildShareUrl(url, platform);
    }


    private void cacheImage(String imageUrl, boolean addWaterMark) {
        new Thread(new ImageDownloadTask(this, imageUrl)).start();
    }

}
