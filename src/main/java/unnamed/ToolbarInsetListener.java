/*
 * Forwards window insets applied to a view straight to a CollapsingToolbarLayout and returns
 * whatever insets the layout gives back, so the toolbar layout reacts to that view's insets.
 */
package unnamed;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

public class ToolbarInsetListener implements OnApplyWindowInsetsListener {

    final CollapsingToolbarLayout toolbarLayout;

    public ToolbarInsetListener(CollapsingToolbarLayout toolbarLayout){
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return toolbarLayout.onWindowInsetChanged(insets);
    }
}
