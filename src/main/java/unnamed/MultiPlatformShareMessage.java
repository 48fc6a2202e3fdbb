/*
 * Shares a channel described by a Channel object across many platforms. Each platform's link comes
 * from one stored URL through ShareContentUtil.buildShareUrl with a per-platform tag. All content
 * lives in shareParams, and most inherited builders return null while it is null. Several getters
 * choose the image in the same order (shareImage, then bgImage, then image) and set usingAltImage
 * along the way; that flag changes how createChooserIntent(String) normalizes later URLs, so call
 * order matters. Some getters also write back into shareParams: an empty name becomes the share
 * title, and getQzoneUrl replaces the stored URL.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.wellatro.news.share.R;

import java.util.ArrayList;

import unnamed.ShareContentUtil.SharePlatform;

public class MultiPlatformShareMessage extends BaseShareMessage {
    public String text = null;
    public String subject = null;
    public String link = null;
    public String imageUrl = null;
    public String appName = null;
    Channel shareParams;
    /**
     * This flag stays set once raised: it starts false, any choice of shareImage or bgImage sets
     * it true, and nothing here resets it.
     */
    private boolean usingAltImage = false;

    public MultiPlatformShareMessage(Channel shareParams) {
        // super runs the overridden setParams while shareParams is still null, so the field first
        // holds the passed channel itself. The next line replaces it with what copy() returns, and
        // the URL fill below writes to that object.
        super(shareParams);
        this.shareType = 303;
        this.shareParams = shareParams.copy();
        // The URL is filled in this order: shareId, then fromId (both through buildChannelUrl),
        // then name through buildChannelWebUrl. If all three are empty, the URL stays empty.
        if (TextUtils.isEmpty(this.shareParams.url)) {
            if (!TextUtils.isEmpty(this.shareParams.shareId)) {
                this.shareParams.url = ShareContentUtil.buildChannelUrl(this.shareParams.shareId);
            } else if (!TextUtils.isEmpty(this.shareParams.fromId)) {
                this.shareParams.url = ShareContentUtil.buildChannelUrl(this.shareParams.fromId);
            } else if (!TextUtils.isEmpty(this.shareParams.name)) {
                this.shareParams.url = ShareContentUtil.buildChannelWebUrl(this.shareParams.name);
            }
        }
    }

    public MultiPlatformShareMessage(String channelName, String channelId) {
        super(null);
        this.shareType = 303;
        shareParams = new Channel();
        shareParams.name = channelName;
        shareParams.type = channelId;
        shareParams.url = ShareContentUtil.buildChannelWebUrl(shareParams.name);
        shareParams.summary = ShareContentUtil.getFindChannelMessage(channelName, shareParams.url);
        shareParams.image = "http://static.newsapp.example/img/app_share.jpg";
        // shareParams is already set, so this takes the merge branch with the same object on both
        // sides: the image is kept, name and summary are assigned to themselves, and a non-empty
        // URL is left as is.
        setParams(shareParams);
    }

    @Override
    public Bundle toBundle() {
        return shareParams == null ? null : super.toBundle();
    }

    @Override
    protected String getTargetUrl() {
        return ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.QQ);
    }

    @Override
    protected String getShareTitle() {
        // An empty name is replaced with the default title inside shareParams, so later getters
        // such as getWeChatTitle and getCopyText see the title too.
        if (TextUtils.isEmpty(shareParams.name)) {
            shareParams.name = ResourceUtil.getString2(R.string.share_title);
        }

        return shareParams.name;
    }

    @Override
    protected String getImageUrl() {
        // 如果图片地址为空，使用默认缩略图
        String imgUrl = shareParams.image;
        // The second choice after createChooserIntent(String) overwrites the normalized value
        // whenever an alternative image exists, so normalization only matters for the plain image.
        // Example: image "a/b.jpg", no alternatives and the flag still false gives imageBaseUrl +
        // "a/b.jpg" before getShareImageUrl.
        if (!TextUtils.isEmpty(shareParams.shareImage)) {
            usingAltImage = true;
            imgUrl = shareParams.shareImage;
        } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
            usingAltImage = true;
            imgUrl = shareParams.bgImage;
        }
        imgUrl = createChooserIntent(imgUrl);
        if (!TextUtils.isEmpty(shareParams.shareImage)) {
            usingAltImage = true;
            imgUrl = shareParams.shareImage;
        } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
            usingAltImage = true;
            imgUrl = shareParams.bgImage;
        }

        return ShareContentUtil.getShareImageUrl(imgUrl);
    }

    @Override
    protected String getImageLocalUrl() {
        return null;
    }

    @Override
    protected String getSummary() {
        return shareParams.summary;
    }

    @Override
    public Intent createYoudaoIntent() {
        return shareParams == null ? null : super.createYoudaoIntent();
    }

    @Override
    protected String getYoudaoText() {
        String mailUrl = ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.YOUDAO);
        return ShareContentUtil.buildMailHtml(null, shareParams.name, "", shareParams.source, mailUrl);
    }

    @Override
    protected String getYoudaoSubject() {
        return ResourceUtil.getString2(R.string.share_title);
    }

    @Override
    public Bundle toQqBundle() {
        return shareParams == null ? null : super.toQqBundle();
    }

    @Override
    protected String getQzoneUrl() {
        // Stores the Qzone-tagged link back into shareParams.url, so every later platform link is
        // built from this tagged value rather than from the original URL.
        shareParams.url = ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.QZONE);
        return shareParams.url;
    }

    @Override
    protected String getQzoneSummary() {
        return shareParams.summary;
    }

    @Override
    protected String getQzoneTitle() {
        // A null name gives just the share title. Otherwise name and title are joined with no
        // space, so an empty name also yields only the title.
        return (shareParams.name == null) ? ResourceUtil.getString2(R.string.share_title) : (shareParams.name + ResourceUtil.getString2(R.string.share_title));
    }

    @Override
    protected ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrl = new ArrayList<>();
        String url = shareParams.image;
        if (!TextUtils.isEmpty(shareParams.shareImage)) {
            usingAltImage = true;
            url = shareParams.shareImage;
        } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
            usingAltImage = true;
            url = shareParams.bgImage;
        }

        url = ShareContentUtil.getShareImageUrl(url);
        // Unlike createChooserIntent(String), no base URL is prefixed here; a null result or the
        // generic share image becomes the logo.
        if (url == null || "http://static.newsapp.example/img/app_share.jpg".equalsIgnoreCase(url))
            url = "http://static.newsapp.example/img/logo_144.png";
        imageUrl.add(url);
        return imageUrl;
    }

    @Override
    public Intent createMailIntent() {
        return shareParams == null ? null : super.createMailIntent();
    }

    @Override
    protected String getMailBody() {
        String url = ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.MAIL);

        // Passing getMailSubject() as the heading makes the mail body and the subject start with
        // the same text.
        return ShareContentUtil.buildShareSpanned(shareParams.summary, getMailSubject(), "", "", url).toString();
    }

    @Override
    protected String getMailSubject() {
        return TextUtils.isEmpty(shareParams.name) ? ResourceUtil.getString2(R.string.share_title) : (ResourceUtil.getString2(R.string.share_title) + " " + shareParams.name);
    }

    @Override
    public Intent createShareLinkIntent() {
        return shareParams == null ? null : super.createShareLinkIntent();
    }

    @Override
    protected String getShareText() {
        // Summary, URL and title are joined with no separators. Only a null summary gives null; an
        // empty summary still produces text.
        return shareParams.summary == null ? null : (shareParams.summary + shareParams.url + ResourceUtil.getString2(R.string.share_title));
    }

    @Override
    protected String getShareSubject() {
        return TextUtils.isEmpty(shareParams.name) ? ResourceUtil.getString2(R.string.share_title) : (ResourceUtil.getString2(R.string.share_title) + " " + shareParams.name);
    }

    @Override
    protected String getSmsText() {
        // The summary only gates the message. The text itself is the name, the SMS-tagged link and
        // the share title, separated by spaces.
        if (shareParams == null || TextUtils.isEmpty(shareParams.summary)
                || TextUtils.isEmpty(shareParams.name)) {
            return null;
        }
        String message = shareParams.name + " " +
                ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.SMS)
                + " " + ResourceUtil.getString2(R.string.share_title);
        return message;
    }

    @Override
    public Intent createQqIntent() {
        return null;
    }

    @Override
    public String getCopyText() {
        String copy = null;
        // Example: name "News" gives "News", the copy link and the title, separated by spaces. A
        // null name with a summary gives just the title, and an empty non-null name leaves a
        // leading space before the link. If summary and name are both empty, the result is null.
        if (!TextUtils.isEmpty(shareParams.summary) || !TextUtils.isEmpty(shareParams.name)) {
            if (shareParams.name != null) {
                String urlCopy = ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.COPY_TO_CLIPBOARD);
                copy = shareParams.name + " " + urlCopy;
            }

            copy = (copy == null ? "" : copy + " ") + ResourceUtil.getString2(R.string.share_title);
        }
        return copy;
    }

    @Override
    public WXMediaMessage toWeChatMessage(boolean toPengyouquan) {
        return shareParams == null ? null : super.toWeChatMessage(toPengyouquan);
    }

    @Override
    protected String getWeChatUrl(boolean toPengyouquan) {
        String urlPengyouquan = ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.PENGYOUQUAN);
        return toPengyouquan ? urlPengyouquan : ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.WEIXIN);
    }

    @Override
    protected String getWeChatTitle() {
        return shareParams.name;
    }

    @Override
    protected String getWeChatDescription() {
        return shareParams.summary;
    }

    @Override
    protected Bitmap getWeChatThumb() {
        String imgUrl = shareParams.image;
        if (!TextUtils.isEmpty(shareParams.shareImage)) {
            usingAltImage = true;
            imgUrl = shareParams.shareImage;
        } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
            usingAltImage = true;
            imgUrl = shareParams.bgImage;
        }

        // The flag is passed as it stands after this choice, including any true value left by
        // earlier getters.
        return ShareContentUtil.loadShareBitmap(imgUrl, usingAltImage);
    }

    @Override
    public String buildText(int platform) {
        String text;
        if (shareParams == null) {
            text = null;
        } else {
            StringBuilder sb = new StringBuilder();
            // An empty name yields "" rather than null. The platform argument is ignored, and the
            // link is always tagged for Weibo.
            if (!TextUtils.isEmpty(shareParams.name)) {
                sb.append(shareParams.name);
                sb.append(ShareContentUtil.buildShareUrl(shareParams.url, SharePlatform.WEIBO));
            }
            text = sb.toString();
        }
        return text;
    }

    @Override
    public String getLogoUrl() {
        String logoUrl = null;
        // Returns null when image is null, even if shareImage or bgImage is set, because the
        // choice only runs inside this check.
        if (shareParams.image != null) {
            String imageUrl = shareParams.image;
            if (!TextUtils.isEmpty(shareParams.shareImage)) {
                usingAltImage = true;
                imageUrl = shareParams.shareImage;
            } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
                usingAltImage = true;
                imageUrl = shareParams.bgImage;
            }

            logoUrl = ShareContentUtil.getShareImageUrl(imageUrl);
        }
        return logoUrl;
    }

    @Override
    public String getTitle() {
        if (TextUtils.isEmpty(this.shareParams.name)) {
            shareParams.name = ResourceUtil.getString2(R.string.share_title);
        }

        return this.shareParams.name;
    }

    @Override
    public String getDescription() {
        return this.shareParams.summary;
    }

    @Override
    public String getThumbUrl() {
        // 如果图片地址为空，使用默认缩略图
        String imgUrl = shareParams.image;
        // Uses the same choose, normalize and choose-again sequence as getImageUrl;
        // toDingTalkMessage sends this result as its thumbnail URL.
        if (!TextUtils.isEmpty(shareParams.shareImage)) {
            usingAltImage = true;
            imgUrl = shareParams.shareImage;
        } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
            usingAltImage = true;
            imgUrl = shareParams.bgImage;
        }
        imgUrl = createChooserIntent(imgUrl);
        if (!TextUtils.isEmpty(shareParams.shareImage)) {
            usingAltImage = true;
            imgUrl = shareParams.shareImage;
        } else if (!TextUtils.isEmpty(shareParams.bgImage)) {
            usingAltImage = true;
            imgUrl = shareParams.bgImage;
        }

        return ShareContentUtil.getShareImageUrl(imgUrl);
    }

    @Override
    public String getWebpageUrl() {
        return ShareContentUtil.buildShareUrl(this.shareParams.url, SharePlatform.DINGDING);
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public String getLinkUrl() {
        return shareParams != null ? shareParams.impId : null;
    }

    @Override
    public String getLocalImagePath() {
        return shareParams != null ? shareParams.channelId : null;
    }

    @Override
    public String getVideoPath() {
        return shareParams != null ? shareParams.meta : null;
    }

    @Override
    public String getAppPath() {
        return shareParams != null ? shareParams.channelId : null;
    }

    @Override
    public String getExtraText() {
        return null;
    }

    @Override
    public void setParams(Channel channel) {
        // Called from the base constructor while shareParams is null, where it simply adopts the
        // channel. Later calls merge: an existing image is kept unless empty, and name and summary
        // are overwritten even with null. An empty URL is rebuilt from channelId, or else set to
        // the fixed download address.
        if (this.shareParams == null) {
            this.shareParams = channel;
        } else {
            // 已有图片时保留原图，名称和摘要取新的参数
            if (TextUtils.isEmpty(this.shareParams.image) && !TextUtils.isEmpty(channel.image))
                this.shareParams.image = channel.image;

            this.shareParams.name = channel.name;
            this.shareParams.summary = channel.summary;
            if (TextUtils.isEmpty(this.shareParams.url)) {
                if (!TextUtils.isEmpty(this.shareParams.channelId)) {
                    this.shareParams.url = ShareContentUtil.buildChannelUrl(this.shareParams.channelId);
                } else {
                    this.shareParams.url = "http://download.newsapp.example/";
                }
            }
        }
    }

    /**
     * Unrelated to the base class's private createChooserIntent; this one only normalizes an image
     * URL. Empty input or the generic share image becomes the logo. A path not starting with
     * "http" in any case (so https passes too) gets AppConfig.imageBaseUrl prepended, unless an
     * alternative image was chosen. Example: "a/b.jpg" becomes imageBaseUrl + "a/b.jpg".
     */
    public String createChooserIntent(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl) || "http://static.newsapp.example/img/app_share.jpg".equalsIgnoreCase(imgUrl)) {
            imgUrl = "http://static.newsapp.example/img/logo_144.png";
        } else if (!imgUrl.toLowerCase().startsWith("http") && !usingAltImage) {
            imgUrl = AppConfig.imageBaseUrl + imgUrl;
        }
        return imgUrl;
    }
}
