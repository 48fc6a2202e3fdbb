package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.wellatro.news.push.fakedlg.imp.FakePushView;

/**
 * Window-based popup for PushData. It is never a system overlay, so it gets TYPE_PHONE or
 * TYPE_TOAST.
 */
public class FakeWindowPopup extends WindowPopup {
    private PushData data;

    @Override
    protected boolean isSystemOverlay() {
        return false;
    }

    @Override
    protected WindowParams createParams() {
        WindowParams params = new WindowParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Leaves 16 dp of total horizontal margin; for example, a 1080 px screen where 16 dp is 48
        // px gives 1032 px.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        return params;
    }

    @Override
    protected View createView(Context context) {
        // data is read when the view is created; setData after show does not reach it.
        return new FakePushView(context, data, new WindowDismissRunnable(this));
    }

    @Override
    public void setData(PushData data) {
        this.data = data;
    }
}
