/*
 * View contract that takes a presenter of type T and reports isAlive.
 */
package unnamed;

public interface BaseView2<T> {

  void setPresenter(T presenter);

  boolean isAlive();
}
