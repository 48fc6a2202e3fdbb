package unnamed;

/**
 * Unset options keep defaults: cached and silent false, tag null.
 */
public class RequestOptions2 {
    public boolean cached = false;
    public String tag;
    public boolean silent = false;

    public RequestOptions2() {
    }

    public RequestOptions2(String tag) {
        this.tag = tag;
    }

    public RequestOptions2(String tag, boolean silent) {
        this.tag = tag;
        this.silent = silent;
    }
}
