/*
 * Version and download URL of the patch waiting to be fetched.
 */
package unnamed;

public class PatchInfo {
    public final String version;
    public final String url;

    public PatchInfo(String version, String url) {
        this.version = version;
        this.url = url;
    }
}
