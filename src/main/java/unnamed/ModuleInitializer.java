package unnamed;

/**
 * Starts the modules that keep state for the whole app, once, at the app's start: the data cache
 * is bound to the business module, and the prefetched cards' cache begins empty.
 */
public class ModuleInitializer {
    private static boolean initialized = false;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
        PrefetchManager.clear();
    }
}
