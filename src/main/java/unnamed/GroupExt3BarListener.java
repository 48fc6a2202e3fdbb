/*
 * Configures the top info bar for GroupExt3Fragment. The bar is enabled, with no search box, logo
 * or search icon, and its background colour depends on the fragment's group source id.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

class GroupExt3BarListener implements TopInfoBar.Config {
    final GroupExt3Fragment fragment;

    GroupExt3BarListener(GroupExt3Fragment fragment) {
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
        return false;
    }

    @Override
    public boolean showSearchIcon() {
        return false;
    }

    @Override
    public Drawable getBackground() {
        int colorId;
        // Groups with the primary code use the fixed app_group_bg_nt colour regardless of night
        // mode. Any other group picks the night or day navigation bar colour from the current
        // night-mode setting, checked on each call.
        if (ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(this.fragment.groupFromId)) {
            return ResourceUtil.getColorDrawable(R.color.app_group_bg_nt);
        } else {
            colorId = NightModePrefs.getInstance().isNightMode() ? com.wellatro.ad.R.color.navi_bar_bg_nt : com.wellatro.ad.R.color.navi_bar_bg;
            return ResourceUtil.getColorDrawable(colorId);
        }
    }

    @Override
    public boolean isColorBackground() {
        return false;
    }
}
