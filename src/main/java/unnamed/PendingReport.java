/*
 * Holds one report entry: a boxed id that stays null on the no-argument constructor, a title, a
 * URL and a long time, set through the four-argument constructor or the setters.
 */
package unnamed;

public class PendingReport {
    /**
     * Boxed Long, so unboxing it when unset throws.
     */
    private Long id;
    private String title;
    private String url;
    private long time;

    public PendingReport() {}

    public PendingReport(Long id, String title, String url, long time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
