/*
 * Plain data holder for one download: source URL, target directory and file name, total and
 * downloaded byte counts, progress, last-modified time and etag. DownloadSession registers this
 * class with DownloadEntityDao, which stores these rows in the download table. Every numeric field
 * is boxed and may be null until it is set.
 */
package unnamed;

public class DownloadEntity {
    //文件URL
    private String url;
    //文件保存路径
    private String directory;
    //文件名字
    private String fileName;
    //文件总大小
    private Long totalSize;
    //已下载的大小
    private Long downloadedSize;
    //下载进度
    private Float progress;
    //文件更新时间
    private Long lastModified;
    private String etag;

    /**
     * Leaves every field null, so callers fill the entity through the setters.
     */
    public DownloadEntity() {
    }

    /**
     * Arguments follow the field order and are stored as given, nulls included.
     */
    public DownloadEntity(String url, String directory, String fileName,
            Long totalSize, Long downloadedSize, Float progress, Long lastModified,
            String etag) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.progress = progress;
        this.lastModified = lastModified;
        this.etag = etag;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirectory() {
        return this.directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns a boxed Long that may be null, so callers that unbox it or downloadedSize into long
     * arithmetic must check for null first.
     */
    public Long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public Long getDownloadedSize() {
        return this.downloadedSize;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * May be null as well; nothing in this class keeps it in step with downloadedSize and
     * totalSize.
     */
    public Float getProgress() {
        return this.progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public Long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public String getEtag() {
        return this.etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }
}
