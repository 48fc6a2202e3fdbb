package unnamed;

/**
 * Posted by WindowPopup.show; dismisses the popup once its duration elapses.
 */
class TimeoutRunnable implements Runnable {
    final WindowPopup popup;

    TimeoutRunnable(WindowPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.onTimeout();
    }
}
