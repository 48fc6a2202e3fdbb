/*
 * Posted by UiLayer.setAlignmentMarkerVisible, this shows the alignment marker or hides it with
 * GONE on the UI thread.
 */
package unnamed;

class AlignmentMarkerVisibilitySetter implements Runnable {

    final UiLayer uiLayer;

    final boolean visible;

    AlignmentMarkerVisibilitySetter(UiLayer uiLayer, boolean visible) {
        this.uiLayer = uiLayer;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.uiLayer.alignmentMarker.setVisibility(UiLayer.toVisibility(this.visible));
    }
}
