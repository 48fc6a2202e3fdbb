package unnamed;

/**
 * Posted after duration seconds to hide the toast window.
 */
class ToastHideRunnable implements Runnable {
    final ToastPopup toast;

    ToastHideRunnable(ToastPopup toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.hideToast();
    }
}
