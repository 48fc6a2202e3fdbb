/*
 * Top bar configuration for GroupFakeFragment: enabled, but with no search icon, search box, logo
 * or colour background.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.ad.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

class NaviBarStyleCallback implements TopInfoBar.Config {
    final GroupFakeFragment fragment;

    NaviBarStyleCallback(GroupFakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isColorBackground() {
        return false;
    }

    @Override
    public boolean showSearchBox() {
        return false;
    }

    @Override
    public boolean showLogo() {
        return false;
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
    public Drawable getBackground() {
        // Night mode is read on each call and picks the dark bar colour, otherwise the normal one.
        if (NightModePrefs.getInstance().isNightMode()) {
            return ResourceUtil.getDrawable(R.color.navi_bar_bg_nt);
        }
        return ResourceUtil.getDrawable(R.color.navi_bar_bg);
    }
}
