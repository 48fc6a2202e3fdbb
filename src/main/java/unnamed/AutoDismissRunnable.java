package unnamed;

class AutoDismissRunnable implements Runnable {
    final PushPopupManager manager;

    AutoDismissRunnable(PushPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs 8 s after show; does nothing if the view was already removed.
        manager.dismissPopup();
    }
}
