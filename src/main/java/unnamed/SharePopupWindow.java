/*
 * Share popup that narrows the parent's share targets to a fixed set, appends a save option, and
 * tracks shares made while a share channel is set.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.PopupWindow;

import java.util.Iterator;
import java.util.List;

public class SharePopupWindow extends SharePopup {
    public SharePopupWindow(Activity activity, BaseShareMessage baseShareMessage, int sourcePosition, PopupWindow.OnDismissListener listener, SharePopup.ShareLikeListener shareLikeListener, boolean legacyFlag, boolean showUnlike, int sourceType, String sourceId, String shareChannel) {
        super(activity, baseShareMessage, sourcePosition, listener, shareLikeListener, legacyFlag, showUnlike, sourceType, sourceId, shareChannel);
    }

    @Override
    protected List<ShareTarget> buildShareItems() {
        List<ShareTarget> buildShareItems = super.buildShareItems();
        // Removing through the iterator keeps the loop valid while the list shrinks. Example: if
        // the parent gives WECHAT, X, QQ, this returns WECHAT, QQ, SAVE.
        Iterator<ShareTarget> it = buildShareItems.iterator();
        while (it.hasNext()) {
            ShareTarget next = it.next();
            if (!next.equals(ShareTarget.MOMENTS) && !next.equals(ShareTarget.QQ) && !next.equals(ShareTarget.QQ_ZONE) && !next.equals(ShareTarget.WECHAT) && !next.equals(ShareTarget.DINGDING)) {
                it.remove();
            }
        }
        buildShareItems.add(ShareTarget.SAVE);
        return buildShareItems;
    }

    @Override
    protected void handleShare(ShareTarget shareTarget) {
        super.handleShare(shareTarget);
        if (!TextUtils.isEmpty(this.shareChannel)) {
            AnalyticsHelper.trackEvent(getActivity(), "sharePickWord");
        }
    }
}
