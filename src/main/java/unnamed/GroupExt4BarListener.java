/*
 * Top info bar configuration for GroupExt4Fragment. The bar is enabled and shows the logo and
 * search icon but no search box.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.ad.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

class GroupExt4BarListener implements TopInfoBar.Config {
    final GroupExt4Fragment fragment;

    GroupExt4BarListener(GroupExt4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean showSearchBox() {
        return false;
    }

    @Override
    public boolean showLogo() {
        return true;
    }

    @Override
    public boolean showSearchIcon() {
        return true;
    }

    @Override
    public Drawable getBackground() {
        int colorId;
        // The colour is chosen from the night-mode setting on each call rather than stored, so a
        // later call after a mode change returns the other colour.
        if (NightModePrefs.getInstance().isNightMode()) {
            colorId = R.color.navi_bar_bg_nt;
        } else {
            colorId = R.color.navi_bar_bg;
        }

        return ResourceUtil.getColorDrawable(colorId);
    }

    @Override
    public boolean isColorBackground() {
        return false;
    }
}
