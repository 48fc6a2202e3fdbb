/*
 * RxJava observer that refills the owning tag popup once its data task emits.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class PopupDataObserver implements Observer
  {
  final FavoriteTagPopup owner;
  
  PopupDataObserver (FavoriteTagPopup Owner)
    {
    owner = Owner;
    }
  
  @Override
  public void onNext (@NonNull Object value)
    {
    // The emitted value is cast to ObservableApiTask, but populateTags reads the owner's
    // dataSource rather than that value. Subscription, errors and completion are ignored.
    onDataReady((ObservableApiTask) value);
    }
  
  @Override
  public void onSubscribe (@NonNull Disposable d) { }
  public void onDataReady (@NonNull ObservableApiTask task)
    {
    owner.populateTags(owner.dataSource);
    }
  
  @Override
  public void onError (@NonNull Throwable e) { }
  @Override
  public void onComplete () { }
  }
