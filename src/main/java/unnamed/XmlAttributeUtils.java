/*
 * Reads typed attribute values only when the XML element itself declares the attribute in the
 * Android namespace; otherwise each getter returns the caller's default without touching the
 * TypedArray. The name is checked on the parser while index selects the value in the array, so
 * both must refer to the same attribute.
 */
package unnamed;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

class XmlAttributeUtils {
    public static boolean hasAttribute(XmlPullParser parser, String name) {
        // getAttributeValue returns null when the element lacks the attribute in that namespace,
        // which is the only case treated as absent.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    public static float getFloatAttribute(TypedArray array, XmlPullParser parser, String name, int index, float defaultValue) {
        // If the element omits the attribute but a style or theme supplies it, the styled value is
        // ignored and defaultValue is returned.
        return hasAttribute(parser, name) ? array.getFloat(index, defaultValue) : defaultValue;
    }

    public static boolean getBooleanAttribute(TypedArray array, XmlPullParser parser, String name, int index, boolean defaultValue) {
        return hasAttribute(parser, name) ? array.getBoolean(index, defaultValue) : defaultValue;
    }

    public static int getIntAttribute(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue) {
        return hasAttribute(parser, name) ? array.getInt(index, defaultValue) : defaultValue;
    }

    public static int getColorAttribute(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue) {
        return hasAttribute(parser, name) ? array.getColor(index, defaultValue) : defaultValue;
    }
}
