/*
 * Runs when the share popup closes: clears the popup tag that share() set on the activity's decor
 * view, and removes the activity's mask through CardActionHelper.toggleMask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.wellatro.news.R;

final class ShareDismissListener implements PopupWindow.OnDismissListener {
    final Context context;

    ShareDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setTag(R.id.video_share_popupwindow, null);
        }
        CardActionHelper.toggleMask(context, false);
    }
}
