package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.yddownload.data.DownloadEntityDao;

import java.io.File;
import java.security.InvalidParameterException;

public class ProxyCacheDownloadManager {

    private static volatile ProxyCacheDownloadManager instance;

    private static volatile ProxyCacheServer cache;

    private final DownloadCacheMaps registry = new DownloadCacheMaps();

    /**
     * Resolved once, when the singleton is built.
     */
    private final File cacheDir = DownloadUtils.getDownloadDir(AppContextHolder.getContext());
    private final CacheFileNameGenerator fileNamer = new UrlUtils(registry);

    //外部缓存，目录+文件命名+文件大小上限
    private final DiskUsageLimit cacheLimiter = new TotalSizeDiskUsage(52480000L);

    /**
     * DownloadManager
     *
     * @return ProxyCacheDownloadManager
     */
    public static ProxyCacheDownloadManager getInstance() {
        // Double-checked locking. It relies on instance being volatile.
        if (instance == null) {
            synchronized (ProxyCacheDownloadManager.class) {
                if (instance == null) {
                    instance = new ProxyCacheDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存，初始化失败时为空
     *
     * @return 缓存信息
     */
    public ProxyCacheServer getCache() {
        // If initialization failed earlier, every call retries it and may still return null.
        return cache == null ? initCache(AppContextHolder.getContext()) : cache;
    }


    private ProxyCacheServer initCache(Context context) {
        if (cache == null) {
            synchronized (ProxyCacheServer.class) {
                if (cache == null) {
                    try {
                        // A failed build is only printed. cache stays null and callers must check
                        // for it.
                        cache = new ProxyCacheServer.Builder(context).cacheDirectory(cacheDir).diskUsage(cacheLimiter).fileNamer(fileNamer).build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cache;
    }

    private ProxyCacheDownloadManager() {
        initCache(AppContextHolder.getContext());
    }

    /**
     * 获取下载目录
     *
     * @return 下载缓存目录File
     */
    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * 清空所有的缓存
     */
    public void clearCache() {
        // listFiles returns null when the directory is missing. Only direct children are deleted,
        // and File.delete leaves non-empty subdirectories in place.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * 构建Builder，链式编程
     */
    public static class DownloadBuilder {
        private String url;

        private long validDuration = 0;

        private String name;

        private String path;

        private CachedDownloadListener listener;

        public DownloadBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Only the URL can be set here. name, path and listener stay null, and validDuration stays
         * 0.
         */
        public ProxyCacheDownloadManager build() {
            if (TextUtils.isEmpty(url)) {
                throw new NullPointerException("下载地址为空");
            }
            if (validDuration < 0) {
                throw new InvalidParameterException("有效时长不能为负");
            }
            return getInstance().createTask(url, name, path, validDuration, listener);
        }
    }

    /**
     * 创建并注册一个下载标记或者如果已经存在直接复用
     *
     * @param url           下载链接
     * @param validDuration 有效时长，大于0时参与生成下载标记
     * @param name          下载的文件名
     * @param path          下载的保存路径
     * @return ProxyCacheDownloadManager
     */
    private ProxyCacheDownloadManager createTask(String url, String name, String path, long validDuration, CachedDownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return instance;
        } else {
            DownloadEntity2 entity = new DownloadEntity2();
            // With a positive duration the key is derived from the URL and the duration. Otherwise
            // the URL itself is the key.
            url = validDuration > 0 ? UrlUtils.appendValidTime(url, validDuration) : url;
            entity.setUrl(url);
            entity.setFileName(name);
            entity.setDir(path);
            entity.setTimestamp(Long.valueOf(validDuration));

            // The first registration of a key wins. Later calls keep the stored entity and
            // listener.
            if (!registry.entityMap.containsKey(url)) {
                registry.entityMap.put(url, entity);
                registry.chunkMap.put(url, listener);
            }
            if (cache != null) {
                entity.setExtra(cache.getProxyUrl(url));
            }
        }
        return instance;
    }

    /**
     * 开始一个下载任务
     *
     * @param key      下载标识
     * @param listener 监听器
     */
    public ProxyCacheDownloadManager start(String key, CachedDownloadListener listener) {
        // Lookup order is registry, then database. If neither has the key, it is only registered
        // and no download starts.
        if (!TextUtils.isEmpty(key)) {
            if (registry.entityMap.containsKey(key)) {
                startDownload(registry.entityMap.get(key), listener);
            } else {
                DownloadEntity2 entity = queryEntity(key);
                if (entity != null) {
                    startDownload(entity, listener);
                } else {
                    createTask(key, null, null, 0, listener);
                }
            }
        }
        return this;
    }

    /**
     * 从数据库中查询下载项
     *
     * @param key 下载标识
     * @return Download
     */
    public DownloadEntity2 queryEntity(String key) {
        DownloadEntityDao downloadEntityDao = DownloadDbHolder.getEntityDao();
        if (downloadEntityDao != null) {
            return downloadEntityDao.load(key);
        } else {
            return null;
        }
    }

    /**
     * 查询下载好的缓存文件
     *
     * @param key 下载标识
     * @return File
     */
    public File getCacheFile(String key) {
        return new File(cacheDir, fileNamer.generate(key));
    }

    /**
     * 开始
     *
     * @param entity   下载入口
     * @param listener 监听器
     */
    private void startDownload(DownloadEntity2 entity, CachedDownloadListener listener) {
        // Does nothing without a cache, or while a session already exists for the key. This means
        // one active download per key.
        if (getCache() != null && registry.resourceMap.get(entity.getUrl()) == null) {
            ProxyCacheDownloadSession session = new ProxyCacheDownloadSession(entity, listener);
            DownloadRunnable task = new DownloadRunnable(entity, session.getHandler());
            session.setDownloadTask(task);
            registry.entityMap.put(entity.getUrl(), entity);
            registry.chunkMap.put(entity.getUrl(), listener);
            registry.segmentMap.put(entity.getUrl(), task);
            registry.resourceMap.put(entity.getUrl(), session);
            entity.setExtra(getCache().getProxyUrl(entity.getUrl()));
            ProxyCacheDownloadExecutor.getInstance().getExecutor().execute(task);
        }
    }

    /**
     * 暂停
     *
     * @param key 下载标识
     */
    public void pause(String key) {
        if (registry.resourceMap.containsKey(key)) {
            registry.resourceMap.get(key).pause();
        }
    }

    /**
     * 恢复
     *
     * @param key 下载标识
     */
    public void resume(String key, CachedDownloadListener listener) {
        // Acts only for keys missing from the registry, loading them from the database.
        if (!registry.entityMap.containsKey(key)) {
            DownloadEntity2 entity = queryEntity(key);
            if (entity != null) {
                startDownload(entity, listener);
            }
        }
    }

    /**
     * @param key 下载标识
     */
    void restart(String key) {
        // Uses the entity and listener stored under the key.
        startDownload(registry.entityMap.get(key), registry.chunkMap.get(key));
    }

    /**
     * @param key 下载标识
     */
    public void cancel(String key) {
        cancelTask(key, false);
    }

    /**
     * 取消下载并以回调形式回收Task
     *
     * @param key 下载标识
     */
    private void cancelTask(String key, boolean delete) {
        if (registry.resourceMap.get(key) != null) {
            // 尚未开始的任务直接从线程池移除
            if (registry.resourceMap.get(key).getState() == 0) {
                ProxyCacheDownloadExecutor.getInstance().getExecutor().remove(registry.segmentMap.get(key));
                registry.chunkMap.get(key).onCancel(key);
            } else {
                registry.resourceMap.get(key).cancel(delete);
            }
            // The session is removed before the cancel message is handled, so a restart can create
            // a new one.
            registry.resourceMap.remove(key);
            registry.segmentMap.remove(key);
        }
    }

    /**
     * 从各个集合中删除key
     */
    void removeTask(String key) {
        if (registry.resourceMap.containsKey(key)) {
            registry.resourceMap.remove(key);
            registry.chunkMap.remove(key);
            registry.entityMap.remove(key);
            registry.segmentMap.remove(key);
        }
    }

    /**
     * 是否已有缓存
     *
     * @param key           下载标识
     * @param validDuration 有效时长
     * @return 是否有缓存，没缓存是false
     */
    public boolean hasCache(String key, long validDuration) {
        return !TextUtils.isEmpty(key) && getCache() != null && getCache().isCachedWithin(key, validDuration);
    }

    /**
     * 获取缓存的文件路径
     *
     * @param key url
     * @return 缓存路径
     */
    public String getCachePath(String key) {
        // Returns "" when the key is empty or the cache is missing.
        return (!TextUtils.isEmpty(key) && getCache() != null) ? getCache().getProxyUrl(key) : "";
    }

    /**
     * 注册监听，持续监听下载进度
     *
     * @param listener 监听对象
     * @param key      监听类型
     */
    public void registerListener(CacheProgressListener listener, String key) {
        if (getCache() != null) {
            getCache().registerCacheListener(listener, key);
        }
    }

    /**
     * 注销监听
     *
     * @param listener 监听对象
     */
    public void unregisterListener(CacheProgressListener listener, String key) {
        if (getCache() != null) {
            getCache().unregisterCacheListener(listener, key);
        }
    }

}
