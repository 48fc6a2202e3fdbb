/*
 * Posted by UiLayer.setViewerName. It updates only an existing transition view, since
 * getTransitionView applies the stored name on creation.
 */
package unnamed;

class ViewerNameSetter implements Runnable {

    final UiLayer uiLayer;

    final String viewerName;

    ViewerNameSetter(UiLayer uiLayer, String viewerName) {
        this.uiLayer = uiLayer;
        this.viewerName = viewerName;
    }

    @Override
    public void run() {
        if (this.uiLayer.transitionView != null) {
            this.uiLayer.transitionView.setViewerName(this.viewerName);
        }
    }
}
