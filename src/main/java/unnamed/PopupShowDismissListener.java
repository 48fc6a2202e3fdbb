/*
 * Dialog dismiss listener that tells the comment activity its popup is no longer showing by
 * calling setPopupWindowShow(false).
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class PopupShowDismissListener implements DialogInterface.OnDismissListener {
    final HipuBasedCommentActivity activity;
    public PopupShowDismissListener(final HipuBasedCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setPopupWindowShow(false);
    }
}
