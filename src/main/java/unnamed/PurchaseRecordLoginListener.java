/*
 * Login-result callback that opens the purchase record screen after a guest signs in from the
 * profile tab. It skips the launch when the presenter's activity is null or finishing; a cancelled
 * login does nothing.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.settings.PurchaseRecordActivity;

class PurchaseRecordLoginListener implements ActivityResultHandler {
    final NaviProfilePresenter presenter;

    PurchaseRecordLoginListener(NaviProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Intent data) {
        if (presenter.activity == null || presenter.activity.isFinishing()) return;
        presenter.activity.startActivity(new Intent(presenter.activity, PurchaseRecordActivity.class));
    }

    @Override
    public void onCancel() {

    }
}
