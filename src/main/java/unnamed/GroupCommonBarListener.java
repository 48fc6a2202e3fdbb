package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * Top bar for GroupCommonFragment: logo and search box over the group's own colour.
 */
class GroupCommonBarListener implements TopInfoBar.Config {
    final GroupCommonFragment fragment;

    GroupCommonBarListener(GroupCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean showSearchIcon() {
        return false;
    }

    @Override
    public boolean showLogo() {
        return true;
    }

    @Override
    public boolean showSearchBox() {
        return true;
    }

    @Override
    public boolean isColorBackground() {
        return true;
    }

    @Override
    public Drawable getBackground() {
        return null;
    }
}
