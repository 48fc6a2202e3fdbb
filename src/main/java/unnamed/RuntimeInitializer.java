package unnamed;

/**
 * Prepares the plug-in runtime of the main and plug-in processes. The plug-in engine itself is
 * not part of this build, so there is no runtime to start: init has nothing to do.
 */
public class RuntimeInitializer {
    private static final RuntimeInitializer instance = new RuntimeInitializer();

    public static RuntimeInitializer getInstance() {
        return instance;
    }

    public void init() {
    }
}
