/*
 * Starts adding the screen's channel when the unselected add button is tapped. The button's
 * progress starts and ChannelManager is asked to report the action, and ThirdPartyInfoAddCallback
 * then stops or resets the button. Taps on the selected button do nothing.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

public class ThirdPartyInfoAddClickListener implements YdProgressButton.ProgressButtonListener {

    final StockThirdPartyInfoActivity activity;

    public ThirdPartyInfoAddClickListener(StockThirdPartyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedClick(View view) {
    }

    @Override
    public void onUnselectedClick(View view) {
        StockThirdPartyInfoActivity.getAddButton(activity).start();
        ChannelManager.getInstance().reportChannelAction(
                StockThirdPartyInfoActivity.getChannel(activity),
                "StockThirdPartyInfoActivity",
                new ThirdPartyInfoAddCallback(this)
        );
    }
}
