/*
 * Volley error callback for a tab icon download. It clears the icon on the tab view, but only if
 * the view still shows the text it had when the request was made.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.nightmode.widget.YdTextView;

public class TabIconErrorListener implements Response.ErrorListener {
    final PagerSlidingTabStrip strip;
    final YdTextView view;
    final String expectedText;

    public TabIconErrorListener(PagerSlidingTabStrip strip, YdTextView view, String expectedText) {
        this.strip = strip;
        this.view = view;
        this.expectedText = expectedText;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // For example, with expectedText "Video" and the view still reading "Video", the icon is
        // cleared. If the view now reads "News" it is left alone, and a null view is ignored.
        if (view != null && TextUtils.equals(expectedText, view.getText().toString())) {
            PagerSlidingTabStrip.setTabIconOf(strip, view, null);
        }
    }
}
