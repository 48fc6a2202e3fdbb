package unnamed;

/**
 * The chrome client of the web cards in lists; it is the app's BaseWebChromeClient.
 */
public class BaseChromeClient extends BaseWebChromeClient {

    public BaseChromeClient(String tag) {
        super(tag);
    }
}
