/*
 * Accumulates bytes into an MD5 digest and renders it as 32 lowercase hex digits; if MD5 is
 * unavailable, updates are ignored and hexDigest returns an empty string.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    private MessageDigest mDigest;

    public  Md5Hasher() {
        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void update(byte[] buffer, int len) {
        if (mDigest != null) {
            mDigest.update(buffer, 0, len);
        }
    }

    public String hexDigest() {
        if (mDigest == null)
            return "";

        byte[] md5bytes = mDigest.digest();
        BigInteger bi = new BigInteger(1, md5bytes);
        // BigInteger drops leading zeros, so a 31-digit result is left-padded to 32 with a '0'.
        return String.format("%32s", bi.toString(16)).replace(' ', '0');
    }

}
