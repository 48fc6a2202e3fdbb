package unnamed;

public class BaseContractPresenter<T extends Contract.View2> implements Contract.Presenter {

    T view;

    /**
     * Registers itself with the view at construction, so the view and presenter refer to each
     * other.
     */
    public BaseContractPresenter(T view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public T getView() {
        return view;
    }

    @Override
    public void start() {
    }
}
