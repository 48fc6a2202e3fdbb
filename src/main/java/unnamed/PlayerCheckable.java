/*
 * One availability check for players and attachers.
 */
package unnamed;

public interface PlayerCheckable {

    boolean isAvailable();
}
