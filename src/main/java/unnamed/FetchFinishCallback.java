/*
 * Closes the settings page's activity when the dispatched task finishes, and does nothing on
 * cancel, so the page stays open in that case.
 */
package unnamed;

class FetchFinishCallback implements TaskListener {
    final SettingsButtonListener listener;

    FetchFinishCallback(SettingsButtonListener listener)
    {
        this.listener = listener;
    }

    public void onTaskFinished(Task task) {
        listener.settingsPage.activity.finish();
    }

    public void onCancel() {
    }
}
