package unnamed;

/**
 * The reply to an image download, with the time it took; the image loader hands it with its
 * request to a DownloadCallback when the download ends.
 */
public class ImageResponse extends HttpResponse {
    /** Milliseconds from the request to the reply. */
    public long latency;

    public interface DownloadCallback {
        void onDownloadComplete(ImageRequest task, ImageResponse response);
    }
}
