/*
 * Top bar configuration for GroupNoIconFragment: enabled with a search icon, but with no logo,
 * search box or colour background.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.ad.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

class GroupNaviBarCallback implements TopInfoBar.Config {
    final GroupNoIconFragment fragment;

    GroupNaviBarCallback(GroupNoIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean showSearchIcon() {
        return true;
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
    public Drawable getBackground() {
        // Night mode is read on each call and picks the dark bar colour, otherwise the normal one.
        return ResourceUtil.getDrawable(NightModePrefs.getInstance().isNightMode() ? R.color.navi_bar_bg_nt : R.color.navi_bar_bg);
    }
}
