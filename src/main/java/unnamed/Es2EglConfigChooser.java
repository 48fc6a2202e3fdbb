package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class Es2EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private boolean requireMatch = true;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eGLDisplay) {
        // Key/value pairs ending in EGL_NONE: 8-bit RGB, zero alpha, depth and stencil, renderable
        // type 64, surface type 4100 (window bit 4 plus bit 4096). Index 15 holds that surface
        // type.
        int[] iArr = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RENDERABLE_TYPE, 64, EGL10.EGL_SURFACE_TYPE, 4100, EGL10.EGL_NONE};
        int[] iArr2 = new int[1];
        // A failed first query is fatal only while requireMatch is set; either way the surface
        // type is narrowed and queried again.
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
        // The query with a null array only counts matches; the next call fills an array of exactly
        // that size.
        int i = iArr2[0];
        if (i <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] eGLConfigArr = new EGLConfig[i];
        if (!egl.eglChooseConfig(eGLDisplay, iArr, eGLConfigArr, i, iArr2)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        // EGL can return configs that exceed the requested sizes, so exact sizes are checked again
        // here.
        EGLConfig findBestConfig = findBestConfig(egl, eGLDisplay, eGLConfigArr, this.requireMatch);
        if (findBestConfig == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return findBestConfig;
    }

    /**
     * Returns the first config with exactly 8-bit RGB and no depth or stencil. When z is true it
     * must also carry surface bit 4096. Null if none match.
     */
    private static EGLConfig findBestConfig(EGL10 egl, EGLDisplay eGLDisplay, EGLConfig[] eGLConfigArr, boolean z) {
        int length = eGLConfigArr.length;
        for (int i = 0; i < length; i++) {
            EGLConfig eGLConfig = eGLConfigArr[i];
            int configAttrib = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_DEPTH_SIZE, 0);
            int configAttrib2 = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_STENCIL_SIZE, 0);
            int configAttrib3 = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_RED_SIZE, 0);
            int configAttrib4 = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_GREEN_SIZE, 0);
            int configAttrib5 = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_BLUE_SIZE, 0);
            int configAttrib6 = getConfigAttrib(egl, eGLDisplay, eGLConfig, EGL10.EGL_SURFACE_TYPE, 0);
            if (configAttrib3 == 8 && configAttrib4 == 8 && configAttrib5 == 8 && configAttrib == 0 && configAttrib2 == 0 && (!z || (configAttrib6 & 4096) != 0)) {
                return eGLConfig;
            }
        }
        return null;
    }

    /**
     * A failed attribute read yields i2, which is 0 at every call here.
     */
    private static int getConfigAttrib(EGL10 egl, EGLDisplay eGLDisplay, EGLConfig eGLConfig, int i, int i2) {
        int[] iArr = new int[1];
        return egl.eglGetConfigAttrib(eGLDisplay, eGLConfig, i, iArr) ? iArr[0] : i2;
    }
}
