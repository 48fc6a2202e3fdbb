/*
 * Process-wide holder for the ad module's application, config, reporter, event listener,
 * scheduler, style and debug flag, filled by init on the lazily created singleton. The
 * application, context, config and debug getters throw IllegalStateException until init has run.
 * The reporter, listener, scheduler and style getters just return null before then. isIdle reports
 * whether refCount is zero, and reset and clear both set it to zero.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class AdvertisementManager {

	private int refCount;

	private boolean debug;

	private Application app;

	private AdScheduler scheduler;

	private CommonBusinessModule config;

	private SplashReporter statistics;

	private AdEventListener downloader;

	private SplashStyle policy;

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile AdvertisementManager instance = null;

	private AdvertisementManager() {
		refCount = 0;
	}

	/**
	 * config must be non-null because its application is read at once; call this before any getter
	 * that checks for initialization.
	 */
	public void init(CommonBusinessModule config, SplashReporter statistics, AdEventListener downloader, AdScheduler scheduler, boolean debug, SplashStyle policy) {
		instance.config = config;
		instance.app = config.getApplication();
		this.statistics = statistics;
		this.downloader = downloader;
		this.scheduler = scheduler;
		instance.debug = debug;
		instance.policy = policy;
	}

	/**
	 * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
	 */
	public static AdvertisementManager getInstance() {
		if (instance == null) {
			synchronized (AdvertisementManager.class) {
				if (instance == null) {
					instance = new AdvertisementManager();
				}
			}
		}
		return instance;
	}

	public Application getApplication() {
		// Same guard as getContext and isDebug: a missing application means init never ran.
		if (instance.app == null) {
			throw new IllegalStateException("Initialization error. AdvertisementModule should call init method first!");
		}
		return app;
	}

	public Context getContext() {
		if (instance.app == null) {
			throw new IllegalStateException("Initialization error. AdvertisementModule should call init method first!");
		}
		return app.getApplicationContext();
	}

	public SplashReporter getStatistics() {
		return statistics;
	}

	public AdEventListener getDownloader() {
		return downloader;
	}

	public AdScheduler getScheduler() {
		return scheduler;
	}

	public CommonBusinessModule getConfig() {
		// Unlike the other guarded getters, this one checks config rather than the application.
		if (instance.config == null) {
			throw new IllegalStateException("Initialization error. AdvertisementModule should call init method first!");
		}
		return config;
	}

	/**
	 * Throws before init even though debug would otherwise read false.
	 */
	public boolean isDebug() {
		if (instance.app == null) {
			throw new IllegalStateException("Initialization error. AdvertisementModule should call init method first!");
		}
		return debug;
	}

	public boolean isIdle() {
		return refCount == 0;
	}

	public void reset() {
		refCount = 0;
	}

	public void clear() {
		refCount = 0;
	}

	public SplashStyle getPolicy() {
		return policy;
	}
}
