/*
 * Declares one method through which an object gives an int page id.
 */
package unnamed;

public interface PageEnumSource {
    int getPageEnumId();
}
