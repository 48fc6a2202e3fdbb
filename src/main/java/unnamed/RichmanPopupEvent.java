package unnamed;

/**
 * Unset options keep defaults: cached and silent false, tag null.
 */
public class RichmanPopupEvent {
    public boolean cached = false;
    public String tag;
    public boolean silent = false;

    public RichmanPopupEvent() {
    }

    public RichmanPopupEvent(String tag) {
        this.tag = tag;
    }

    public RichmanPopupEvent(String tag, boolean silent) {
        this.tag = tag;
        this.silent = silent;
    }
}
