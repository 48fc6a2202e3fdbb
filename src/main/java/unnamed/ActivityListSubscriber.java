/*
 * Receives one timeline page for ProfileFeedPresenter and pushes it into that presenter's view and
 * paging state.
 */
package unnamed;

class ActivityListSubscriber extends BaseObserver<ActivityTimeline.TimelineItem> {
    final ProfileFeedPresenter presenter;

    ActivityListSubscriber(ProfileFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ActivityTimeline.TimelineItem result) {
        showResult(result);
    }

    public void showResult(ActivityTimeline.TimelineItem result) {
        // Loading is cleared before the code check, so the spinner stops and another page can be
        // requested whether the call succeeded or failed.
        presenter.view.setLoadingIndicator(false);
        presenter.isLoading.set(false);
        if (result.code == 0) {
            presenter.view.setEmptyView(false);
            presenter.view.showActivityListData(result.list, result.hasMore);
            presenter.startTime.set(result.startTime);
            presenter.isFirstPage.set(result.hasMore);
        } else {
            presenter.view.showError(result.code);
        }
    }
}
