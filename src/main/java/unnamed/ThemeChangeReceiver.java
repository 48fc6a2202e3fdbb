package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.movie.detail.DividerTabLayout;

/**
 * Updates the tab text colors when the theme broadcast arrives.
 */
public class ThemeChangeReceiver extends BroadcastReceiver {

    public ThemeChangeReceiver(final DividerTabLayout layout) {
        super();
        this.layout = layout;
    }
    final DividerTabLayout layout;

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean isNightModel = NightModePrefs.getInstance().isNightMode();

        // Unselected tab text color depends on the current theme
        final int firstColor = isNightModel ? 0xFF909090 : 0xFF222222;
        // Only the unselected color follows the theme. The selected color is read back from the
        // layout and reused unchanged.
        final int secondColor = DividerTabLayout.getSelectedTabTextColor(layout);

        layout.setTabTextColors(firstColor, secondColor) ;
    }
}
