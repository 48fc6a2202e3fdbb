/*
 * Delivers loaded bitmaps to their ImageViews on the thread whose looper this handler was created
 * on. ImageLoader posts a LoadResult here after a cache hit or a finished LoadTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class BitmapDeliveryHandler extends Handler {
    final ImageLoader loader;

    BitmapDeliveryHandler(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    @Override
    public void handleMessage(Message message) {
        // The URL check below drops stale results: if a recycled view was retagged with path B
        // before path A finished loading, A's bitmap is not shown.
        ImageLoader.LoadResult loadResult = (ImageLoader.LoadResult) message.obj;
        Bitmap bitmap = loadResult.bitmap;
        ImageView imageView = loadResult.view;
        String url = loadResult.url;
        if (imageView.getTag() != null && imageView.getTag().toString() != null && imageView.getTag().toString().equals(url)) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
