/*
 * Applies one activity page to ProfilePresenter: clears loading, then on code 0 shows the items
 * and stores hasMore and nextCursor, which loadNextPage reads for its next request; other codes
 * show an error.
 */
package unnamed;

class ProfileActivityListSubscriber extends BaseObserver<ActivityListUseCase.Response> {
    final ProfilePresenter presenter;

    ProfileActivityListSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ActivityListUseCase.Response result) {
        handleActivityList(result);
    }

    public void handleActivityList(ActivityListUseCase.Response result) {
        presenter.view.setLoadingIndicator(false);
        presenter.isLoading.set(false);
        if (result.code == 0) {
            presenter.view.setEmptyView(false);
            presenter.view.showActivityListData(result.list, result.hasMore);
            // Once this is false, loadNextPage returns early on every later call.
            presenter.hasMore.set(result.hasMore);
            presenter.nextCursor.set(result.nextCursor);
        } else {
            presenter.view.showError(result.code);
        }
    }
}
