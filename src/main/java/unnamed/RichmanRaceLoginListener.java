/*
 * Login-result callback that, after a guest signs in via NaviProfilePresenter.openRichmanRace,
 * opens the race page at the saved URL. It sends the same enter-page report as the signed-in path.
 * It skips everything when the presenter's activity is null or finishing, and ignores a cancelled
 * login.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.RichmanRaceWebActivity;

class RichmanRaceLoginListener implements ActivityResultHandler {
    final NaviProfilePresenter presenter;
    final String url;

    RichmanRaceLoginListener(NaviProfilePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onResult(Intent data) {
        if (presenter.activity == null || presenter.activity.isFinishing()) {
            return;
        }
        RichmanRaceWebActivity.launch(presenter.activity, url);
        new ActionReporter.ActionBuilder(ActionMethod.A_enterPage).setPage(Page.PageMyWallet).send();
    }

    @Override
    public void onCancel() {

    }
}
