/*
 * Contract for showing and removing a background mask over content.
 */
package unnamed;

public interface BgMaskController {
    void removeBgMask();

    void showBgMask();
}
