package unnamed;

/**
 * Handed to the view so it can remove its own window.
 */
class WindowDismissRunnable implements Runnable {
    final FakeWindowPopup window;

    WindowDismissRunnable(FakeWindowPopup window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.dismiss();
    }
}
