/*
 * Receives the result of an image load for the channel activity and, when a bitmap arrives, sets a
 * blurred copy of it as the activity's background image. A result without a bitmap, or an error
 * response, leaves the background unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.wellatro.news.ui.movie.detail.NaviChannelActivity;

public class NaviChannelBackgroundCallback implements ImageCacheConfig.ResponseListener {

    final NaviChannelActivity activity;

    public NaviChannelBackgroundCallback(NaviChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ImageCacheConfig.LoadResult imageResult, boolean isImmediate) {
        final Bitmap loadedImage = imageResult.getBitmap();
        if (loadedImage != null) {
            // Background shows a blurred copy of the loaded image
            Bitmap blurredBitmap = BitmapUtil.blur(activity,
                    loadedImage, 13);
            NaviChannelActivity.getBackgroundImageView(activity).setImageBitmap(blurredBitmap);
        }
    }

    @Override
    public void onErrorResponse(RequestError error) {

    }
}
