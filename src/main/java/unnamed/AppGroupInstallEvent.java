package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the apps of an app group finished installing; web pages hear of it through
 * appGroupInstallCallback.
 */
public class AppGroupInstallEvent implements IBaseEvent {
    private final String id;
    public final boolean success;

    public AppGroupInstallEvent(String id, boolean success) {
        this.id = id;
        this.success = success;
    }

    public String getId() {
        return id;
    }
}
