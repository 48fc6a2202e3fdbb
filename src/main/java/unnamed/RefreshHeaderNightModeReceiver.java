package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.feed.WellatroHaoRecyclerView;

/**
 * Recolours the pull-to-refresh header on each broadcast. It reads the current night-mode
 * preference, not the intent.
 */
public class RefreshHeaderNightModeReceiver extends BroadcastReceiver {
    final WellatroHaoRecyclerView recyclerView;

    public RefreshHeaderNightModeReceiver(WellatroHaoRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NightModePrefs.getInstance().isNightMode()) {
            // Night mode uses lighter grey header text (172) than day mode (119), on the night
            // panel background.
            recyclerView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            recyclerView.getLoadingLayoutProxy().setHeaderBackGroundColor(recyclerView.getResources().getColor(R.color.panel_bg_nt));
        } else {
            recyclerView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            recyclerView.getLoadingLayoutProxy().setHeaderBackGroundColor(recyclerView.getResources().getColor(R.color.panel_bg));
        }
    }
}
