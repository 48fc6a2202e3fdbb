package unnamed;

/**
 * Handed to the view so it can dismiss its toast popup.
 */
class ToastCancelRunnable implements Runnable {
    final FakeToastPopup toast;

    ToastCancelRunnable(FakeToastPopup toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.dismiss();
    }
}
