/*
 * Joins two versions with four underscores, e.g. 3 and 4 give 3____4; a null part becomes the text
 * null.
 */
package unnamed;

public class PatchKeyUtil {

    public static String combineKey(String oldVer, String newVer) {
        return oldVer + "____" + newVer;
    }
}
