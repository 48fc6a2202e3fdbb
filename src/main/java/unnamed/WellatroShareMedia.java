/*
 * Share content for an Article that overrides the source name, title, thumbnail and link of
 * ArticleShareContent. Each override reads Article fields and falls back to fixed text or the
 * inherited value when they are empty.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class WellatroShareMedia extends ArticleShareContent {
    public WellatroShareMedia(Article message, Channel channel) {
        super(message, channel);
    }

    @Override
    protected String getSourceName() {
        if (item != null && item instanceof Article) {
            Article card = (Article) item;
            if (card.mediaInfo != null && !TextUtils.isEmpty(card.mediaInfo.name)) {
                return card.mediaInfo.name;
            }
        }
        // Fixed fallback text used when the item has no media name.
        return "给你一点好玩的";
    }

    @Override
    protected String getTitle4() {
        if (item != null) {
            Article card = (Article) item;
            if (!TextUtils.isEmpty(card.title)) {
                return card.title;
            }
        }
        // The inherited title is used when the item is null or its title is empty.
        return super.getTitle4();
    }

    @Override
    protected Bitmap getWeChatThumb() {
        Article card = (Article) item;
        Bitmap thumb = null;
        // Only the first image url is used; with no images, getShareBitmap receives an empty
        // string.
        if (card.imageUrls != null && card.imageUrls.size() > 0) {
            thumb = ShareContentUtil.getShareBitmap(card.imageUrls.get(0));
        } else {
            thumb = ShareContentUtil.getShareBitmap("");
        }
        return thumb;
    }

    @Override
    protected String getLinkUrl2() {
        String shareUrl = super.getLinkUrl2();
        if (!TextUtils.isEmpty(shareUrl)) {
            try {
                // Appends the dtype as a query parameter; for example, a link ending "?id=9" with
                // dtype 3 becomes "?id=9&wellatro_dtype=3".
                shareUrl = shareUrl + "&wellatro_dtype=" + ((Article) item).dtype;
                return shareUrl;
            } catch (Exception e) {
                e.printStackTrace();
                // If the cast fails, the inherited link is returned unchanged.
                return super.getLinkUrl2();
            }
        } else {
            return super.getLinkUrl2();
        }
    }
}
