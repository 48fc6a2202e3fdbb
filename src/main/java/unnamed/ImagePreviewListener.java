/*
 * Shows a tapped feedback image enlarged in a centered popup. The popup is stored on the activity
 * so the activity can dismiss it later.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wellatro.ad.R;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class ImagePreviewListener implements FeedbackMessageAdapter.ImageClickCallback {

    final FeedbackMessageActivity activity;

    public ImagePreviewListener(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showImagePopup(ImageView img) {
        ImageView iv = new ImageView(activity);
        // Shares the tapped view's drawable instead of loading the image again.
        iv.setImageDrawable(img.getDrawable());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setBackgroundColor(Color.TRANSPARENT); //transparent
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        View root = activity.getWindow().getDecorView();
        // The popup is 80% of the window's decor view. For example, 1080x1920 gives 864x1536.
        int width = (int) (root.getWidth() * 0.8f);
        int height = (int) (root.getHeight() * 0.8f);
        activity.popup = new PopupWindow(iv, width, height);
        activity.popup.setOutsideTouchable(true);
        activity.popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ch_button_bg));
        // Not focusable but touchable, so every touch on the popup goes to PopupTouchInterceptor,
        // which asks the activity to dismiss.
        activity.popup.setFocusable(false);
        activity.popup.setTouchable(true);
        activity.popup.setTouchInterceptor(new PopupTouchInterceptor(this));
        // The countdown is reset before the popup is shown.
        activity.resetCountdown();
        activity.popup.showAtLocation(root, Gravity.CENTER, 0, 0);
    }
}
