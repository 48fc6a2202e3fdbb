package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * Top bar for GroupWithoutTitleFragment: none, the toolbar's back button stands in its place.
 */
class BackListenerCallback implements TopInfoBar.Config {
    final GroupWithoutTitleFragment fragment;

    BackListenerCallback(GroupWithoutTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean showSearchIcon() {
        return false;
    }

    @Override
    public boolean showLogo() {
        return false;
    }

    @Override
    public boolean showSearchBox() {
        return false;
    }

    @Override
    public boolean isColorBackground() {
        return false;
    }

    @Override
    public Drawable getBackground() {
        return null;
    }
}
