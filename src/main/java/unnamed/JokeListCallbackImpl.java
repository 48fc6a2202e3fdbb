/*
 * Maps list-loading results onto the presenter's view. Every result except cancel first hides the
 * loading indicator, and cancel does nothing at all.
 */
package unnamed;

import java.util.List;

class JokeListCallbackImpl implements JokeListCallback {

    final JokeListPresenter presenter;

    JokeListCallbackImpl(JokeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<UserState> list, boolean isFromLastId) {
        presenter.view.hideLoading();
        // The loaded list is handed to the view whether it is a first load or a later page.
        presenter.view.showUGCList(list);
    }

    @Override
    public void onNoData(boolean isFromLastId) {
        presenter.view.hideLoading();
        // Empty and error states are shown only for a first load. When paging from a last id, an
        // empty or failed page leaves the list already on screen as it is.
        if (!isFromLastId) {
            presenter.view.showNono();
        }
    }

    @Override
    public void onError(boolean isFromLastId) {
        presenter.view.hideLoading();
        if (!isFromLastId) {
            presenter.view.showError();
        }
    }

    @Override
    public void onCancel(boolean isFromLastId) {

    }
}
