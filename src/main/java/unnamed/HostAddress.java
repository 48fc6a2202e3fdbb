package unnamed;

/**
 * One side of a local DNS entry: a host and port reached over a protocol. expireTime is a time in
 * milliseconds, or a value below 100 for an address that never expires.
 */
public class HostAddress {
    public final String host;
    public final int port;
    public final long expireTime;
    public final HttpProtocol protocol;
    public final boolean secure;

    public HostAddress(String host, int port, long expireTime, HttpProtocol protocol, boolean secure) {
        this.host = host;
        this.port = port;
        this.expireTime = expireTime;
        this.protocol = protocol;
        this.secure = secure;
    }
}
