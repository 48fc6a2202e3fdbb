package unnamed;

class RemovePopupRunnable implements Runnable {
    final PushPopupManager manager;

    RemovePopupRunnable(PushPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Clearing both references makes dismissPopup a no-op until the next show.
        manager.decorView.removeView(manager.popupView);
        manager.popupView = null;
        manager.decorView = null;
    }
}
