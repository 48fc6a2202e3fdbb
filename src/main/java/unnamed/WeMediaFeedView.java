/*
 * Base card holder for the we-media contract. It stores the presenter passed to setPresenter or
 * bindPresenter, reports itself as not alive, and does nothing on release.
 */
package unnamed;

import android.view.View;

public class WeMediaFeedView extends ListItemViewHolder implements WeMediaContract.WeMediaView {

    protected WeMediaContract.Presenter presenter;

    @Override
    public void setPresenter(WeMediaContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    public WeMediaFeedView(View container) {
        super(container);
    }

    public void bindPresenter(WeMediaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void release() {
        //do nothing default
    }

}
