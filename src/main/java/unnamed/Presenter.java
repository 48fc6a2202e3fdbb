/*
 * Presenter lifecycle: start begins its work and dispose releases it.
 */
package unnamed;

public interface Presenter {

    void start();

    void dispose();
}
