package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * 弹窗的抽象层
 */

public abstract class WindowPopup implements PushPopup {

    /**
     * Timeouts run on the main thread, where the view is removed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    protected View view;
    private int duration;
    private Runnable timeoutRunnable = new TimeoutRunnable(this);
    private WindowTypeSupplier typeProvider = new WindowTypeProvider(this);

    final void onTimeout() {
        dismiss();
    }

    /**
     * 创建悬浮窗参数
     *
     * @return 参数
     */
    protected abstract WindowParams createParams();

    protected abstract View createView(Context context);

    @Override
    public void show(Context context) {
        view = createView(context);
        // A null view fails here, before anything is added.
        if (view == null) throw new IllegalArgumentException("view can not be null!");
        addToWindow(view);
        // addToWindow swallows addView failures, so shown becomes true either way.
        setShown(true);
        if (duration > 0) {
            // duration is in seconds; for example, 5 schedules the dismissal after 5000 ms.
            handler.postDelayed(timeoutRunnable, duration * 1000);
        }
    }

    public void dismiss() {
        // Drops any pending timeout first, so it cannot dismiss a later show.
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            WindowManager windowManager = (WindowManager) ContextUtils.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // removeView throws if the view was never attached, for example after a failed
            // addView. That is tolerated so dismiss always resets state.
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view = null;
        }
        setShown(false);
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public void setDuration(int time) {
        duration = time;
    }

    protected abstract boolean isSystemOverlay();

    private void addToWindow(View view) {
        Context context = view.getContext();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowParams windowParams = createParams();
        // Null params skip adding the view altogether.
        if (windowParams != null) {
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            wmParams.type = typeProvider.getWindowType();
            wmParams.flags = windowParams.flags;
            wmParams.format = windowParams.format;
            wmParams.width = windowParams.width;
            wmParams.height = windowParams.height;
            wmParams.gravity = windowParams.gravity;
            wmParams.x = windowParams.x;
            wmParams.y = windowParams.y;
            // -1 leaves the LayoutParams default in place.
            if (windowParams.windowAnimations != -1) {
                wmParams.windowAnimations = windowParams.windowAnimations;
            }
            if (windowParams.screenOrientation != -1) {
                wmParams.screenOrientation = windowParams.screenOrientation;
            }
            try {
                windowManager.addView(view, wmParams);
            } catch (Exception e) {
                // Any addView failure, such as a refused window type, is recorded as lost overlay
                // permission.
                FloatWindowPrefs.getInstance().setOverlayPermission(false);
            }
        }
    }

    protected void setShown(boolean shown) {
        this.shown = shown;
    }
}
