/*
 * Sets the surface view's buffer size. If either dimension is zero or negative, as with 0 by 1080,
 * the size goes back to following the layout; otherwise the buffer is fixed at width by height.
 */
package unnamed;

class SurfaceSizeUpdater implements Runnable {
    final GlSurfaceHost owner;
    final int width;
    final int height;

    SurfaceSizeUpdater(GlSurfaceHost hostView, int width, int height) {
        this.owner = hostView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (this.width <= 0 || this.height <= 0) {
            this.owner.surfaceView.getHolder().setSizeFromLayout();
        } else {
            this.owner.surfaceView.getHolder().setFixedSize(this.width, this.height);
        }
    }
}
