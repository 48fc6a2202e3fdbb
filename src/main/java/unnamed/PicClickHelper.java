/*
 * Reports a picture tap to the page's android object, if it defines _picClickInfo, passing the
 * picture list, showPic(index)'s result and the click flag.
 */
package unnamed;

import android.webkit.WebView;

public final class PicClickHelper {

    public static void callPicClick(final WebView webView, final int index, final boolean click) {
        webView.loadUrl("javascript:"
                + "android&&android._picClickInfo&&" // check interface exists
                + "android._picClickInfo(android.strPicsInfo,"
                + "android.showPic(" + index + ")," + click + ");void(0);");
    }
}
