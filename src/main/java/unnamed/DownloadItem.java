/*
 * Holds a download's URL, title and size. The file name is derived from the URL whenever the URL
 * is set.
 */
package unnamed;

public class DownloadItem {
    private String fileName;
    private int size;
    private String title;
    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
        // The file name is the last segment after "/", for example "a/b/c.apk" gives "c.apk".
        // String.split drops trailing empty strings, so "a/b/" gives "b".
        String[] split = url.split("/");
        this.fileName = split[split.length - 1];
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
