/*
 * Posted by UiLayer.setAlignmentMarkerScale, this rescales the alignment marker's thickness on the
 * UI thread. The new size is the base dimension resource times the scale, applied to the height or
 * the width depending on the marker's layout rule.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.google.vr.cardboard.R;

class AlignmentMarkerResizer implements Runnable {

    final UiLayer uiLayer;

    final float scale;

    AlignmentMarkerResizer(UiLayer uiLayer, float scale) {
        this.uiLayer = uiLayer;
        this.scale = scale;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.uiLayer.alignmentMarker.getLayoutParams();
        // The dimension is truncated to int before scaling and truncated again after: 4.7 px at
        // scale 1.5 gives 4 × 1.5 = 6.
        int i = (int) (((int) this.uiLayer.context.getResources().getDimension(R.dimen.alignment_marker_height)) * this.scale);
        // A vertically centered marker is a horizontal bar, so its height is the thickness.
        if (layoutParams.getRule(15) == -1) {
            layoutParams.height = i;
        } else {
            layoutParams.width = i;
        }
        this.uiLayer.alignmentMarker.setLayoutParams(layoutParams);
    }
}
