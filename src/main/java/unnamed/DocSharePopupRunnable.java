package unnamed;

import android.app.Activity;

class DocSharePopupRunnable implements Runnable {
    final WebJsBridge bridge;

    DocSharePopupRunnable(WebJsBridge webJsBridge, Activity activity, String docId, String source) {
        this.bridge = webJsBridge;
        this.activity = activity;
        this.docId = docId;
        this.source = source;
    }

    public final Activity activity;

    public final String docId;

    public final String source;

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            if (this.activity instanceof BgMaskController) {
                this.bridge.helper = (BgMaskController) this.activity;
                this.bridge.helper.showBgMask();
            }
            NewsItem3 item = new NewsItem3();
            item.subtitle = "";
            item.docId = this.docId;
            item.source = this.source;
            ArticleShareContent smm = new ArticleShareContent(item, ChannelManager.getInstance().getChannelFromCache(item.channelId));
            new SharePopup(this.activity, smm, -1, new PopupDismissListener(this), null, true, false).show();
        }
    }
}
