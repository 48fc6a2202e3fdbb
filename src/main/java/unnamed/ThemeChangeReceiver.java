/*
 * Reacts to a theme broadcast by recoloring one of two targets, chosen by the constructor. A tab
 * layout gets its unselected text color switched between a night and a day value. A news list
 * instead gets its pull-header text and background colors changed and its adapter refreshed. Each
 * constructor sets one field and leaves the other null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.movie.detail.DividerTabLayout;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

public class ThemeChangeReceiver extends BroadcastReceiver {
    final NewsRecyclerView recyclerView;

    public ThemeChangeReceiver(final DividerTabLayout layout) {
        super();
        this.layout = layout;
        this.recyclerView = null;
    }
    final DividerTabLayout layout;

    public ThemeChangeReceiver(NewsRecyclerView newsRecyclerView) {
        this.recyclerView = newsRecyclerView;
        this.layout = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The layout constructor leaves recyclerView null, so returning here keeps the list branch
        // from running.
        if (layout != null) {
        final boolean isNightModel = NightModePrefs.getInstance().isNightMode();

        // Unselected tab text color depends on the current theme
        final int firstColor = isNightModel ? 0xFF909090 : 0xFF222222;
        // The selected color is read back and passed in again, so only the unselected color
        // changes.
        final int secondColor = layout.getSelectedTabTextColor();

        layout.setTabTextColors(firstColor, secondColor) ;
            return;
        }
        if (NightModePrefs.getInstance().isNightMode()) {
            recyclerView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            recyclerView.getLoadingLayoutProxy().setHeaderBackGroundColor(recyclerView.getResources().getColor(R.color.panel_bg_nt));
        } else {
            recyclerView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            recyclerView.getLoadingLayoutProxy().setHeaderBackGroundColor(recyclerView.getResources().getColor(R.color.panel_bg));
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged makes every visible row rebind under the new theme.
            adapter.notifyDataSetChanged();
        }
    }
}
