/*
 * Converts between hex text and byte arrays. Decoding reads two characters per byte, high nibble
 * first; encoding writes two uppercase digits per byte.
 */
package unnamed;

public class HexBinaryCodec {

    /**
     * Throws IllegalArgumentException for an odd length or any non-hex character; an empty string
     * gives an empty array. Example: "1f" gives h=1 and l=15, so the byte is 1*16+15 = 31.
     */
    public static byte[] hexStringToBytes(String x) {
        int len = x.length();
        if (len % 2 != 0)
            throw new IllegalArgumentException("hexBinary needs to be even-length: "+x);

        byte[] r = new byte[len/2];

        for (int i = 0; i < len; i += 2) {
            int h = hexCharToValue(x.charAt(i));
            int l = hexCharToValue(x.charAt(i+1));
            if (h == -1 || l == -1)
                throw new IllegalArgumentException("contains illegal character for hexBinary: "+x);

            r[i/2] = (byte) (h * 16 + l);
        }

        return r;
    }

    /**
     * Accepts both upper and lower case; -1 marks a non-hex character, which the caller rejects.
     */
    private static int hexCharToValue(char ch) {
        if ('0' <= ch && ch <='9')  return ch-'0';
        if ('A' <= ch && ch <='F')  return ch-'A'+10;
        if ('a' <= ch && ch <='f')  return ch-'a'+10;
        return -1;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuffer s = new StringBuffer(bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"); a single digit
            // such as "a" gets a leading 0 and becomes "0A".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) s.append(0);
            s.append(hex.toUpperCase());
        }
        return s.toString();
    }
}
