/*
 * Keeps a splash video view's media player bound to its TextureView surface. A new texture
 * attaches a surface to the player unless the player is absent or released, a resize recomputes
 * the video transform, and destruction releases and clears the cached surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.wellatro.ad.ui.splash.SplashVideoView;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    final SplashVideoView videoView;

    public VideoSurfaceListener(SplashVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (videoView.mediaPlayer != null && !videoView.mediaReleased) {
            videoView.mediaPlayer.setSurface(videoView.ensureSurface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        videoView.computeTransform(videoView.videoWidth, videoView.videoHeight, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (videoView.surface != null) {
            videoView.surface.release();
            videoView.surface = (Surface) null;
        }

        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
