package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

/**
 * Restyles the pull-to-refresh header for night or day mode, then rebinds all items.
 */
public class ThemeChangeReceiver extends BroadcastReceiver {
    final NewsRecyclerView recyclerView;

    public ThemeChangeReceiver(NewsRecyclerView newsRecyclerView) {
        this.recyclerView = newsRecyclerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NightModePrefs.getInstance().isNightMode()) {
            // Night mode uses light grey text (172, 172, 172) on the night panel colour. Day mode
            // uses darker grey (119, 119, 119).
            recyclerView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            recyclerView.getLoadingLayoutProxy().setHeaderBackGroundColor(recyclerView.getResources().getColor(R.color.panel_bg_nt));
        } else {
            recyclerView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            recyclerView.getLoadingLayoutProxy().setHeaderBackGroundColor(recyclerView.getResources().getColor(R.color.panel_bg));
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Rebinding lets visible rows pick up the new mode. It is skipped when no adapter is set.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
