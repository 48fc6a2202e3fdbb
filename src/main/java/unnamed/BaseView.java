/*
 * View half of a presenter pair, typed to its presenter and able to say whether it is still alive.
 */
package unnamed;

public interface BaseView<T extends Presenter>{

    void setPresenter(T presenter);

    boolean isAlive();
}
