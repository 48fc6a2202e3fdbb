/*
 * Empties the activity's shared address bar container, paints it with the gallery background color
 * and clears the light status bar, so the screen shows no toolbar at all. Every ToolbarView method
 * is empty, so the presenter's bind, progress and show or hide calls change nothing on screen.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

public class BlankToolbar implements ToolbarView {


    private ContentViewToolBarPresenter callback;
    public BlankToolbar(Activity activity, ContentViewToolBarPresenter presenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        callback = presenter;

        YdFrameLayout frameLayout = (YdFrameLayout) activity.findViewById(R.id.addressBar_container);
        // Drops whatever views a previous toolbar inflated into this shared container.
        frameLayout.removeAllViews();
        frameLayout.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_background));
        frameLayout.setThemeFlags(1L);
        StatusBarUtil.clearLightStatusBar(activity);
    }
    @Override
    public void bind(ToolbarData data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void resetProgress() {

    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void hideToolbar() {

    }
}
