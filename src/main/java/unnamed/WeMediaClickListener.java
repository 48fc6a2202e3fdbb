/*
 * Routes the taps on WeMediaToolbar's progress button to its presenter. A selected button opens
 * the channel, and an unselected one calls onActionClicked.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;

class WeMediaClickListener implements YdProgressButton.ProgressButtonListener {

    final WeMediaToolbar toolbar;

    WeMediaClickListener(WeMediaToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onSelectedClick(View button) {
        toolbar.callback.openChannel();
    }

    @Override
    public void onUnselectedClick(View button) {
        toolbar.callback.onActionClicked();
    }
}
