/*
 * Posted by UiLayer.setSettingsButtonVisible, this shows the settings button or hides it with GONE
 * on the UI thread.
 */
package unnamed;

class SettingsVisibilitySetter implements Runnable {

    final UiLayer uiLayer;

    final boolean visible;

    SettingsVisibilitySetter(UiLayer uiLayer, boolean visible) {
        this.uiLayer = uiLayer;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.uiLayer.settingsButton.setVisibility(UiLayer.toVisibility(this.visible));
    }
}
