/*
 * Presenter contract with a single no-argument start() method.
 */
package unnamed;

public interface BasePresenter {

  void start();

}
