/*
 * Routes the taps on ChannelSubscribeToolbar's progress button to its presenter. A tap while the
 * button is selected opens the channel, and a tap while it is unselected calls the presenter's
 * onActionClicked.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;

class SubscribeClickListener implements YdProgressButton.ProgressButtonListener {

    final ChannelSubscribeToolbar toolbar;

    SubscribeClickListener(ChannelSubscribeToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onSelectedClick(View view) {
        toolbar.callback.openChannel();
    }

    @Override
    public void onUnselectedClick(View button) {
        toolbar.callback.onActionClicked();
    }
}
