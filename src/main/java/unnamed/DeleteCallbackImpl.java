/*
 * Turns delete results into view updates on the presenter's view. A success also sends a reported
 * click action before the view is told. A failure only updates the view.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;

class DeleteCallbackImpl implements DeleteCallback {

    final JokeListPresenter presenter;

    DeleteCallbackImpl(JokeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String id) {
        // The id passed in becomes the document id of the reported action, so one action goes out
        // for each successful delete callback.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.PageManageJokes)
                .setActionId("DeleteJokes")
                .setDocId(id)
                .send();
        presenter.view.onUGCDeleteSuccess();
    }

    @Override
    public void onFail() {
        presenter.view.onUGCDeleteFail();
    }
}
