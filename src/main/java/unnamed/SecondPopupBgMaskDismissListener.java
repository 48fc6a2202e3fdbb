/*
 * Second popup dismiss listener; closing its popup window removes the comment activity's
 * background mask.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class SecondPopupBgMaskDismissListener implements PopupWindow.OnDismissListener {
    final HipuBasedCommentActivity activity;
    public SecondPopupBgMaskDismissListener(final HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.removeBgMask();
    }
}
