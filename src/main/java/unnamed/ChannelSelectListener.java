/*
 * Handles a pick in the four-option interest list dialog by passing the picked position and the
 * presenter's view, cast to Context, to InterestSplashManager.
 */
package unnamed;

import android.content.Context;

class ChannelSelectListener implements SimpleListDialog.ItemSelectListener {
    final TestPagePresenter presenter;

    ChannelSelectListener(TestPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(int position, String name) {
        InterestSplashManager.getInstance().launchSplashStep((Context)this.presenter.view, position);
    }
}
