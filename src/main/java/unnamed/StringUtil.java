package unnamed;

/**
 * Text lengths as the input limits count them: a character outside ASCII takes two bytes, an
 * ASCII one a single byte, and the display length is half the bytes, rounded up.
 */
public class StringUtil {

    public static int getByteLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static int textLength(CharSequence text) {
        return getByteLength(text);
    }

    public static int getDisplayLength(CharSequence text) {
        return (getByteLength(text) + 1) / 2;
    }

    public static int getLength(CharSequence text) {
        return getDisplayLength(text);
    }

    /** At most max characters, with "…" after a cut when ellipsis is set. */
    public static String truncate(String text, int max, boolean ellipsis) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + (ellipsis ? "…" : "");
    }

    public static String limitLength(String text, int max, boolean ellipsis) {
        return truncate(text, max, ellipsis);
    }
}
