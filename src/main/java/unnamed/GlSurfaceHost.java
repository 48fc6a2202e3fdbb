package unnamed;

import android.view.SurfaceView;

/** Holds the surface whose buffer size SurfaceSizeUpdater sets from the GL thread's size. */
class GlSurfaceHost {
    SurfaceView surfaceView;
}
