package unnamed;

/**
 * A plain HTTP request as the network log records it: its address and method (0 GET, 1 POST).
 */
public interface HttpRequest {
    String getUrl();

    int getMethod();
}
