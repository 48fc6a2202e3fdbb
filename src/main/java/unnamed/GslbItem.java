package unnamed;

/**
 * A domain whose server bucket is asked of the GSLB service; the id is sent as-is.
 */
public class GslbItem {
    public String id;
}
