package unnamed;

/**
 * A picture the app downloads once and keeps: its URL, the file it was saved to (null until
 * then), and whether it is fetched only over Wi-Fi.
 */
public class ImageResource {
    public final String url;
    public String localPath;
    public final boolean wifiOnly;

    public ImageResource(String url, String localPath, boolean wifiOnly) {
        this.url = url;
        this.localPath = localPath;
        this.wifiOnly = wifiOnly;
    }
}
