package unnamed;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric draws no hardware layers, so a TextureView never gets its SurfaceTexture and the
 * video player views stop a video that has nowhere to show. As on a device, the texture is made
 * on the first frame that shows the view, and dropped when the view is detached.
 */
@Implements(TextureView.class)
public class TextureViewShadow extends ShadowView {
    @RealObject
    private TextureView real;

    private SurfaceTexture texture;

    private final ViewTreeObserver.OnPreDrawListener frame = () -> {
        TextureView.SurfaceTextureListener listener = real.getSurfaceTextureListener();
        if (texture == null && real.isShown() && real.getWidth() > 0 && real.getHeight() > 0) {
            texture = new SurfaceTexture(0);
            if (listener != null) {
                listener.onSurfaceTextureAvailable(texture, real.getWidth(), real.getHeight());
            }
        }
        return true;
    };

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, real).onAttachedToWindow();
        real.getViewTreeObserver().addOnPreDrawListener(frame);
    }

    @Implementation
    protected void onDetachedFromWindowInternal() {
        real.getViewTreeObserver().removeOnPreDrawListener(frame);
        TextureView.SurfaceTextureListener listener = real.getSurfaceTextureListener();
        if (texture != null && listener != null) {
            listener.onSurfaceTextureDestroyed(texture);
        }
        texture = null;
        reflector(TextureViewReflector.class, real).onDetachedFromWindowInternal();
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return texture;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onDetachedFromWindowInternal();
    }
}
