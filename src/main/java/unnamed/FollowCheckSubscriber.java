/*
 * Turns a boolean outcome into the ResultCallback success or failure branch; a thrown error counts
 * as failure, and a null callback makes every outcome a no-op.
 */
package unnamed;

class FollowCheckSubscriber extends BaseObserver<Boolean> {
  final ProfilePresenter presenter;
  final ResultCallback callback;
  FollowCheckSubscriber(ProfilePresenter presenter, ResultCallback callback) {
    this.presenter = presenter;
    this.callback = callback;
  }
  @Override
  public void onNext(Boolean result) {
    handleResult(result);
  }

  public void handleResult(Boolean result) {
    if (callback != null) {
      if (result) {
        // Success carries no payload, so callers receive null.
        callback.onSuccess(null);
      } else {
        callback.onFailure();
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    if (callback != null) {
      callback.onFailure();
    }
  }
}
