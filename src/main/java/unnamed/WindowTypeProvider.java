package unnamed;

import android.os.Build;
import android.view.WindowManager;

class WindowTypeProvider implements WindowTypeSupplier {
    final WindowPopup popup;

    WindowTypeProvider(WindowPopup popup) {
        this.popup = popup;
    }

    @Override
    public int getWindowType() {
        // TYPE_PHONE is the default. A system-overlay popup gets TYPE_SYSTEM_OVERLAY; otherwise
        // API 19 through 24 get TYPE_TOAST.
        int type = WindowManager.LayoutParams.TYPE_PHONE;
        if (popup.isSystemOverlay()) {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4 到 7.0 使用 toast 窗口类型
            type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        return type;
    }
}
