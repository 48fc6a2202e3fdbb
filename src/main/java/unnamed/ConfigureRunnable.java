/*
 * Default settings action of UiLayer; it launches viewer configuration with the UiLayer's context.
 */
package unnamed;

class ConfigureRunnable implements Runnable {

    final UiLayer uiLayer;

    ConfigureRunnable(UiLayer uiLayer) {
        this.uiLayer = uiLayer;
    }

    @Override
    public void run() {
        CardboardSetupHelper.launchConfigure(this.uiLayer.context);
    }
}
