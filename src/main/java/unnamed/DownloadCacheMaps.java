/*
 * Groups four string-keyed HashMaps that download code shares; UrlUtils looks up entityMap by url
 * to name cache files.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class DownloadCacheMaps {
	final Map<String, ProxyCacheDownloadSession> resourceMap = new HashMap<>();
	final Map<String, DownloadEntity2> entityMap = new HashMap<>();
	final Map<String, CachedDownloadListener> chunkMap = new HashMap<>();
	final Map<String, DownloadRunnable> segmentMap = new HashMap<>();


}
