/*
 * Builds an article share from an AudioDoc, keeps its audio URL, and passes WeChat message
 * building to ArticleShareContent unchanged.
 */
package unnamed;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeChatShareMessage extends ArticleShareContent {
    String mediaUrl;

    public WeChatShareMessage(AudioDoc audioDoc, Channel channel) {
        super(audioDoc, channel);
        this.mediaUrl = audioDoc.audioUrl;
    }

    @Override
    public WXMediaMessage toWeChatMessage(boolean toPengyouquan) {
        WXMediaMessage weChatMessage = super.toWeChatMessage(toPengyouquan);

        return weChatMessage;
    }
}
