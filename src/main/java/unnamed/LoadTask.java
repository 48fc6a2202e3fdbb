/*
 * Decodes one image off the main thread, caches it and posts it for delivery. It runs on
 * ImageLoader's pool after TaskDispatchHandler took a concurrencyLimit permit for it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView view;

    LoadTask(ImageLoader imageLoader, ImageView imageView, String url) {
        this.loader = imageLoader;
        this.view = imageView;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            ImageLoader.ImageSize imageSize = this.loader.getImageSize(this.view);
            Bitmap bitmap = this.loader.decodeSampledBitmap(this.url, imageSize.width, imageSize.height);
            this.loader.putBitmap(this.url, bitmap);
            // mainHandler is non-null here because display creates it before it queues the task.
            Message message = this.loader.mainHandler.obtainMessage();
            message.obj = this.loader.new LoadResult(bitmap, this.view, this.url);
            this.loader.mainHandler.sendMessage(message);
        } finally {
            // Releases the slot taken in TaskDispatchHandler, whether or not the steps above
            // complete without throwing.
            this.loader.concurrencyLimit.release();
        }
    }
}
