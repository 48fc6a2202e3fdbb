package unnamed;

import java.util.Locale;

/**
 * Turns the seed source into the token body: its digest in upper-case hex, so a device always
 * gets the same token and its id cannot be read back from it.
 */
public class SeedEncoder {
    public static String encode(String source) {
        return CryptoUtils.hash(source).toUpperCase(Locale.US);
    }
}
