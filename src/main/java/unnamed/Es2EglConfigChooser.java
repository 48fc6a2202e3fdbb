/*
 * Chooses an EGL config for a GLSurfaceView in three eglChooseConfig calls: a count with the full
 * surface type, a count with the window bit alone, and a fetch of those configs. findBestConfig
 * then picks from the fetched configs. The requireMatch flag links the steps: an empty first count
 * turns it off, which drops the surface bit test from the final pick.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class Es2EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * Stays false once cleared, so later calls on the same chooser also skip the surface bit test.
     */
    private boolean requireMatch = true;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eGLDisplay) {
        // Key and value pairs ending in EGL_NONE. EGL treats these sizes as minimums, so matches
        // can be larger and findBestConfig filters for exact ones; the surface type value sits at
        // index 15.
        int[] iArr = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RENDERABLE_TYPE, 64, EGL10.EGL_SURFACE_TYPE, 4100, EGL10.EGL_NONE};
        int[] iArr2 = new int[1];
        // With no config array, the call only writes the number of matches into iArr2[0].
        if (!egl.eglChooseConfig(eGLDisplay, iArr, null, 0, iArr2) && this.requireMatch) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        // Query again with only the window surface bit in the surface type. When no config has
        // surface bit 4096, the final pick no longer asks for it.
        if (iArr2[0] <= 0) {
            this.requireMatch = false;
        }
        iArr[15] = EGL10.EGL_WINDOW_BIT;
        if (!egl.eglChooseConfig(eGLDisplay, iArr, null, 0, iArr2)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int configCount = iArr2[0];
        if (configCount <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] eGLConfigArr = new EGLConfig[configCount];
        // The array is sized from the second count, so this call fills it with every match.
        if (!egl.eglChooseConfig(eGLDisplay, iArr, eGLConfigArr, configCount, iArr2)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        EGLConfig findBestConfig = findBestConfig(egl, eGLDisplay, eGLConfigArr, this.requireMatch);
        if (findBestConfig == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return findBestConfig;
    }

    /**
     * Returns the first config with exactly 8-bit RGB and no depth or stencil. When requireSurfaceBit is true it
     * must also carry surface bit 4096. Null if none match.
     */
    private static EGLConfig findBestConfig(EGL10 egl, EGLDisplay eGLDisplay, EGLConfig[] eGLConfigArr, boolean requireSurfaceBit) {
        int length = eGLConfigArr.length;
        for (int i = 0; i < length; i++) {
            EGLConfig eGLConfig = eGLConfigArr[i];
            int depthSize = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_DEPTH_SIZE, 0);
            int stencilSize = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_STENCIL_SIZE, 0);
            int redSize = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_RED_SIZE, 0);
            int greenSize = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_GREEN_SIZE, 0);
            int blueSize = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_BLUE_SIZE, 0);
            int surfaceType = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_SURFACE_TYPE, 0);
            // Alpha is not checked. A surface type of 4100 passes the bit test, and 4, which lacks
            // bit 4096, fails it when the bit is required.
            if (redSize == 8 && greenSize == 8 && blueSize == 8 && depthSize == 0 && stencilSize == 0 && (!requireSurfaceBit || (surfaceType & 4096) != 0)) {
                return eGLConfig;
            }
        }
        return null;
    }

    /**
     * A failed attribute read yields defaultValue, which is 0 at every call here.
     */
    private static int getConfigAttrib(EGL10 egl, EGLDisplay eGLDisplay, EGLConfig eGLConfig, int attribute, int defaultValue) {
        int[] iArr = new int[1];
        return egl.eglGetConfigAttrib(eGLDisplay, eGLConfig, attribute, iArr) ? iArr[0] : defaultValue;
    }
}
