package unnamed;

/**
 * Prepares the plug-ins' resources. The plug-in engine is not part of this build, so there are no
 * plug-in resources to load: init has nothing to do.
 */
public class ResourceInitializer {
    private static final ResourceInitializer instance = new ResourceInitializer();

    public static ResourceInitializer getInstance() {
        return instance;
    }

    public void init() {
    }
}
