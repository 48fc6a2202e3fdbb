package unnamed;

import java.io.IOException;

import okhttp3.Protocol;

/**
 * The HTTP protocol of a local DNS entry, named by the same identifiers OkHttp uses
 * ("http/1.0", "http/1.1", "h2").
 */
public enum HttpProtocol {
    HTTP_1_0(Protocol.HTTP_1_0),
    HTTP_1_1(Protocol.HTTP_1_1),
    HTTP_2(Protocol.HTTP_2);

    private final Protocol protocol;

    HttpProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    /**
     * Throws IOException for an identifier that names none of these protocols.
     */
    public static HttpProtocol parse(String name) throws IOException {
        Protocol protocol = Protocol.get(name);
        for (HttpProtocol value : values()) {
            if (value.protocol == protocol) {
                return value;
            }
        }
        throw new IOException("Unexpected protocol: " + name);
    }

    @Override
    public String toString() {
        return protocol.toString();
    }
}
