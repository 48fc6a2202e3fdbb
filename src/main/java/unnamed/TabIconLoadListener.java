/*
 * Volley success callback for a tab icon download. onResponse casts the response to Void and
 * delegates to loadTabIcon. If the icon file exists and the view still shows the expected text,
 * the icon is set with newText. If the file is missing, the icon is cleared on any non-null view.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.nightmode.widget.YdTextView;

import java.io.File;

public class TabIconLoadListener implements Response.Listener{
    final PagerSlidingTabStrip strip;
    final File file;
    final YdTextView view;
    final String expectedText;
    final String newText;

    public TabIconLoadListener(PagerSlidingTabStrip strip, File file, YdTextView view, String expectedText, String newText) {
        this.strip = strip;
        this.file = file;
        this.view = view;
        this.expectedText = expectedText;
        this.newText = newText;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be null or a Void; any other object throws ClassCastException. The
        // result itself is never read.
        loadTabIcon((Void) response);
    }

    public void loadTabIcon(Void result) {
        //The saving process is asynchronous
        if (file.exists()) {
            // Text match is required here, so a view that now shows other text keeps its icon.
            if (view != null && TextUtils.equals(expectedText, view.getText().toString())) {
                PagerSlidingTabStrip.setTabIconOf(strip, view, newText);
            }
        } else {
            // A missing file clears the icon without checking the view's current text, unlike the
            // path above.
            if (view != null) {
                PagerSlidingTabStrip.setTabIconOf(strip, view, null);
            }
        }
    }
}
