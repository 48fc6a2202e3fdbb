package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.wellatro.news.push.fakedlg.imp.FakePushView;

/**
 * Toast-based counterpart of FakeWindowPopup with the same placement.
 */
public class FakeToastPopup extends ToastPopup {
    private PushData data;

    @Override
    protected WindowParams createParams() {
        WindowParams params = new WindowParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        // Replaces the default flags, dropping FLAG_FULLSCREEN; ToastPopup copies these onto the
        // toast window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return params;
    }

    @Override
    protected View createView(Context context) {
        return new FakePushView(context, data, new ToastCancelRunnable(this));
    }

    @Override
    public void setData(PushData data) {
        this.data = data;
    }
}
