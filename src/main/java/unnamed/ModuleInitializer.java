package unnamed;

/**
 * Starts the modules that keep state for the whole app, once, at the app's start: the search
 * tracker and the prefetched cards' cache begin empty.
 */
public class ModuleInitializer {
    private static boolean initialized = false;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        PrefetchManager.clear();
    }
}
