/*
 * Posted by UiLayer.setUiVisible; this shows or hides the whole UI layer root, not only the
 * transition view.
 */
package unnamed;

class TransitionVisibilitySetter implements Runnable {

    final UiLayer uiLayer;

    final boolean visible;

    TransitionVisibilitySetter(UiLayer uiLayer, boolean visible) {
        this.uiLayer = uiLayer;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.uiLayer.uiLayer.setVisibility(UiLayer.toVisibility(this.visible));
    }
}
