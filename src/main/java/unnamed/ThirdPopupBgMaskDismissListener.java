/*
 * Third popup dismiss listener; like the others, it removes the comment activity's background mask
 * when its popup closes.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class ThirdPopupBgMaskDismissListener implements PopupWindow.OnDismissListener {
    final HipuBasedCommentActivity activity;
    public ThirdPopupBgMaskDismissListener(final HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.removeBgMask();
    }
}
