package unnamed;

import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * 弹窗显示参数
 */

public class WindowParams {
    // These values are specifically for the Window Manager
    public int gravity;
    /**
     * -1 means unset; WindowPopup and ToastPopup then keep the window's own animation and
     * orientation.
     */
    public int windowAnimations = -1;
    public int screenOrientation = -1;
    // layout params
    public int format = PixelFormat.RGBA_8888;
    public int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    public int width = WindowManager.LayoutParams.WRAP_CONTENT;// 期望宽度
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;// 期望高度
    public int x;
    public int y;
}
