/*
 * Article share content built from a VideoCard2 that keeps the card's shareSource and reports
 * whether its item is a WeixinVideoInfo; the WeChat message is built unchanged by
 * ArticleShareContent.
 */
package unnamed;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeixinShareMedia extends ArticleShareContent {

    String shareSource;

    public WeixinShareMedia(VideoCard2 item, Channel channelInfo) {
        super(item, channelInfo);
        shareSource = item.shareSource;
    }

    @Override
    public WXMediaMessage toWeChatMessage(boolean isCircle) {
        return super.toWeChatMessage(isCircle);
    }

    public boolean isVideoMedia() {
        if (item != null && item instanceof WeixinVideoInfo) {
            return true;
        }
        return false;
    }
}
