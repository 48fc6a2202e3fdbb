package unnamed;

class AddPopupRunnable implements Runnable {
    final PushPopupManager manager;

    AddPopupRunnable(PushPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Reads the manager's fields when it runs, not when it was posted.
        manager.decorView.addView(manager.popupView);
    }
}
