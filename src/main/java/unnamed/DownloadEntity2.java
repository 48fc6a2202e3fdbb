/*
 * Holds one download record: its source url, the directory and file name it is cached under, an
 * extra string, and two Long values, timestamp and expiry. UrlUtils.buildFileName joins dir,
 * fileName, timestamp and the url's extension into a path.
 */
package unnamed;

public class DownloadEntity2 {

	private String url;
	private String dir;
	private String fileName;

	private String extra;
	/**
	 * Must be non-null whenever dir and fileName are both set, because buildFileName unboxes it to
	 * a long.
	 */
	private Long timestamp;
	private Long expiry;


	public DownloadEntity2() {
	}

	public DownloadEntity2(String url, String dir, String fileName, String extra, Long timestamp, Long expiry) {
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
		this.extra = extra;
		this.timestamp = timestamp;
		this.expiry = expiry;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Long getExpiry() {
		return expiry;
	}

	public void setExpiry(Long expiry) {
		this.expiry = expiry;
	}
}
