package com.wellatro.news.opi;

import android.content.Context;
import android.widget.TextView;

/**
 * Makes the text views that a search-hint switcher rotates through.
 */
public final class OpiTextSwitcher {
    private OpiTextSwitcher() {
    }

    public static TextView createTextView(Context context) {
        return new TextView(context);
    }
}
