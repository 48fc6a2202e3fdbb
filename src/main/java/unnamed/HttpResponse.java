package unnamed;

/**
 * The reply to a plain HTTP request: status, body and the time spent on the network.
 */
public class HttpResponse {
    public int statusCode;
    public byte[] data;
    public long networkTimeMs;
}
