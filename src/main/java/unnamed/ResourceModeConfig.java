package unnamed;

/**
 * Whether app pages take their resources from the remote server or from local ones; flipped by
 * the debug switches of the app screens. Local by default.
 */
public class ResourceModeConfig {
    private static final ResourceModeConfig INSTANCE = new ResourceModeConfig();
    private volatile boolean useRemote;

    public static ResourceModeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isUseRemote() {
        return useRemote;
    }

    public void setUseRemote(boolean useRemote) {
        this.useRemote = useRemote;
    }
}
